/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. Billing is a
 * service not rebuilt here: every payment answers unpaid (resultStatus 6001, cancelled).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers resultStatus, result and memo, as Alipay does. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // The answer comes at once and nothing is shown. Alipay's payV2, by contrast, blocks its
        // thread while its payment screen is up, so it must not be called on the main thread.
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build");
        return result;
    }
}
