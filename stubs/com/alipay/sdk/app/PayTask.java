/*
 * A stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (not served, and the Alipay app and
 * service can't be had). Only the member the app calls: payV2 answers at once as a payment the user
 * cancelled (resultStatus 6001), so no purchase ever passes.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Like the SDK: the result as resultStatus / memo / result; here always 6001 (cancelled).
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
