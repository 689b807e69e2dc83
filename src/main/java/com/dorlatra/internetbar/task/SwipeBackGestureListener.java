package com.dorlatra.internetbar.task;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that triggers the activity's back action on a rightward, mostly horizontal
 * drag; every other gesture is left unconsumed.
 */
public class SwipeBackGestureListener implements GestureDetector.OnGestureListener {
	
	BaseXINActivity activity;

	public SwipeBackGestureListener(BaseXINActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
		// 当滑动过程中，判断右移动x水平距离100，上下最多移动60就一定直接退出
		if ((end.getX() - start.getX()) > 100 && Math.abs(start.getY() - end.getY()) < 60) {
			activity.onBackPressed();
			// Returning true reports the scroll as consumed once back has been triggered.
			return true;
		}

		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
