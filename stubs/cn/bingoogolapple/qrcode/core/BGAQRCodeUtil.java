// Stand-in for the QR code library (not served): its debug switch, which QRCodeView logs by.
package cn.bingoogolapple.qrcode.core;

public class BGAQRCodeUtil {
    static boolean debug;

    public static void setDebug(boolean debug) {
        BGAQRCodeUtil.debug = debug;
    }
}
