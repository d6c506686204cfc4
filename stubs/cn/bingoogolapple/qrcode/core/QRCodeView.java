// Stand-in for the QR library's camera scanner (no camera here): a run hands it the text through onScan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.widget.TextView;

public class QRCodeView extends TextView {
    private Delegate delegate;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    public QRCodeView(Context context) {
        super(context);
        setText("no camera");
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void onScan(String result) {
        delegate.onScanQRCodeSuccess(result);
    }
}
