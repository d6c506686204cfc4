/*
 * Sends form-encoded POSTs to the app server on a new thread for each call and reports the outcome
 * through MyCallback on the main thread. One shared instance comes from getInstance. The dialog
 * passed in is closed before the callback runs.
 */
package com.fenvobex.commonlib.util;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvobex.commonlib.utils.SharedUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

public class WebUtil {
    private static final WebUtil instance = new WebUtil();

    public interface MyCallback {
        void onSuccess(String response);

        void onFail(String code, String errorMsg);
    }

    public static WebUtil getInstance() {
        return instance;
    }

    // Posts a form to ip (a setting, else this machine) off the main thread; answers on it, pop dismissed.
    public void Post(Dialog pop, String url, HashMap<String, String> map, MyCallback callback) {
        String ip = SharedUtil.getString("ip");
        String address = (TextUtils.isEmpty(ip) ? "http://127.0.0.1:8080/" : ip) + "index.php?m=" + url;
        Uri.Builder form = new Uri.Builder();
        map.forEach(form::appendQueryParameter);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays -1 when the request fails before a status arrives, and is reported as "-1".
            int code = -1;
            String body = null, error = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                conn.setDoOutput(true);
                conn.getOutputStream().write(form.build().getEncodedQuery().getBytes("UTF-8"));
                // For a status of 400 or above, getInputStream throws, so body stays null and
                // onFail gets the real status along with the exception text.
                code = conn.getResponseCode();
                // The \A delimiter makes next() return the whole stream as one token; an empty
                // body throws and counts as a failure.
                body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            } catch (Exception e) {
                error = String.valueOf(e);
            }
            int status = code;
            String response = body, errorMsg = error;
            handler.post(() -> {
                pop.dismiss();
                // Success depends on having a body, not on the status code.
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(String.valueOf(status), errorMsg);
                }
            });
        }).start();
    }
}
