/*
 * Asks the window for no title bar and sets the fullscreen flag; requestWindowFeature throws once
 * content is set, hence the order required.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes an ad screen full screen, with no title; call before the content is set.
 */
public class AdScreenHelper {

    public static void setUp(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
