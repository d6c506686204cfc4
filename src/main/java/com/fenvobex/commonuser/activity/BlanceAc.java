package com.fenvobex.commonuser.activity;

import android.app.Activity;

// My account; its title comes from the manifest.
public class BlanceAc extends Activity {
}
