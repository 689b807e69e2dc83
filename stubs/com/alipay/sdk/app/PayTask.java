/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. Billing is a
 * service not rebuilt here: every payment answers unpaid (resultStatus 6001, cancelled), except one
 * that a test itself has set paid with answerNextPaid().
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call, and only that one, answers paid (resultStatus 9000). */
    public static synchronized void answerNextPaid() {
        nextPaid = true;
    }

    /** Pays the signed order string; answers resultStatus, result and memo, as Alipay does. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "Alipay is not available in this build");
        return result;
    }
}
