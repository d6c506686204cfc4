package com.fenvobex.ipaotuitcd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import com.fenvobex.commonlib.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The app in its host (see README): prints what the launcher activity shows and writes target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        for (String key : new String[]{"city_name", "gdlat", "gdlng", "ip"}) {
            SharedUtil.putString(key, System.getProperty(key, ""));
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        View screen = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get().getWindow().getDecorView();
        System.out.println(launcher.getSimpleName() + " shows: " + Shadows.shadowOf(screen).innerText());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
