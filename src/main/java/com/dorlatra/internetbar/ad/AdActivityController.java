/*
 * Base for screens that show an ad in a given container and, on a second back press or after
 * markReady, open Win10Activity and finish the current activity.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.dorlatra.internetbar.ui.activity.Win10Activity;

public abstract class AdActivityController {

	protected Activity activity;
	
	public AdActivityController(Activity activity) {
		super();
		this.activity = activity;
	}
	
	public abstract void init();
	
	public abstract void showAd(RelativeLayout container);

	/**
	 * Shared by handleBack, markReady and tryFinish. Once true, the next back press leaves the
	 * screen.
	 */
	public boolean readyToFinish = false;

	protected void finishToWin10(){
		ActivityLauncher.start(activity, Win10Activity.class);
		activity.finish();
	}

	/**
	 * Two-press exit: the first call only arms the flag, and the next call launches Win10Activity
	 * and finishes.
	 */
	protected void handleBack() {
		if (readyToFinish) {
			ActivityLauncher.start(activity, Win10Activity.class);
			activity.finish();
		}else{
			readyToFinish = true;
		}
	}

	public void markReady(){
		this.readyToFinish = true;
	}

	/**
	 * Only acts when already armed, so here handleBack always takes its finishing branch.
	 */
	public void tryFinish(){
		if (readyToFinish) {
			handleBack();
		}
	}
}
