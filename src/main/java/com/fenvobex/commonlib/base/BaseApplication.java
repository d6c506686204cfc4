package com.fenvobex.commonlib.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    // The app's context, for the static utils (SharedUtil, ActivityUtil, AppNameLogoUtil).
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
