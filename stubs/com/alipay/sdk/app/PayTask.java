// Stand-in for Alipay's PayTask (com.alipay.sdk, billing), written from this app's calls: no
// payment can be made here, so payV2 answers unpaid (resultStatus "6001", the user left the pay
// screen) unless a test has called setPaidForTest(true), then it answers paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payV2 calls answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The result keys read by the app's PayResult: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}
