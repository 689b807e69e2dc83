/*
 * Counts down from a starting number, reporting each remaining value to a listener and then
 * signalling completion. Tick messages are handled by a Handler bound to the Looper of the thread
 * that constructed the object.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时timer
 */
public class CountdownTimer {
    private int remainingCount; // 剩余数量
    private long delayMs = 1000; // 时钟间隔时间,默认1000ms
    private final int tickWhat = 0x01;
    private Timer timer;
    private TimerTask timerTask;
    private CountdownListener listener;
    private int ticks = 0;
    private int initialCount = 5;
    private long tickIntervalMs = 1000;

    /**
     * Each message with what 0x01 reports the current count and then decrements it. Once the count
     * reaches zero, the next message cancels everything and calls onFinish. Starting from 3, the
     * listener sees onTick(3), onTick(2), onTick(1) and then onFinish.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what ==tickWhat) {
                if (remainingCount <= 0) {
                    cancel();
                    listener.onFinish();
                } else {
                    listener.onTick(remainingCount);
                    //剩余数量-1
                    remainingCount--;
                }
            }
        }
    };

    /**
     * @param remainingCount 剩余数量
     * @param listener       回调接口
     */
    public CountdownTimer(int remainingCount, CountdownListener listener) {
        this.remainingCount = remainingCount;
        this.listener = listener;
    }

    /**
     * 取消timer，timer里的时钟不再继续
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        // Passing null removes every pending message, so a tick already queued is dropped and no
        // later onTick or onFinish is delivered from it.
        handler.removeCallbacksAndMessages(null);
    }


    public interface CountdownListener {
        /**
         * 倒计时，每个时钟间隔执行一次
         */
        void onTick(int count);

        /**
         * 倒计时完成后执行该方法
         */
        void onFinish();
    }
}
