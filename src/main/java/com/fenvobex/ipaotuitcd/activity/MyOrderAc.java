package com.fenvobex.ipaotuitcd.activity;

import android.app.Activity;

// My orders; its title comes from the manifest.
public class MyOrderAc extends Activity {
}
