/*
 * Counts the user as logged in when a non-empty uid is stored; a missing uid reads as empty.
 */
package com.fenvobex.commonlib.util;

import android.text.TextUtils;

import com.fenvobex.commonlib.utils.SharedUtil;

public class UserUtil {
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SharedUtil.getString("uid"));
    }
}
