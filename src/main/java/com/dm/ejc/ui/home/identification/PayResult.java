package com.dm.ejc.ui.home.identification;

import java.util.Map;

/**
 * Result map of Alipay PayTask.payV2: resultStatus "9000" paid, "8000" pending.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
