/*
 * Hides and shows an activity's system bars through one facade that picks, at construction, the
 * most specific implementation the running SDK level supports. hide, show and delayHide all cancel
 * a pending delayed hide first, and delayed hides run on the main looper. Each implementation
 * keeps a visible flag that changes only through dispatchVisibility, which also notifies the
 * optional listener; isShowing and toggle read that flag.
 */
package com.lornelia.base.systemui;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public final class SystemUiHider {
	private static final String TAG = "a";
	
    public SystemUiHider(Activity activity, int mode, int flags ) {
    	this(activity, mode, flags, null);
    }

    public SystemUiHider(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
    	// Checked from newest down, so SDK 18 gets the JellyBean implementation and SDK 10 gets
    	// the base one.
    	if (Build.VERSION.SDK_INT >= 19) {
			hider = new SystemUiHiderKitKat(activity, mode, flags, listener);
		} else if (Build.VERSION.SDK_INT >= 16) {
			hider = new SystemUiHiderJellyBean(activity, mode, flags, listener);
		} else if (Build.VERSION.SDK_INT >= 14) {
			hider = new SystemUiHiderIcs(activity, mode, flags, listener);
		} else if (Build.VERSION.SDK_INT >= 11) {
			hider = new SystemUiHiderHoneycomb(activity, mode, flags, listener);
		} else {
			hider = new SystemUiHiderBase(activity, mode, flags, listener);
		}
    }

    private final SystemUiHiderCore hider;

    public interface OnVisibilityChangeListener {
        public void onVisibilityChange(boolean visible);
    }

    /**
     * Bound to the main looper, so a hide scheduled from any thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    
    private void cancelScheduledHide() {
        handler.removeCallbacks(hideRunnable);
    }
    
    private final Runnable hideRunnable = new HideRunnable();
    
    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }

    /**
     * Calling again restarts the delay, so only the latest request fires.
     */
    public void delayHide(long delayMillis) {
        cancelScheduledHide();
        handler.postDelayed(hideRunnable, delayMillis);
    }

    public void hide() {
        cancelScheduledHide();
        hider.hide();
    }

    public boolean isShowing() {
    	return hider.isVisible();
    }

    public void show() {
        cancelScheduledHide();
        hider.show();
    }

    public void toggle() {
        // In the view-based implementations the flag changes only when the system visibility
        // callback arrives, not when hide or show is called.
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    abstract static class SystemUiHiderCore {
    	final int mode;
    	final int flags;
    	final Activity activity;
    	final OnVisibilityChangeListener listener;
    	/**
    	 * Starts true until a change is dispatched.
    	 */
    	boolean visible = true;
    	
    	SystemUiHiderCore(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
    		this.activity = activity;
    		this.mode = mode;
    		this.flags = flags;
    		this.listener = listener;
		}
        abstract void hide();
        abstract void show();
        
        void dispatchVisibility(boolean visible) {
        	this.visible = visible;
    		if (listener != null) {
    			listener.onVisibilityChange(visible);
    		}
        }
        
        boolean isVisible() {
        	return visible;
        }
    }

    static class SystemUiHiderBase extends SystemUiHiderCore {
        SystemUiHiderBase(Activity activity, int mode, int flags, OnVisibilityChangeListener listener) {
        	super(activity, mode, flags, listener);
			// Flag bit 1 lets the window lay out over the whole screen and past its limits.
			if ((flags & 1) != 0) {
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			}
		}
		@Override
		void show() {
        	// With mode 0 the base implementation changes nothing and never dispatches a change.
        	if (mode > 0) {
        		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        		dispatchVisibility(true);
			}
		}

		@Override
        void hide() {
        	if (mode > 0) {
        		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        		dispatchVisibility(false);
        	}
        }
    }
}
