package com.fenvobex.commonuser.activity;

import android.app.Activity;

// My info; its title comes from the manifest.
public class MyInfoAc extends Activity {
}
