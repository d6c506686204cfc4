// Stand-in for the UnionPay SDK (not served): pays nothing; shows the tn and mode ("00" live, "01" test).
package com.unionpay;

import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Toast.makeText(context, "未支付 tn=" + tn + " mode=" + mode, Toast.LENGTH_LONG).show();
    }
}
