// Stand-in for Alipay's PayTask (com.alipay.sdk, billing), written from this app's calls: no
// payment can be made here, so payV2 answers unpaid (resultStatus "6001", the user left the pay
// screen) unless a test has called setPaidForTest(true), then it answers paid ("9000") and, as
// Alipay's server does, reports the payment to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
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
            notifyMerchant(orderInfo);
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

    /** The asynchronous notice to the merchant's server: a GET of the order string's notify_url. */
    private static void notifyMerchant(String orderInfo) {
        for (String pair : orderInfo.split("&")) {
            if (!pair.startsWith("notify_url=")) continue;
            try {
                // A bare GET from the device, whereas Alipay's server POSTs signed parameters to
                // notify_url.
                HttpURLConnection connection = (HttpURLConnection) new URL(pair.substring(11)).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // the merchant's server is not reachable: the order stays unpaid there
            }
        }
    }
}
