/*
 * Hosts draggable key and rocker views inside a RelativeLayout, wrapping each inflated view in a
 * CustomMoveLayout frame that is sized from its bounds and placed by top and left margins. Each
 * addDragView call creates one frame, gives it the next identity, and appends it to this container
 * and to moveLayouts. The chained setters that follow configure only the view inflated by the most
 * recent addDragView call. onDraw passes the container's current size to every frame, and delete
 * callbacks from the frames remove frames by identity.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

import java.util.ArrayList;
import java.util.List;

public class CustomDragViewHelper extends RelativeLayout implements CustomMoveLayout.DeleteListener {

    private Context context;
    private CustomMoveLayout moveLayout;
    private int minWidth;
    private int minHeight;
    /**
     * Holds the most recently inflated view. The setters below act on it, so call them right after
     * the addDragView they target and before the next one.
     */
    private View dragView;
    /**
     * Frames in creation order. onDraw and onDeleteMoveLayout both scan this list.
     */
    private List<CustomMoveLayout> moveLayouts;

    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Starts at 0 and goes up by one for each frame, so identities are unique within this helper.
     */
    private int identityCounter = 0;
    private CustomMoveLayout.ShowDialogListener showDialogListener = null;
    public VirtualKeyboardCall virtualKeyboardCall;
    private int keyMaxLength;
    private int keyPerLength;
    private int rockerMinLength;
    private int rockerMaxLength;
    private int rockerPerLength;

    public CustomDragViewHelper(Context context) {
        super(context);
        initDimensions(context, this);
    }


    public CustomDragViewHelper(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context, this);
    }

    public CustomDragViewHelper(Context context,
                                AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context, this);
    }

    /**
     * Rockers use rockerMinLength as both minimums. Every other view uses the px60-based minWidth
     * and minHeight.
     */
    private CustomMoveLayout createMoveLayout(View view, int left,
                                              int top, int right, int bottom) {
        if (view instanceof CustomRockerView){
            return createSizedMoveLayout(view, left, top,right, bottom,
                    rockerMinLength,rockerMinLength);
        }

        return createSizedMoveLayout(view, left, top,
                right, bottom, this.minWidth, this.minHeight);
    }

    private CustomMoveLayout createSizedMoveLayout(View view, int left,
                                              int top, int right, int bottom, int minWidth, int minHeight){
        this.moveLayout = new CustomMoveLayout(this.context);
        this.moveLayout.setClickable(true);
        this.moveLayout.setMinHeight(minHeight);
        this.moveLayout.setMinWidth(minWidth);
        // Requested size comes from the bounds and is raised to the minimum in each direction.
        // Only left and top are used later as position.
        int width = right - left;
        int height = bottom - top;

        if (width < minWidth) {
            width = minWidth;
        }
        if (height < minHeight) {
            height = minHeight;
        }

        if (view instanceof CustomRockerView){
            //摇杆大小
            this.moveLayout.setMaxLength(rockerMaxLength);
            this.moveLayout.setPerLength(rockerPerLength);
            // The size level counts how many double steps the width exceeds the minimum. For
            // example, if the dimensions resolve to 200 and 400 pixels, rockerPerLength is 10, and
            // a width of 300 gives (300-200)/20 = 5. A level below 1 is raised to 1.
            int level = (width-minWidth)/(rockerPerLength*2);
            this.moveLayout.setKeySizeLevel(level < 1 ? 1 : level);
        }else {
            //其它
            this.moveLayout.setMaxLength(keyMaxLength);
            this.moveLayout.setPerLength(keyPerLength);
            // For keys with px60 = 60 and px200 = 200, keyPerLength is (200-60)/20 = 7, so a width
            // of 130 gives (130-60)/14 = 5. When the overload passes custom minimums, they are
            // used here with the default keyPerLength.
            int level = (width-minWidth)/(keyPerLength*2);
            this.moveLayout.setKeySizeLevel(level < 1 ? 1 : level);
        }
        // The listener is read when the frame is created, so setShowDialogListener only affects
        // frames added afterwards.
        this.moveLayout.setShowDialogListener(this.showDialogListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);

        lp.setMargins(left, top, 0, 0);

        this.moveLayout.setLayoutParams(lp);

        // The wrapper layout provides the add_your_view_here container. The view fills it, since
        // -1 means MATCH_PARENT in both directions.
        View v = LayoutInflater.from(this.context).inflate(R.layout.drag_sub_view, null);
        LinearLayout linear = (LinearLayout) v.findViewById(R.id.add_your_view_here);

        linear.addView(view, new LinearLayout.LayoutParams(-1, -1));
        this.moveLayout.addView(v);

        this.moveLayout.setOnDeleteMoveLayout(this);
        this.moveLayout.setIdentity(this.identityCounter++);

        // The frame joins both the view tree and moveLayouts, which is how onDraw can later reach
        // it.
        addView(this.moveLayout);
         this.moveLayouts.add(this.moveLayout);
        return this.moveLayout;
    }

    private void initDimensions(Context context, CustomDragViewHelper helper) {
        this.context = context;
        this.moveLayouts = new ArrayList<>();
        this.minWidth = getResources().getDimensionPixelOffset(R.dimen.px60);
        this.minHeight = getResources().getDimensionPixelOffset(R.dimen.px60);

        keyMaxLength = getResources().getDimensionPixelOffset(R.dimen.px200);
        // Splits the range from the minimum to the maximum length into 20 steps. Rockers use the
        // same scheme from 200 up to 400 dimension pixels.
        keyPerLength = (keyMaxLength-minWidth)/20;
        rockerMinLength = getResources().getDimensionPixelOffset(R.dimen.px200);
        rockerMaxLength = getResources().getDimensionPixelOffset(R.dimen.px400);
        rockerPerLength = (rockerMaxLength-rockerMinLength)/20;
    }

    private void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public CustomDragViewHelper addDragView(int layoutId, int left,
                                            int top, int right, int bottom) {
        // Returns this so the type-specific setters can be chained onto the new view.
        this.dragView = LayoutInflater.from(this.context).inflate(layoutId, null);
        createMoveLayout(this.dragView, left, top, right, bottom);
        return this;
    }

    /**
     * Custom minimums replace the defaults here, including for rockers. Rocker-versus-key sizing
     * is still chosen by the view's type.
     */
    public CustomDragViewHelper addDragView(int layoutId, int left,
                                            int top, int right, int bottom,
                                            int minWidth, int minHeight) {
        this.dragView = LayoutInflater.from(this.context).inflate(layoutId, null);
        createSizedMoveLayout(this.dragView, left, top, right, bottom, minWidth, minHeight);
        return this;
    }

    @Override
    public void onDeleteMoveLayout(int identity) {
        // Removes every frame whose identity matches from the view tree. The entries stay in
        // moveLayouts.
        int size = this.moveLayouts.size();

        for (int index = 0; index < size; index++)
            if (this.moveLayouts.get(index).getIdentity() == identity) {
                removeView(this.moveLayouts.get(index));
            }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads the container's current size on each draw and forwards it to all frames.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (this.moveLayouts != null) {
            int size = this.moveLayouts.size();
            for (int index = 0; index < size; index++)
                this.moveLayouts.get(index).setViewWidthHeight(this.viewWidth, this.viewHeight);
        }
    }

    public CustomDragViewHelper setOnCoordinateListener(CustomRockerView.CoordinateListener listener) {
        // Does nothing unless the last added view is a CustomRockerView, and returns this either
        // way.
        if ((this.dragView instanceof CustomRockerView)) {
            ((CustomRockerView) this.dragView).setOnCoordinateListener(listener);
        }
        return this;
    }

    public CustomDragViewHelper setOnShakeListener(CustomRockerView.CallBackMode callBackMode, CustomRockerView.DirectionMode directionMode, CustomRockerView.ShakerDirectionMode shakerDirectionMode, CustomRockerView.ShakeListener listener) {
        if ((this.dragView instanceof CustomRockerView)) {
            ((CustomRockerView) this.dragView).setCallBackMode(callBackMode).setOnShakeListener(directionMode, shakerDirectionMode, listener);
        }
        return this;
    }

    public CustomDragViewHelper setResponseMode(int mode) {
        // Does nothing unless the last added view is a CustomKeyView.
        if  (this.dragView instanceof CustomKeyView){
            ((CustomKeyView)this.dragView).setRespondMode(mode);
        }
        return this;
    }

    public CustomDragViewHelper setRockType(int mode) {
        if  (this.dragView instanceof CustomRockerView){
            ((CustomRockerView)this.dragView).setRockerType(mode);
        }
        return this;
    }

    public void setShowDialogListener(CustomMoveLayout.ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }

    public CustomDragViewHelper setTextAndHint(String text, String hint, boolean isMouse) {
        // Passes the text, hint and mouse flag to the last added key view.
        if (this.dragView instanceof CustomKeyView){
            ((CustomKeyView) this.dragView).setTextAndHint(text,hint,isMouse);
        }
        return this;
    }

    public CustomDragViewHelper setVirtualKeyboardCall(VirtualKeyboardCall virtualKeyboardCall) {
        // The call is stored on this helper even when the last view is not a key view, but it is
        // forwarded only to a CustomKeyView.
        this.virtualKeyboardCall = virtualKeyboardCall;
        if (this.dragView instanceof CustomKeyView){
            ((CustomKeyView) this.dragView).setVirtualKeyboardCall(virtualKeyboardCall);
        }
        return this;
    }
}
