/*
 * Returns the text after the package name's last dot, for example ipaotuitcd; a name with no dot
 * comes back whole.
 */
package com.fenvobex.commonlib.utils;

import com.fenvobex.commonlib.base.BaseApplication;

public class ActivityUtil {
    public static String getAppLastName() {
        String name = BaseApplication.context.getPackageName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
