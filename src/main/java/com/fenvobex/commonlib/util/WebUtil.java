package com.fenvobex.commonlib.util;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvobex.commonlib.utils.SharedUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WebUtil {
    // The server address when no "ip" is stored: this machine.
    private static final String DEFAULT_IP = "http://127.0.0.1:8080/";
    private static final WebUtil instance = new WebUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface MyCallback {
        void onSuccess(String response);

        void onFail(String code, String errorMsg);
    }

    public static WebUtil getInstance() {
        return instance;
    }

    /**
     * Posts map as a form to the stored server address, url being the rest of the query after
     * "index.php?m=" (e.g. "Api&c=My&a=getOrderPrepayInfo"). The request runs off the main thread;
     * the answer comes back on it: pop is dismissed, then onSuccess gets the body of a 200 answer and
     * onFail the status code (-1 when the server can't be reached) and the body or error.
     */
    public void Post(Dialog pop, String url, HashMap<String, String> map, MyCallback callback) {
        String ip = SharedUtil.getString("ip");
        String address = (TextUtils.isEmpty(ip) ? DEFAULT_IP : ip) + "index.php?m=" + url;
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            form.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        new Thread(() -> {
            int code;
            String body;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                conn.setDoOutput(true);
                conn.getOutputStream().write(form.build().getEncodedQuery().getBytes("UTF-8"));
                code = conn.getResponseCode();
                InputStream in = code == 200 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                body = out.toString("UTF-8");
            } catch (Exception e) {
                code = -1;
                body = String.valueOf(e);
            }
            int finalCode = code;
            String finalBody = body;
            handler.post(() -> {
                pop.dismiss();
                if (finalCode == 200) {
                    callback.onSuccess(finalBody);
                } else {
                    callback.onFail(String.valueOf(finalCode), finalBody);
                }
            });
        }).start();
    }
}
