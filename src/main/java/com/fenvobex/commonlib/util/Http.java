/*
 * Holds shared extra keys and values, tells whether the package name's last segment ends in tcd,
 * and opens the dialer for a number.
 */
package com.fenvobex.commonlib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenvobex.commonlib.utils.ActivityUtil;

public class Http {
    public static final String quan_type = "quan_type";
    public static final String order_type_lhbj = "lhbj";

    public static boolean isTCD() {
        return ActivityUtil.getAppLastName().endsWith("tcd");
    }

    public static void callphone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; for example,
        // 4000000000 gives tel:4000000000.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
