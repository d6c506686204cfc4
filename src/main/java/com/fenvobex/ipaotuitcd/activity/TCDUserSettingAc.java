/*
 * An empty activity, with no layout or behaviour of its own.
 */
package com.fenvobex.ipaotuitcd.activity;

import android.app.Activity;

public class TCDUserSettingAc extends Activity {
}
