package com.fenvobex.commonlib.util;

import com.fenvobex.commonlib.base.BaseApplication;

public class AppNameLogoUtil {
    // The app's logo: the icon its manifest gives.
    public static int getAppLogo() {
        return BaseApplication.context.getApplicationInfo().icon;
    }
}
