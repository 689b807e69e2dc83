/*
 * Adds layout flags and the status-bar fullscreen flag to the ICS flags. The reactions no longer
 * touch the window's fullscreen flag, and they show or hide the action bar only in mode 0.
 */
package com.lornelia.base.systemui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.lornelia.base.systemui.SystemUiHider.OnVisibilityChangeListener;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SystemUiHiderJellyBean extends SystemUiHiderIcs {
    SystemUiHiderJellyBean(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
    	super(activity, mode, flags, listener);
    }
    
    @Override
    protected void showSystemUi() {
    	if (mode == 0) {
    		ActionBar actionBar = activity.getActionBar();
	        if (actionBar != null) {
	            actionBar.show();
	        }
		}
    	dispatchVisibility(true);
    }
    
    @Override
    protected void hideSystemUi() {
    	if (mode == 0) {
    		ActionBar actionBar = activity.getActionBar();
	        if (actionBar != null) {
	            actionBar.hide();
	        }
		}
        dispatchVisibility(false);
    }

    @Override
    protected int getVisibleFlags() {
    	int flags = super.getVisibleFlags();
    	if (mode >= 1) {
    		// Stable fullscreen layout is requested in both the visible and the hidden sets, so
    		// content insets stay the same when the bars change.
    		flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    		if (mode >= 2) {
    			flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
    	}
		return flags;
	}
    
    @Override
    protected int getHiddenFlags() {
    	int flags = super.getHiddenFlags();
    	if (mode >= 1) {
    		// Example for mode 2: LOW_PROFILE and HIDE_NAVIGATION from the parent, plus
    		// LAYOUT_STABLE, LAYOUT_FULLSCREEN, FULLSCREEN and LAYOUT_HIDE_NAVIGATION.
    		flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
    		if (mode >= 2) {
    			flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
    	}
		return flags;
	}
}
