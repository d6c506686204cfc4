/*
 * Fills the screen with a QRCodeView and receives scan results through its delegate; each result
 * finishes the screen with RESULT_OK.
 */
package com.fenvobex.commonuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// A scanned code that names an order (order_id=…) goes back as extra order_id.
public class QRCodeScanAc extends Activity implements QRCodeView.Delegate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QRCodeView qrCodeView = new QRCodeView(this);
        qrCodeView.setDelegate(this);
        setContentView(qrCodeView);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent data = new Intent();
        // \w+ stops at the first non-word character; for example, pay?order_id=88&x=1 yields 88.
        Matcher matcher = Pattern.compile("order_id=(\\w+)").matcher(result);
        if (matcher.find()) {
            data.putExtra("order_id", matcher.group(1));
        }
        // RESULT_OK is set even when nothing matched, so callers must check whether order_id is
        // present.
        setResult(RESULT_OK, data);
        finish();
    }
}
