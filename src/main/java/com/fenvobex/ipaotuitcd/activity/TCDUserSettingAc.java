package com.fenvobex.ipaotuitcd.activity;

import android.app.Activity;

// Settings; its title comes from the manifest.
public class TCDUserSettingAc extends Activity {
}
