/*
 * Draws one draggable guide line as a RelativeLayout: a thin colored child view centered in a
 * transparent band that is linePadding wider on each side. A tap shows an aux panel in the parent
 * container with remove, grow and shrink buttons, and the listener is told so that other lines
 * close theirs. Dragging moves the band while keeping the visible line on screen. Resizing changes
 * the length in auxiStep steps between half and the full screen size. The position and length of
 * the visible line are written into lineConfig so they can be saved and later restored through the
 * second constructor.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.LineConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.ViewState;

public class VirtualLineView extends RelativeLayout implements View.OnClickListener{

    public interface OnLineActionListener{
        void removeLine(int identify);

        void lineClicked(int identify);
    }


    private int lineDirection;//0表示横向，1表示竖向
    private Context context;

    //原始坐标
    private float downRawX;
    private float downRawY;

    private float offsetX;
    private float offsetY;

    /**
     * Touch travel below this many pixels on both axes still counts as a tap.
     */
    private final float touchSlop = 20;
    private boolean pressed = false;

    public OnLineActionListener listener;
    private int identify;

    private View lineView;

    private int lineThick;//线的粗细
    private int linePadding;//线周围的透明区域
    private int auxiMargin;//辅助view距离线基准线的距离

    private int auxiStep;//线通过按钮放大缩小的步进
    private View auxiView;
    private boolean auxiShown = false;//当前辅助布局是否显示

    private int lineLength;//线的长度
    private RelativeLayout.LayoutParams outerParams;
    private RelativeLayout.LayoutParams lineParams;

    private Point screenSize = new Point();
    private int screenWidth,screenHeight;

    private ViewGroup container;
    /**
     * Posted on every touch while GlobalConfig.keyboardEditMode is set.
     */
    private ViewState viewEvent;

    /**
     * Holds the left and top of the visible line, not of the outer band. The band's cross-axis
     * coordinate is shifted by linePadding from the line's.
     */
    private LineConfig lineConfig;

    /**
     * offsetX and offsetY place the outer band. The config gets the line's own position, so a
     * horizontal line placed at offsetY 780 is stored with top 780 + linePadding.
     */
    public VirtualLineView(Context context, int screenWidth, int screenHeight, int offsetX, int offsetY, int lineDirection, int length, ViewGroup container, OnLineActionListener listener) {
        super(context);
        this.context = context;
        this.container = container;
        this.lineLength = length;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // Must run before lineConfig is built, because linePadding is read there.
        initDimens();

        this.lineDirection = lineDirection;
        this.listener = listener;
        if(this.lineDirection == 0){
            lineConfig = new LineConfig(offsetX,offsetY + linePadding,lineDirection,length);
        }else if(this.lineDirection == 1){
            lineConfig = new LineConfig(offsetX + linePadding,offsetY,lineDirection,length);
        }

        initViews(context,offsetX,offsetY);
    }

    public VirtualLineView(Context context,int screenWidth,int screenHeight,LineConfig lineConfig,ViewGroup container,OnLineActionListener listener){
        super(context);
        this.context = context;
        this.container = container;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.listener = listener;

        initDimens();

        // Returning here, and for an unknown direction below, leaves the view with no child views.
        if(lineConfig == null) return;

        this.lineConfig = lineConfig;

        int line_length = lineConfig.getLineLength();
        this.lineDirection = lineConfig.getLineDirection();

        int offsetX = 0;
        int offsetY = 0;
        if(lineDirection == 0){
            // Clamps the saved length to between half the screen and the full screen. With a 1920
            // px width, 500 becomes 960, 2500 becomes 1920, and 1200 stays 1200.
            this.lineLength = line_length >= (screenWidth/2) ? line_length > screenWidth ? screenWidth : line_length : screenWidth/2;
            offsetX = lineConfig.getLineLeft();
            // Subtracting linePadding reverses what the first constructor added, turning the
            // stored line position back into the band position.
            offsetY = lineConfig.getLineTop() - linePadding;
        }else if(lineDirection == 1){
            this.lineLength = line_length >= (screenHeight/2) ? line_length > screenHeight ? screenHeight : line_length : screenHeight/2;
            offsetX = lineConfig.getLineLeft() - linePadding;
            offsetY = lineConfig.getLineTop();
        }else{
            return;
        }
        initViews(context,offsetX,offsetY);
    }

    private void initDimens(){
        lineThick = getResources().getDimensionPixelOffset(R.dimen.px3);
        linePadding = getResources().getDimensionPixelOffset(R.dimen.px24);
        auxiMargin = getResources().getDimensionPixelOffset(R.dimen.px10);
        screenSize.set(screenWidth,screenHeight);
    }

    private void initViews(Context context, int offsetX, int offsetY){
        viewEvent = new ViewState(false, ViewState.TYPE_SECOND);

        if(lineDirection == 0){
            // Five steps cover the whole range from half the screen to the full screen. For
            // example, a 1920 px width gives steps of 192 px.
            auxiStep = screenWidth/2/5;
            // Clamped here as well because the first constructor stores the length unchecked.
            if(lineLength < screenWidth/2) lineLength = screenWidth/2;
            if(lineLength > screenWidth) lineLength = screenWidth;
        }else if(lineDirection == 1){
            auxiStep = screenHeight/2/5;

            if(lineLength < screenHeight/2) lineLength = screenHeight/2;
            if(lineLength > screenHeight) lineLength = screenHeight;
        }

        // Both sizes are overwritten by setLineLength; the inner line fills the band and is
        // centered in it.
        outerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lineParams.addRule(CENTER_IN_PARENT);

        setX(offsetX);
        setY(offsetY);

        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#8000ffd8"));
        setLineLength(lineLength);
        addView(lineView);

        if(lineDirection == 0){
            auxiView = LayoutInflater.from(this.context).inflate(R.layout.dl_virtual_keyboard_hline_auxi,null);
        }else if(lineDirection == 1){
            auxiView = LayoutInflater.from(this.context).inflate(R.layout.dl_virtual_keyboard_vline_auxi,null);
        }

        auxiView.findViewById(R.id.dl_virtual_line_remove).setOnClickListener(this);
        auxiView.findViewById(R.id.dl_virtual_line_add).setOnClickListener(this);
        auxiView.findViewById(R.id.dl_virtual_line_reduce).setOnClickListener(this);
        // Registering a listener makes the panel background clickable, so taps on it are consumed.
        // onClick deliberately ignores this id.
        auxiView.findViewById(R.id.dl_virtual_line_auxi).setOnClickListener(this);
    }

    /**
     * The inflated view gets a fixed 400 by 100 px size. The gravity centers the children along
     * the line's axis.
     */
    public void addAuxiView(int layoutId){
        View view = LayoutInflater.from(context).inflate(layoutId,null);
        addView(view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = 400;
        params.height = 100;

        if(lineDirection == 0){
            setGravity(Gravity.CENTER_HORIZONTAL);
        }else if(lineDirection == 1){
            setGravity(Gravity.CENTER_VERTICAL);
        }
        view.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(GlobalConfig.keyboardEditMode){
            EventBus.getDefault().post(viewEvent);
        }
        float distanceX = event.getRawX();
        float distanceY = event.getRawY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                downRawX = distanceX;
                downRawY = distanceY;
                // Distance from the finger to the view origin. Adding it back to the raw position
                // during a move keeps the grab point under the finger.
                offsetX = getX() - event.getRawX();
                offsetY = getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Counts as a tap only if the finger ended within the slop on both axes and no
                // earlier move went past it. The tap shows the highlight and the panel, and the
                // listener then closes the panels of the other lines.
                if(Math.abs(distanceX - downRawX) < touchSlop && Math.abs(distanceY - downRawY) < touchSlop && pressed){
                    //do click : 展现放大缩小、移除等button
                    setBackground(getResources().getDrawable(R.drawable.dl_shape_gkeyboard_linebg));
                    auxiShown = true;
                    showAuxi();
                    if(listener != null){
                        listener.lineClicked(identify);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Once pressed is false it stays false for the rest of the gesture, so moving back
                // near the start point does not turn a drag into a tap.
                if(Math.abs(distanceX - downRawX) < touchSlop && Math.abs(distanceY - downRawY) < touchSlop && pressed){
                    //未超出点击阈值，仍视为点击
                    pressed = true;
                }else{
                    pressed = false;

                    float x = event.getRawX() + offsetX;
                    float y = event.getRawY() + offsetY;

                    if(lineDirection == 0){
                        if(x < 0) x = 0;
                        if(x + getMeasuredWidth() > screenSize.x) x = screenSize.x - getMeasuredWidth();

                        // The band may go up to -linePadding, so the visible line can touch the
                        // top edge while the transparent band hangs off screen. The bottom limit
                        // works the same way: on a 1080 px screen, y stops at 1080 - lineThick -
                        // linePadding, which puts the line's lower edge at 1080.
                        if(y < -linePadding) y = -linePadding;
                        if(y + linePadding + lineThick > screenSize.y) y = screenSize.y - lineThick - linePadding;

                        if(lineConfig != null){
                            // Saves the line's own position, the band top plus linePadding,
                            // matching what the constructors expect.
                            lineConfig.setLineLeft((int)x);
                            lineConfig.setLineTop((int)(y + linePadding));
                        }
                    }else if(lineDirection == 1){
                        if(x + linePadding < 0){
                            x = -linePadding;
                        }
                        if(x + linePadding + lineThick > screenSize.x){
                            x = screenSize.x - lineThick - linePadding;
                        }
                        if(y < 0){
                            y = 0;
                        }
                        if(y + getMeasuredHeight() > screenSize.y){
                            y = screenSize.y - getMeasuredHeight();
                        }
                        if(lineConfig != null){
                            lineConfig.setLineLeft((int)(x + linePadding));
                            lineConfig.setLineTop((int)y);
                        }
                    }

                    setX(x);
                    setY(y);
                    // Moves the panel along with the line; it does nothing when the panel is not
                    // shown.
                    showAuxi();
                }

                break;
            default:
                break;
        }
        // Every event is consumed, so touches never reach views under the band.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.dl_virtual_line_remove){
            //移除此线
            removeLine();
        }else if(id == R.id.dl_virtual_line_add){
            increaseAuxi();
        }else if(id == R.id.dl_virtual_line_reduce){
            reduceAuxi();
        }else if(id == R.id.dl_virtual_line_auxi){
            //点击辅助区域不做处理
        }
    }

    /**
     * The listener is told first, so the manager drops this line from its list and counters. After
     * that, the panel and this view are taken off the container. Nothing happens without a
     * container or a panel.
     */
    public void removeLine(){
        if(container != null && auxiView != null){
            if(listener != null) listener.removeLine(identify);
            container.removeView(auxiView);
            container.removeView(this);
        }
    }

    public void setOnLineRemoveListener(OnLineActionListener listener){
        this.listener = listener;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public LineConfig getLineConfig(){
        return lineConfig;
    }

    public int getLineThick(){
        return lineThick;
    }

    public int getLinePadding(){
        return linePadding;
    }

    /**
     * The outer band is lineThick + 2 * linePadding thick across the line, which gives a touch
     * area wider than the visible line. lineParams sizes the visible line itself. initViews calls
     * this before adding lineView.
     */
    public void setLineLength(int lineLength){
        this.lineLength = lineLength;
        if(lineDirection == 0){
            lineParams.width = lineLength;
            lineParams.height = lineThick;
            outerParams.width = lineLength;
            outerParams.height = lineThick + 2 * linePadding;
            lineView.setPadding(0,10,0,10);
        }else if(lineDirection == 1){
            lineParams.width = lineThick;
            lineParams.height = lineLength;
            outerParams.width = lineThick + 2 * linePadding;
            outerParams.height = lineLength;
            lineView.setPadding(10,0,10,0);
        }
        lineView.setLayoutParams(lineParams);
        setLayoutParams(outerParams);
    }

    /**
     * Grows by one auxiStep, then places the panel again for the new size and position.
     */
    public void increaseAuxi(){
        resizeLine(2,auxiStep);
        showAuxi();
    }

    public void reduceAuxi(){
        resizeLine(3, auxiStep);
        showAuxi();
    }

    public boolean isShowAuxi(){
        return auxiShown;
    }

    public void closeAuxi(){
        // The flag is cleared even when there is no container. The background returns to
        // transparent, which drops the tap highlight.
        auxiShown = false;
        if(container != null && auxiView != null){
            setBackgroundColor(Color.parseColor("#00000000"));
            container.removeView(auxiView);
        }
    }

    public void showAuxi(){
        if(auxiView != null && auxiShown){
            // The panel is added only when detached, so repeated calls do not add it twice.
            if(auxiView.getParent() == null){
                container.addView(auxiView);
            }
            // Posting waits for layout, so the panel's width and height are known before it is
            // placed.
            post(new Runnable() {
                @Override
                public void run() {
                    if(lineDirection == 0){
                        // Centers the panel along the line and puts it auxiMargin below the band.
                        // If it would reach the screen bottom, it goes auxiMargin above the band's
                        // top instead.
                        auxiView.setX(getX() + (lineLength - auxiView.getWidth())/2);

                        if(getY() + lineThick + auxiMargin + 2 * linePadding + auxiView.getHeight() >= screenHeight){
                            auxiView.setY(getY() - auxiMargin - auxiView.getHeight());
                        }else{
                            auxiView.setY(getY() + lineThick + auxiMargin + 2 * linePadding);
                        }

                    }else if(lineDirection == 1){
                        // Vertical case: the panel goes to the right of the band, or to the left
                        // if it would reach the right screen edge.
                        auxiView.setY(getY() + (lineLength - auxiView.getHeight())/2);

                        if(getX() + lineThick + auxiMargin + 2 * linePadding + auxiView.getWidth() >= screenWidth){
                            auxiView.setX(getX() - auxiMargin - auxiView.getWidth());
                        }else{
                            auxiView.setX(getX() + lineThick + auxiMargin + 2 * linePadding);
                        }
                    }
                }
            });
        }
    }

    //type为2时放大，为3时缩小
    private void resizeLine(int type, int step){
        // Shrinking stops at half the screen and growing stops at the full screen, matching the
        // clamps in initViews.
        if(type == 3){
            if(lineDirection == 0 && lineLength <= screenWidth/2) return;
            if(lineDirection == 1 && lineLength <= screenHeight/2) return;
        }
        if(type == 2){
            if(lineDirection == 0 && lineLength >= screenWidth) return;
            if(lineDirection == 1 && lineLength >= screenHeight) return;
        }
        if(lineDirection == 0){
            switch(type){
                case 2:
                    // Caps the step to the room left, using the measured width from the last
                    // layout pass.
                    if(getMeasuredWidth() + step > screenWidth) step = screenWidth - getMeasuredWidth();
                    // Grows around the center when there is room; otherwise it pins to an edge.
                    // With width 1920, band width 960 at x 900 and step 192: 900 + 960 + 96 passes
                    // 1920, so x becomes 1920 - 192 - 960 = 768 and the right edge lands on 1920.
                    float x = (getX() - step/2) < 0 ? 0 : ((getX() + getMeasuredWidth() + step/2) > screenWidth ? screenWidth - step - getMeasuredWidth() : getX() - step/2);
                    outerParams.width += step;
                    setX(x);
                    setLayoutParams(outerParams);
                    lineParams.width += step;
                    lineLength = outerParams.width;
                    // Without a config the new size is applied to the view but not saved, and the
                    // length update at the end is skipped.
                    if(lineConfig == null) return;
                    lineConfig.setLineLeft((int)x);
                    break;
                case 3:
                    // Shrinking never goes below half the screen. With width 1920, a band of 1056
                    // and step 192: 864 is under 960, so the step becomes 96.
                    if((getMeasuredWidth() - step) < screenWidth/2){
                        step = getMeasuredWidth() - screenWidth/2;
                    }
                    // Moving by half the step keeps the line's center in place.
                    x = getX() + step/2;
                    outerParams.width -= step;
                    setX(x);
                    setLayoutParams(outerParams);
                    lineParams.width -= step;
                    lineLength = outerParams.width;

                    if(lineConfig == null) return;
                    lineConfig.setLineLeft((int)x);
                    break;
                default:
                    return;
            }
        }else if(lineDirection == 1){
            switch(type){
                case 2:
                    // Same rule as the horizontal grow, applied to height and y.
                    if(getMeasuredHeight() + step > screenHeight) step = screenHeight - getMeasuredHeight();
                    float y = (getY() - step/2) < 0 ? 0 : ((getY() + getMeasuredHeight() + step/2) > screenHeight ? screenHeight - step - getMeasuredHeight() : getY() - step/2);
                    outerParams.height += step;
                    setY(y);
                    setLayoutParams(outerParams);
                    lineParams.height += step;
                    lineLength = outerParams.height;
                    if(lineConfig == null) return;
                    lineConfig.setLineTop((int)y);
                    break;
                case 3:
                    if((getMeasuredHeight() - step) < screenHeight/2){
                        step = getMeasuredHeight() - screenHeight/2;
                    }
                    y = getY() + step/2;
                    outerParams.height -= step;
                    setY(y);
                    setLayoutParams(outerParams);
                    lineParams.height -= step;
                    lineLength = outerParams.height;
                    if(lineConfig == null) return;
                    lineConfig.setLineTop((int)y);
                    break;
                default:
                    return;
            }
        }else{
            return;
        }
        // Reached for both directions when a config exists; this saves the new length.
        lineConfig.setLineLength(lineLength);
    }
}
