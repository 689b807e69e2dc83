/*
 * Shows app or device traffic speed and network delay in two stacked TextViews over a background
 * that changes with state. Once attached, a Timer posts updateTraffic to the UI thread every two
 * seconds. updateTraffic turns the TrafficStats byte delta into a per-second rate, and
 * updateBackground picks one of six drawables from press state, delay, the poor-network counter
 * and supportHevc. PressCountDownTimer keeps inPressState true for ten seconds after each start.
 * Detaching cancels both timers, saves the position and recycles the background bitmaps, and
 * attaching reloads them if they were recycled.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.TrafficStats;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义网速显示view
 */
public class NetworkSpeedView extends LinearLayout {

    /**
     * Static, so it is shared by every instance.
     */
    private final static Object LOCK = new Object();
    private Timer speedTimer;
    // 计时器
    private PressCountDownTimer pressTimer;
    private boolean inPressState;
    /**
     * The byte total from the previous sample, used as the baseline for the next rate.
     */
    private long lastTotalBytes = 0;
    private TextView speedText;
    private BitmapDrawable normalBg, pressedBg, normalHevcBg, pressedHevcBg;//非hevc 和hevc的背景
    private BitmapDrawable warnBg, warnPressedBg;//警告的和警告的按压背景
    private int networkDelay;
    /**
     * The number of remaining refreshes that show the warning background.
     */
    private int poorNetworkCounter;
    /**
     * -1 switches sampling to device-wide totals.
     */
    private int appUid;
    private TextView delayText;
    private boolean supportHevc;
    /**
     * Used for both speed and delay text, so both show two decimal places.
     */
    private DecimalFormat delayFormat = new DecimalFormat("0.00");

    public NetworkSpeedView(Context context) {
        this(context, null);
    }

    public NetworkSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private String formatSpeed(double speed) {
        // For example, 1572864 bytes per second gives "1.50 M/s", and 5000 gives "4 K/s" because
        // the value is truncated.
        if (speed >= 1024 * 1024) {
            double v = speed / (1024 * 1024);
            return delayFormat.format(v) + " M/s";
        } else {
            return ((int) (speed / 1024)) + " K/s";
        }
    }

    /**
     * 更新网速显示,每2s调用一次
     */
    private void updateTraffic() {
        // 刷新网速
        long total = 0;
        if (-1 != appUid) {
            total = TrafficStats.getUidRxBytes(appUid) + TrafficStats.getUidTxBytes(appUid);
        } else {
            total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        }

        // The byte delta over the two-second period, scaled to bytes per second. For example, a
        // delta of 409600 gives 204800, which shows as "200 K/s".
        double speed = (total - lastTotalBytes) * 1000L / 2000D;
        lastTotalBytes = total;
        // A negative rate, from a counter dropping below the baseline, leaves the old text in
        // place.
        if (speed >= 0) {
            speedText.setText(formatSpeed(speed));
        }

        // 刷新背景
        if (poorNetworkCounter > 0) {
            poorNetworkCounter--;
            updateBackground(true);
        } else {
            updateBackground(false);
        }
    }

