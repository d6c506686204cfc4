// Stand-in for the QR code library (not served): there is no camera scanner here to debug.
package cn.bingoogolapple.qrcode.core;

public class BGAQRCodeUtil {
    public static void setDebug(boolean debug) {
    }
}
