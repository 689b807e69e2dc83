/*
 * Controls the bars through decor view system UI flags and reacts to the system's visibility
 * callback rather than to its own calls. hide and show only request flags. When the system reports
 * a change, the visibility mask decides whether the bars count as hidden, and showSystemUi or
 * hideSystemUi then updates the action bar, the window's fullscreen flag and the listener.
 * Subclasses override only the flag and mask getters and these two reactions.
 */
package com.lornelia.base.systemui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.WindowManager;

import com.lornelia.base.systemui.SystemUiHider.OnVisibilityChangeListener;
import com.lornelia.base.systemui.SystemUiHider.SystemUiHiderCore;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SystemUiHiderHoneycomb extends SystemUiHiderCore implements OnSystemUiVisibilityChangeListener {
    final View decorView;
    SystemUiHiderHoneycomb(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
    	super(activity, mode, flags, listener);
        decorView = activity.getWindow().getDecorView();
        // The system visibility callback, not hide/show, drives the action bar, the window flag
        // and the listener.
        decorView.setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    void hide() {
    	decorView.setSystemUiVisibility(getHiddenFlags());
    	decorView.requestLayout();
	}
    
    @Override
    void show() {
		decorView.setSystemUiVisibility(getVisibleFlags());
        decorView.requestLayout();
    }
    
    protected void  showSystemUi() {
    	ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dispatchVisibility(true);
    }
    
    protected void  hideSystemUi() {
    	ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dispatchVisibility(false);
    }
    
    protected int getVisibleFlags() {
		return View.SYSTEM_UI_FLAG_VISIBLE;
	}
    
    protected int getHiddenFlags() {
    	return View.SYSTEM_UI_FLAG_LOW_PROFILE;
	}
    
    protected int getVisibilityMask() {
    	return View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
    
	@Override
    public final void onSystemUiVisibilityChange(int visibility) {
		// Example: with the low-profile mask, any reported visibility that includes the
		// low-profile bit counts as hidden, and any value without it, including 0, counts as
		// shown.
		if ((visibility & getVisibilityMask()) != 0) {
			hideSystemUi();
		} else {
			showSystemUi();
		}
    }
}
