/*
 * An empty activity, with no layout or behaviour of its own.
 */
package com.fenvobex.commonuser.lhbj;

import android.app.Activity;

public class LahuoBanJiaAc extends Activity {
}
