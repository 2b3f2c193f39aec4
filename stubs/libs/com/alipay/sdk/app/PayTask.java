// Stand-in for Alipay's PayTask: a billing service that can't be reached here, so every payment
// ends unpaid (resultStatus 6001, cancelled by the user). Only tests may set resultStatus to "9000"
// (paid), to follow the app's paid path.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** What every payment answers; nothing in the app or the server changes it. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
