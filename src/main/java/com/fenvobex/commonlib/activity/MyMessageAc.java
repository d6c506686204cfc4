/*
 * An empty activity, with no layout or behaviour of its own.
 */
package com.fenvobex.commonlib.activity;

import android.app.Activity;

public class MyMessageAc extends Activity {
}
