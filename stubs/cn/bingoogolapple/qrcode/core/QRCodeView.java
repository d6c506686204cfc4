// Stand-in for the QR library's camera scanner (no camera here): it scans nothing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.widget.TextView;

public class QRCodeView extends TextView {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    public QRCodeView(Context context) {
        super(context);
        setText("no camera");
    }

    public void setDelegate(Delegate delegate) {
    }
}
