package com.fenvobex.commonuser.activity;

import android.app.Activity;

// My coupons (extra Http.quan_type); its title comes from the manifest.
public class CouponAc extends Activity {
}
