/*
 * Wraps every content view in a SildingFinishLayout whose slide listener is a
 * FinishOnSlideListener, and passes WeakHandler messages on to an overridable hook.
 */
package com.dorlatra.internetbar.task;

import android.support.v4.app.FragmentActivity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.dorlatra.internetbar.ad.WeakHandler;

/**
 * Base of the task-centre screens: the page closes when slid to the right, and messages of its
 * WeakHandler arrive in handleMessage.
 */
public abstract class BaseXINActivity extends FragmentActivity implements WeakHandler.MessageListener {

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent hands the bare view to setContentView(View) for wrapping;
        // the root's layout params from the XML are not applied.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        SildingFinishLayout layout = new SildingFinishLayout(this);
        layout.addView(view);
        layout.setOnSlideFinishListener(new FinishOnSlideListener(this));
        super.setContentView(layout);
    }

    @Override
    public void onMessage(Message msg) {
        handleMessage(msg);
    }

    /**
     * Empty by default; subclasses override it to handle messages.
     */
    public void handleMessage(Message msg) {
    }
}
