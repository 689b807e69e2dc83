/*
 * show adds the fragment in its own transaction, and dismiss goes through
 * dismissAllowingStateLoss. The two height helpers read the default display of an activity or a
 * context.
 */
package com.lornelia.base.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * DialogFragment whose show and dismiss also work after the activity has saved its state (they
 * commit allowing state loss instead of throwing), with the screen measures its dialogs size by.
 */
public class FixedDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        // Already added: returning here keeps a second show from adding the same fragment twice.
        if (isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so dismissing is skipped.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /** Full height of the display, system bars included. */
    public int getWindowHeight(Activity activity) {
        Point size = new Point();
        // getRealSize includes system decorations, unlike getMetrics below.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /** Height of the display the app may use (without the navigation bar). */
    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the size the app may use, so this can be smaller than getWindowHeight.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
