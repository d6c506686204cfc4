package com.fenvobex.commonlib.activity;

import android.app.Activity;

// My messages; its title comes from the manifest.
public class MyMessageAc extends Activity {
}
