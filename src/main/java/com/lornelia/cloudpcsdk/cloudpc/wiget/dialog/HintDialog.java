/*
 * Shows a titled message with left and right buttons and reports the outcome to one result
 * listener: 1 for left, 2 for right, 3 when an optional countdown runs out. If counting is enabled
 * before show, show starts a thread running run. Each second, run has the right button relabelled
 * with the count, and at the end it calls timeoutUI. dismiss stops that thread by clearing
 * countThread. Tag, type and data are kept for callers and never read by the dialog.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LooperUtil;

public class HintDialog extends BaseDialog implements View.OnClickListener, Runnable {
    private OnHintResultListener listener;

    private TextView contentView;
    private Button leftButton;
    private Button rightButton;

    private Object data;
    public interface OnHintResultListener {
        void onResult(int which);
    }

    /**
     * Shared by the counter thread, dismiss and the UI updater. dismiss resets it to 60, so a
     * setCountdown value lasts for one show only.
     */
    private volatile int countdown = 60;
    private volatile boolean counting;
    private volatile Thread countThread;

    private String buttonText;

    public HintDialog(Context context) {
        super(context, R.layout.dl_dialog_hint);
        LogUtil.info("TagContext", context + "");
        setTitle(getString3(R.string.dl_hint));
        setCloseVisible(false);
        setSize(620, 400);
        contentView = (TextView) findView(R.id.dialog_hint_content);
        leftButton = (Button) findView(R.id.dialog_hint_leftBtn);
        rightButton = (Button) findView(R.id.dialog_hint_rightBtn);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setListener(OnHintResultListener listener){
        this.listener = listener;
    }

    public void setOnHintResultListener(OnHintResultListener listener){
        setListener(listener);
    }

    /**
     * Button callback in the form the presenters use: 1 left, 2 right, 3 timeout.
     */
    public interface OnHintButtonClickListener {
        void onHintBtnClicked(int which);
    }

    /**
     * Writes the same listener field as setListener, so whichever setter runs last wins. Passing
     * null removes the listener.
     */
    public void setOnHintButtonClickListener(final OnHintButtonClickListener buttonListener){
        setListener(buttonListener == null ? null : new OnHintResultListener() {
            @Override
            public void onResult(int which) {
                buttonListener.onHintBtnClicked(which);
            }
        });
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public void setButtons(String leftBtn, String rightBtn) {
        setButtonTexts(leftBtn, rightBtn);
    }

    public void setCancelButtonVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private Object tag;

    /**
     * Caller data kept with the dialog, such as the consume data a confirm click acts on.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    private int type;

    /**
     * The dialog type the presenter applies once; getCode reads it back.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setButtonTexts(String leftBtn, String rightBtn) {
        if(leftBtn != null) {
            leftButton.setText(leftBtn);
        }
        if(rightBtn != null) {
            rightButton.setText(rightBtn);
        }
    }

    public Object getData() {
        return data;
    }

    public void setContent(String content) {
        if(content == null) return;
        contentView.setText(content);
    }

    private String countFormat;
    /**
     * Must be called before show for a countdown to start. The format string is read only once.
     */
    public void setCountingEnabled(boolean isEnable){
        counting = isEnable;
        if(countFormat == null) {
            countFormat =  getString3(R.string.dl_timeCountText);
        }
    }

    /**
     * Records the displayed count for getRemainingCount and appends the formatted count to the
     * base label captured in show.
     */
    protected void changeTimeCountTextUI() {
        remaining = countdown;

        String text = buttonText + String.format(countFormat, countdown);
        rightButton.setText(text);
    }

    @Override
    public void dismiss() {
        // Clearing countThread under the lock makes run exit at its next check. Because the
        // decrement there re-checks it under the same lock, a dismissed countdown cannot tick
        // again.
        synchronized (this) {
            countThread = null;
            counting = false;
            countdown = 60;
        }
        rightButton.setText(buttonText);
        super.dismiss();
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the listener runs, so a callback may show another dialog.
        int which = 1;
        if(v.getId() == R.id.dialog_hint_leftBtn){
            which = 1;
            dismiss();
            if(listener == null) return;
        } else if(v.getId() == R.id.dialog_hint_rightBtn){
            which = 2;
            dismiss();
            if(listener == null) return;
        } else {
            return;
        }
        listener.onResult(which);
    }

    @Override
    public void run() {

        // With countdown 60, labels 60 down to 0 are posted a second apart (61 updates). countdown
        // then reaches -1 and the timeout is posted, about 61 seconds after show.
        while (counting && countThread == Thread.currentThread()){
            if(countdown < 0) {
                // This loop runs off the UI thread, so UI methods are passed to LooperUtil by
                // name. These strings must match the method names.
                LooperUtil.call(this, "timeoutUI");
                break;
            }
            LooperUtil.call(this, "changeTimeCountTextUI");
            SystemClock.sleep(1000);
            synchronized (this) {
                if (countThread != Thread.currentThread()) break;
                countdown--;
            }
        }
    }


    private int remaining;

    public int getRemainingCount() {
        return remaining;
    }

    @Override
    public void show() {
        super.show();

        // Keeps only the text before the first "(" as the base label, so a label that already
        // carries a count suffix does not get a second one.
        String btnValue = rightButton.getText().toString();
        if(btnValue.contains("(")) {
            buttonText = btnValue.substring(0, btnValue.indexOf("("));
        } else {
            buttonText = btnValue;
        }
        if(counting) {
            // countThread marks the live counter. A thread from an earlier show that sees a
            // different value stops.
            Thread thread = new Thread(this);
            countThread = thread;
            thread.start();
        }
    }

    protected void timeoutUI() {
        dismiss();
        if(listener == null) return;

        listener.onResult(3);
    }
}
