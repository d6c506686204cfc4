/*
 * Gives the resource id of the app's icon from the application info, and needs
 * BaseApplication.onCreate to have run first.
 */
package com.fenvobex.commonlib.util;

import com.fenvobex.commonlib.base.BaseApplication;

public class AppNameLogoUtil {
    public static int getAppLogo() {
        return BaseApplication.context.getApplicationInfo().icon;
    }
}
