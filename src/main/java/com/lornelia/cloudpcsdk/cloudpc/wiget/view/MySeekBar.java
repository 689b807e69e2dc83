/*
 * Restricts a SeekBar's dragging and raises its progress floor. dispatchTouchEvent lets a drag
 * start only near startX and clamps rightward drags at getMySeekBarMax. On release it calls
 * SeekBar's onStopTrackingTouch through reflection. setProgress turns 0 into progressOffset.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;

import java.lang.reflect.Method;

public class MySeekBar extends SeekBar {

    private int startX = 130;
    private boolean touchActive;
    private float lastX;
    private boolean maxReached;
    /**
     * 进度条前面默认带一段空白进度，如果想去掉原有的空白部分，设置为0
     * 如果想加多大的空白进度，就设置多大的值；
     */
    private int progressOffset = 9;
    public MySeekBar(Context context) {
        this(context,null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchActive = true;
            // A press more than 20 px right of startX is consumed and leaves the touch inactive,
            // so the moves that follow are swallowed too; x = 160 is refused and x = 140 is
            // accepted.
            if (event.getX() - startX > 20) {
                touchActive = false;
                return true;
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            maxReached = false;
            if (!touchActive) {
                return true;
            } else {

                // A rightward move at or past getMySeekBarMax pins the progress there and sets
                // maxReached. Other moves below x = 150 are swallowed. lastX advances only for
                // moves passed on.
                if (event.getX() - lastX > 0) {
                    if (getProgress() >= getMySeekBarMax()) {
                        setProgress(getMySeekBarMax());
                        maxReached = true;
                        return true;
                    }
                } else {
                    if (event.getX() - startX < 20) {
                        return true;
                    }
                }
                lastX = event.getX();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                // If the method cannot be found or invoked, the error is logged and the release
                // still reaches super.
                Method method = Class.forName("android.widget.SeekBar").getDeclaredMethod(
                        "onStopTrackingTouch");
                method.setAccessible(true);
                method.invoke(this);
                if (maxReached){
                    return true;
                }
            }catch (Exception e){
                LogUtil.log("dev","err:" + e.getMessage());
            }

        }

        return super.dispatchTouchEvent(event);

    }

    /**
     * The usable maximum without the offset; with a max of 100 this is 91.
     */
    public int getMySeekBarMax(){
        return getMax() - progressOffset;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress == 0 ? progressOffset : progress);
    }
}
