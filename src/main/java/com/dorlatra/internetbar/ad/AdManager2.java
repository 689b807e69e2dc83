/*
 * Lazy singleton that captures the top activity as its context on first use and forwards reports
 * of type 2 to AdManager.
 */
package com.dorlatra.internetbar.ad;

import com.dorlatra.internetbar.BaseApplication;

import android.content.Context;

public class AdManager2 {
    private static AdManager2 instance;
    Context context;

    private AdManager2() {
        context = BaseApplication.getTopActivity();
    }

    public static void init() {
        getInstance();
    }

    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                instance = new AdManager2();
            }
        }
        return instance;
    }

    /**
     * Sends four identical reports for the same code id, each forwarded to AdManager as not shown.
     */
    public static void reportEvents() {
        getInstance().report(2, false, "917813353");
        getInstance().report(2, false, "917813353");
        getInstance().report(2, false, "917813353");
        getInstance().report(2, false, "917813353");
    }

    public void report(int type, boolean isShow, String codeId) {
        // The condition reduces to type == 2, so any other type is dropped without effect.
        if (type != 1 && type == 2) {
            AdManager.getInstance().report(isShow, codeId);
        }
    }
}
