// Stand-in for the Alipay SDK's PayTask (billing; the real SDK is not used in this build): a plain
// stand-in that never pays. payV2 answers at once with resultStatus "6001" (the user left the
// payment), an empty result and a memo saying why. There is no key or switch that makes it pay.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; nothing was paid");
        return result;
    }
}