    private void initViews(Context context) {
        //获取应用的uid
        try {
            // If reading the uid fails, sampling falls back to device totals.
            appUid = context.getApplicationInfo().uid;
        } catch (Exception e) {
            this.appUid = -1;
        }
        //不获取焦点
        setFocusable(false);

        loadBackgrounds();

        // Delay display defaults to on when the preference is missing.
        boolean isShowDelay = SPController.getInstance().getBooleanValue("key_enable_test_network_delay", true); //是否展示网络延迟，默认展示

        //网络速度 AND  网络信号强度  竖向布局
        setOrientation(LinearLayout.VERTICAL);
        //右对齐，纵向居中
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        speedText = new TextView(context);
        delayText = new TextView(context);
        // In the layout editor, traffic queries and sizing are skipped.
        if (!isInEditMode()) {
            speedText.setTextColor(Color.WHITE);
            //初始化速度
            if (-1 != appUid) {
                // Takes the baseline here so the first timer tick measures from construction.
                lastTotalBytes = TrafficStats.getUidRxBytes(appUid) + TrafficStats.getUidTxBytes(appUid);
            } else {
                lastTotalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
            }
            speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(getContext(), 7));
            delayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(getContext(), 7));
            //留出画面边缘的距离
            setPadding(CommonUtils.dp2px(getContext(), 37), 0, 0, 0);
        }

        speedText.setGravity(Gravity.START);
        delayText.setGravity(Gravity.START);

        addView(speedText);
        addView(delayText);

        if (isShowDelay) {
            delayText.setVisibility(View.VISIBLE);
        } else {
            delayText.setVisibility(View.GONE);
        }
        // Posted so the layout params are replaced with a fixed 70x35 dp FrameLayout size after
        // the view has been added.
        post(new Runnable() {
            @Override
            public void run() {
                //使用代码设置布局宽高
                NetworkSpeedView.this
                        .setLayoutParams(new FrameLayout.LayoutParams(CommonUtils.dp2px(getContext(), 70),
                                CommonUtils.dp2px(getContext(), 35)));
            }
        });
    }

    /**
     * 刷新背景
     *
     * @param isNetWorkPoor 网络是否较差
     */
    private void updateBackground(final boolean isNetWorkPoor) {
        // The lock guards only posting the runnable; the background and text change later, on the
        // UI thread.
        synchronized (LOCK) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A delay over 100 or the poor flag picks a warning drawable. Otherwise
                    // supportHevc true picks pressedBg or normalBg, and false picks the hevc-named
                    // drawables.
                    NetworkSpeedView.this.setBackground(inPressState ?
                            (networkDelay > 100 || isNetWorkPoor ? warnPressedBg : (supportHevc ? pressedBg : pressedHevcBg)) :
                            (networkDelay > 100 || isNetWorkPoor ? warnBg : (supportHevc ? normalBg : normalHevcBg)));
                    delayText.setTextColor(networkDelay > 100 ? Color.RED : Color.WHITE);
                    delayText.setText(showNetDelay(networkDelay));
                }
            });
        }
    }

    /**
     * Decodes all six bitmaps; called again on attach after detach has recycled them.
     */
    private void loadBackgrounds() {
        Bitmap bgNormalToBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dl_float_menu_normal_transparent);
        Bitmap pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dl_float_menu_normal_press);
        Bitmap bgNormalHevcToBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dl_float_menu_normal_transparent_new);
        Bitmap pressedHevcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dl_float_menu_normal_press_new);
        Bitmap warnNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dl_float_menu_warring_transparent);
        Bitmap warnPressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dl_float_menu_warring_press);

        normalBg = new BitmapDrawable(getResources(), bgNormalToBitmap);
        pressedBg = new BitmapDrawable(getResources(), pressedBitmap);
        normalHevcBg = new BitmapDrawable(getResources(), bgNormalHevcToBitmap);
        pressedHevcBg = new BitmapDrawable(getResources(), pressedHevcBitmap);
        warnBg = new BitmapDrawable(getResources(), warnNormalBitmap);
        warnPressedBg = new BitmapDrawable(getResources(), warnPressedBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only normalBg is checked, since detach recycles all six together.
        if (normalBg.getBitmap().isRecycled()) {
            loadBackgrounds();
        }
        speedTimer = new Timer();
        // The Timer runs on its own thread, so the update is posted to the UI thread. The
        // two-second period matches the divisor in updateTraffic.
        speedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateTraffic();
                    }
                });
            }
        }, 0, 2 * 1000L);//两秒更新一次网速

        // 初始化计时器
        pressTimer = new PressCountDownTimer(10 * 1000, 1000);
        pressTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //保存最后一次的位置
        SPController.getInstance().setStringValue("key_network_speedview_position_x", String.valueOf(getX()));
        SPController.getInstance().setStringValue("key_network_speedview_position_y", String.valueOf(getY()));
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
        }

        if (pressTimer != null) {
            pressTimer.cancel();
            pressTimer = null;
        }

        //释放资源
        this.setBackgroundResource(0);
        normalBg.setCallback(null);
        normalBg.getBitmap().recycle();
        pressedBg.setCallback(null);
        pressedBg.getBitmap().recycle();

        normalHevcBg.setCallback(null);
        normalHevcBg.getBitmap().recycle();
        pressedHevcBg.setCallback(null);
        pressedHevcBg.getBitmap().recycle();

        warnBg.setCallback(null);
        warnBg.getBitmap().recycle();
        warnPressedBg.setCallback(null);
        warnPressedBg.getBitmap().recycle();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A delay of 0 is ignored, and the previous value stays shown.
     */
    public synchronized void setNetworkDealy(int networkDelay) {
        // 延迟为0时不更新
        if (0 != networkDelay) {
            this.networkDelay = networkDelay;
        }
    }

    /**
     * 接下来的几次刷新将视图视为较差的网络连接
     */
    public void setPoorNetworkConnect() {
        this.poorNetworkCounter = 3;
    }

    /**
     * 设置 按下 状态的背景资源
     */
    public void setPressedBg() {
        if (pressedBg != null) {
            //根据时候支持hevc进行背景的区别
            setBackground(supportHevc ? pressedBg : pressedHevcBg);
        }
    }

    /**
     * 设置是否支持hevc
     *
     * @param supportHevc
     */
    public void setSupportHevc(boolean supportHevc) {
        this.supportHevc = supportHevc;
    }

    /**
     * 显示网络状态
     *
     * @param delayTime
     */
    public String showNetDelay(int delayTime) {
        String delayTxt;
        // For example, 1500 gives "1.50s" and 250 gives "250ms".
        if (delayTime >= 1000) {
            delayTxt = delayFormat.format((double) delayTime / 1000d) + "s";
        } else {
            delayTxt = delayTime + "ms";
        }
        return delayTxt;
    }

    /**
     * 计时器
     */
    private class PressCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private PressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick keeps the press state on until the countdown ends.
            inPressState = true;
        }

        @Override
        public void onFinish() {
            // Ten seconds after the last start, backgrounds go back to the unpressed set.
            inPressState = false;
        }
    }

    public void startCountDownTimer() {
        // pressTimer exists only between attach and detach; restarting it sets a fresh ten-second
        // window.
        inPressState = true;
        pressTimer.cancel();
        pressTimer.start();
    }
}
