/*
 * A login screen. Tapping tv_login rejects an empty phone with a toast; otherwise it posts phone
 * and password to the User login route through WebUtil while a progress dialog shows. On success
 * the response is parsed as a JSON object and four of its fields are stored in SharedUtil, then
 * the screen finishes with RESULT_OK so the caller can go on.
 */
package com.fenvobex.ipaotuitcd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvobex.commonlib.util.WebUtil;
import com.fenvobex.commonlib.utils.SharedUtil;
import com.fenvobex.ipaotuitcd.R;

import java.util.HashMap;

public class TCDUserLoginAc extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        EditText et_phone = findViewById(R.id.et_phone);
        EditText et_password = findViewById(R.id.et_password);
        ProgressDialog pop = new ProgressDialog(this);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // The phone is trimmed, so an input of only spaces counts as empty; the password is
            // sent as typed.
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", et_password.getText().toString());
            // Shown before posting; WebUtil dismisses it on either outcome.
            pop.show();
            WebUtil.getInstance().Post(pop, "Api&c=User&a=login", map, new WebUtil.MyCallback() {
                @Override
                public void onSuccess(String response) {
                    JSONObject user = JSON.parseObject(response);
                    // Storing uid is what makes UserUtil.isLogin true. A key missing from the
                    // response gives null, and putString with null removes that preference.
                    for (String key : new String[]{"uid", "nick2", "headportrait", "bound_phone"}) {
                        SharedUtil.putString(key, user.getString(key));
                    }
                    // No data intent is sent, so the caller gets only the result code.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(String code, String errorMsg) {
                }
            });
        });
    }
}
