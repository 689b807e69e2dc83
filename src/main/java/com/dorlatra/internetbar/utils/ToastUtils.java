/*
 * Shows short, long and single-slot toasts through the application context, and snackbars on the
 * activity's content view. Null or empty text is dropped before any toast is built. The
 * single-slot methods reuse one static toast, so repeated messages replace each other instead of
 * queueing.
 */
package com.dorlatra.internetbar.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorlatra.internetbar.BaseApplication;

/**
 * Toasts and snackbars of the app; texts go through the application context.
 */
public class ToastUtils {

    /**
     * Created on the first showSingleToast call and reused on every call after that.
     */
    private static Toast singleToast;

    private static Context context() {
        return BaseApplication.getInstance();
    }

    public static void showToast(Context context, String msg) {
        // Uses the application context even when an activity is passed, so the toast does not hold
        // on to the activity.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showToast(context(), msg);
    }

    public static void showShortToast(String msg) {
        showToast(context(), msg);
    }

    public static void showLongToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(context(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortResToast(int resId) {
        // getString throws for an unknown resource id. A found text then goes through the same
        // empty check.
        showShortToast(context().getString(resId));
    }

    public static void showLongResToast(int resId) {
        showLongToast(context().getString(resId));
    }

    /**
     * One toast at a time: a new text replaces the one still showing.
     */
    public static void showSingleToast(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        if (singleToast == null) {
            singleToast = Toast.makeText(context(), msg, Toast.LENGTH_SHORT);
        } else {
            // Reusing the toast only swaps its text; show is then called again on the same object.
            singleToast.setText(msg);
        }
        singleToast.show();
    }

    public static void showSingleToast(int resId) {
        showSingleToast(context().getString(resId));
    }

    public static void showSnackbar(Activity activity, String msg) {
        View root = activity.findViewById(android.R.id.content);
        if (root == null || TextUtils.isEmpty(msg))
            return;
        Snackbar.make(root, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A snackbar with one action: the action runs confirm, any other way it goes runs cancel.
     */
    public static void showSnackbar(Activity activity, String msg, String action,
                                    final View.OnClickListener confirm, final View.OnClickListener cancel) {
        final View root = activity.findViewById(android.R.id.content);
        if (root == null)
            return;
        // LENGTH_INDEFINITE keeps the snackbar up until the action is tapped, it is swiped away or
        // another snackbar replaces it. A null message becomes empty text.
        Snackbar snackbar = Snackbar.make(root, msg == null ? "" : msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(action, confirm);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                // Every dismissal other than the action runs cancel with the content view as its
                // argument, including a swipe or a replacement. A null cancel is skipped.
                if (event != DISMISS_EVENT_ACTION && cancel != null)
                    cancel.onClick(root);
            }
        });
        snackbar.show();
    }
}
