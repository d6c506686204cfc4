/*
 * Reads and writes strings in the private preferences file named shared, through BaseApplication's
 * static context.
 */
package com.fenvobex.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvobex.commonlib.base.BaseApplication;

public class SharedUtil {
    private static SharedPreferences sp() {
        return BaseApplication.context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // An absent key reads as an empty string, never null.
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString that
        // follows sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
