package com.example.mdmf.parent.second.pay;

import java.util.Map;

/**
 * The map that Alipay's payV2 returns: resultStatus ("9000" paid, "6001" cancelled, …) and result,
 * the JSON of the paid order.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
