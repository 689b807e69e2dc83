/*
 * Shows a layout resource as a full-width dialog pinned to the bottom of its window, sliding it up
 * when the view is created and sliding it down before the real dismissal. The layout id goes into
 * the fragment arguments in newInstance and is read back by readArguments, which onCreateView
 * calls just before inflating. The back key and a press on the window outside the inflated content
 * both go through dismiss. There, the dismissing flag ignores repeat calls until the slide-down
 * ends; only then is the fragment removed and the listener told through onDismiss. An
 * InitViewListener set before the view is created receives the inflated root in doInitView.
 */
package com.lornelia.base.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lornelia.base.util.AnimationUtil;

public class BaseBottomDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Layout resource inflated in onCreateView; it keeps its previous value, initially 0, when the
     * fragment has no arguments.
     */
    private int                   layoutId;
    /**
     * Inflated root; it is both the animation target and the area isInsideContent tests against,
     * and it is null until onCreateView runs.
     */
    private View                  contentView;
    /**
     * True from the start of the slide-down animation until its end callback runs.
     */
    private boolean               dismissing;
    private InitViewListener initViewListener;

    /**
     * Puts the layout id into the fragment arguments under the same key that readArguments reads,
     * so the id is available again when the framework recreates the fragment from its arguments.
     */
    public static BaseBottomDialog newInstance(@LayoutRes int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt("", layoutId);
        BaseBottomDialog realNameBottomDialog = new BaseBottomDialog();
        realNameBottomDialog.setArguments(bundle);
        return realNameBottomDialog;
    }

    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null)
            this.layoutId = arguments.getInt("");
    }


    /**
     * <p>执行退出动画</p>
     */
    @Override
    public void dismiss() {
        // The back key reaches onKey for both its down and its up event, so a second call while
        // the slide-down is still running returns here instead of starting another animation.
        if (dismissing)
            return;
        dismissing = true;
        AnimationUtil.slideToDown(contentView, new AnimationUtil.AnimationEndListener() {
            @Override
            public void onFinish() {
                dismissing = false;
                // The real dismissal waits for the animation to end, so the dialog stays on screen
                // while the content slides away.
                BaseBottomDialog.super.dismiss();
                if (initViewListener != null) {
                    initViewListener.onDismiss();
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The window feature has to be requested before any content is added to the dialog, which
        // is why it happens here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnKeyListener(this);

        // Must run before the inflate below, because that call uses layoutId.
        readArguments();

        // The view is not attached here because DialogFragment puts the returned view into the
        // dialog itself.
        contentView = inflater.inflate(layoutId, container, false);

        AnimationUtil.slideToUp(contentView);

        return contentView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key stops the dialog's default cancel, so closing always goes through
        // the animated dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // With no window, the bottom placement, width and touch handling are all skipped.
        if (window == null)
            return;

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // A ColorDrawable with color value 0 has zero alpha, so nothing of a default dialog
        // background shows around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // Touches that reach the decor view may still lie inside the content, so only a press
        // outside the content closes the dialog; returning true consumes every event.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && !isInsideContent(event)) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Uses the event's coordinates on the decor view and the content's location in the window,
     * with half-open bounds. With content at (0, 1500) sized 1080x420, y = 1600 counts as inside
     * and y = 1000 as outside. A null contentView counts as outside, so any press would dismiss.
     */
    private boolean isInsideContent(MotionEvent event) {
        if (contentView == null)
            return false;
        int[] location = new int[2];
        contentView.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x >= location[0] && x < location[0] + contentView.getWidth()
                && y >= location[1] && y < location[1] + contentView.getHeight();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A listener set after this point never receives doInitView for the current view.
        if (initViewListener != null) {
            initViewListener.doInitView(view);
        }

    }

    public void setInitViewListener(InitViewListener initViewListener) {
        this.initViewListener = initViewListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show call while the fragment is already added returns here, so the dialog is
        // not shown twice.
        if (isAdded())
            return;
        super.show(manager, tag);
    }


    public interface InitViewListener {
        void doInitView(View view);

        void onDismiss();
    }
}
