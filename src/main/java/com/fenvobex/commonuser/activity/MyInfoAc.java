/*
 * An empty activity, with no layout or behaviour of its own.
 */
package com.fenvobex.commonuser.activity;

import android.app.Activity;

public class MyInfoAc extends Activity {
}
