/*
 * Wraps an Android Toast with chainable setters that forward to it, so a caller configures the
 * toast in one expression and then calls show or cancel.
 */
package com.gx.dfttsdk.sdk.news.common.base.widget.toastcompat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with a custom view.
 */
public class ToastCompat {

    private final Toast toast;
    private TextView textView;

    public ToastCompat(Context context) {
        // The application context is used, so the toast holds no reference to the caller's
        // activity after it goes away.
        toast = new Toast(context.getApplicationContext());
    }

    public ToastCompat setView(View view) {
        toast.setView(view);
        return this;
    }

    public ToastCompat setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }

    public ToastCompat setDuration(int duration) {
        toast.setDuration(duration);
        return this;
    }

    public ToastCompat setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    /**
     * A toast built with new Toast has no view of its own, so setView must come before this call,
     * or the Android Toast throws.
     */
    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
