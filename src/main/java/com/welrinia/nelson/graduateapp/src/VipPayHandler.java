/*
 * Handler on the VIP center that reads Alipay results posted as messages, where what 1 carries a
 * payment result map and what 2 an authorisation result map. Payment status 9000 toasts success
 * and opens the Alipay entry screen 500 ms later. Authorisation succeeds only on status 9000 with
 * result code 200, and both outcomes toast the auth code. Any other what value is ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrinia.nelson.graduateapp.bean.AuthResult;
import com.welrinia.nelson.graduateapp.bean.PayResult;

import java.util.Map;

class VipPayHandler extends Handler {
    final VipCenterActivity activity;

    VipPayHandler(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must hold the result map; the cast is unchecked.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                    // Posted through this handler with a 500 ms delay, so the success toast
                    // appears before the entry screen opens.
                    postDelayed(new AlipayEntryRunnable(this), 500);
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Toast.makeText(activity,
                            "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(activity,
                            "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                }
                break;
            }
        }
    }
}
