// Stand-in for the UnionPay SDK (not served; billing is not rebuilt): it pays nothing and shows the tn
// and mode ("00" production, "01" test) that it is given.
package com.unionpay;

import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Toast.makeText(context, "未支付 tn=" + tn + " mode=" + mode, Toast.LENGTH_LONG).show();
    }
}
