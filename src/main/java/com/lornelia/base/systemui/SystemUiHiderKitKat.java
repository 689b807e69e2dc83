/*
 * Adds immersive flags to the JellyBean hidden flags in mode 3. Since 3 is at least 2, that mode
 * also keeps navigation hiding and the navigation-hidden mask.
 */
package com.lornelia.base.systemui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.lornelia.base.systemui.SystemUiHider.OnVisibilityChangeListener;

@TargetApi(Build.VERSION_CODES.KITKAT)
class SystemUiHiderKitKat extends SystemUiHiderJellyBean {
    SystemUiHiderKitKat(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
    	super(activity, mode, flags, listener);
    }

    @Override
    protected int getHiddenFlags() {
    	int flags = super.getHiddenFlags();
    	// mode 3 adds immersive mode, sticky when flag bit 2 is set
    	if (mode == 3) {
    		flags |= (this.flags & 2) != 0 ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
		}
		return flags;
	}
}
