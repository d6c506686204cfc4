package com.fenvobex.commonuser.lhbj;

import android.app.Activity;

// The order screen for a car type (extra car_name); its title comes from the manifest.
public class LahuoBanJiaAc extends Activity {
}
