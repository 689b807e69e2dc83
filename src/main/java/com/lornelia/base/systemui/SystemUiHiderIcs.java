/*
 * Extends the Honeycomb behavior so that mode 2 and above also hide the navigation bar. In those
 * modes the mask becomes the navigation-hidden bit, so the bars count as hidden only while the
 * reported visibility includes it.
 */
package com.lornelia.base.systemui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.lornelia.base.systemui.SystemUiHider.OnVisibilityChangeListener;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class SystemUiHiderIcs extends SystemUiHiderHoneycomb {
	SystemUiHiderIcs(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
		super(activity, mode, flags, listener);
	}
	
	@Override
	protected int getVisibleFlags() {
    	return View.SYSTEM_UI_FLAG_VISIBLE;
    }
    
    @Override
    protected int getHiddenFlags() {
    	return mode >= 2 ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE;
	}

    @Override
    protected int getVisibilityMask() {
    	return mode >= 2 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
}
