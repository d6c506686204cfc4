/*
 * Checks whether this app holds the camera permission, and opens the system settings page for this
 * app, whose data is package: followed by the package name.
 */
package com.fenvobex.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {
    public static boolean checkCameraPermission(Activity activity) {
        // checkSelfPermission on an Activity needs API 23 or later.
        return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void settingCameraPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
