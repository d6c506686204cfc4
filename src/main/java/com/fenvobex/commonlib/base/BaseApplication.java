/*
 * Keeps the Application in a static context on create; the util classes read it, and it is null
 * before onCreate runs.
 */
package com.fenvobex.commonlib.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
