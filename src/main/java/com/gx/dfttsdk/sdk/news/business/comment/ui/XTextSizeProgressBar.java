/*
 * A font-size slider that stacks a segmented background track with a draggable thumb image inside
 * a RelativeLayout. The thumb is placed only after layout, using the track's measured geometry,
 * and is then given the track width, margin and segment count so it can work out segment
 * positions. When the thumb reports a segment index, that index is mapped to a size string and
 * mode and forwarded to the registered listener. The container also handles touches itself:
 * lifting the finger asks the thumb to snap toward the touch x.
 */
package com.gx.dfttsdk.sdk.news.business.comment.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.util.ThemeUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

/**
 * 滑动字号的控件
 */
public class XTextSizeProgressBar extends RelativeLayout {

    private static final String TAG = XTextSizeProgressBar.class.getSimpleName();

    private Context context;

    private Bitmap bitmap; //控件显示的图片

    private XFingerImageView fingerView; //控制手指触摸滑动的图片

    private XSegmentView segmentView; //绘制分段的控件，属于背景

    private int lastX;

    private int lastY;

    private int downX;

    private int downY;

    private TextSizeChangeListener fontSizeChangeListener;

    public XTextSizeProgressBar(Context context) {
        this(context, null);
    }

    public XTextSizeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTextSizeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化操作
     */
    private void init() {
        // The segment view is added before the thumb, so it is drawn underneath as the background.
        segmentView = new XSegmentView(context);
        LayoutParams lp1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        segmentView.setLayoutParams(lp1);
        addView(segmentView); //将分段的view添加到父容器中
        // Day or night artwork is chosen from the config's night mode at construction time only; a
        // later mode change does not reload the bitmap.
        int resId = ThemeUtils.getAttrResId(context, DFTTSdkNewsConfig.getInstance().getNightMode() ? R.attr.dftt_text_size_slide_bar_night : R.attr.dftt_text_size_slide_bar);
        // Copying to ARGB_8888 with the mutable flag gives the thumb its own mutable bitmap rather
        // than the decoded one.
        bitmap = BitmapFactory.decodeResource(getResources(), resId).copy(Bitmap.Config.ARGB_8888, true);
        fingerView = new XFingerImageView(context);
        fingerView.setImageBitmap(bitmap);
        addView(fingerView); //将可触摸的view添加到父容器中
        // Posted so that it runs after the first measure and layout, when the segment view's
        // measured width and line positions are available. The margins centre the bitmap on the
        // start of the line: with a line margin of 40 and a bitmap 30 wide, leftMargin is 40 - 15
        // = 25.
        post(new Runnable() {
            @Override
            public void run() {
                LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.leftMargin = segmentView.getLineMargin() - bitmap.getWidth() / 2;
                lp2.topMargin = segmentView.getHorizontalLineCenter() - bitmap.getHeight() / 2;
                fingerView.setLayoutParams(lp2);
                fingerView.setSegmentLayout(segmentView.getMeasuredWidth(), segmentView.getLineMargin(), segmentView.getSegmentNum());
            }
        });
        fingerView.setOnTextSizeProgressChangeListener(new XFingerImageView.TextSizeProgressChangeListener() {
            @Override
            public void onProgressChanged(int type) {
                int mode = 0;
                String textSize = "";
                // Maps segment index to text size: 0→"15", 1→"17", 2→"19", 3→"21", 4→"22". Any
                // other index falls through to the default, which gives "17" with mode 1.
                switch (type) {
                    case 1:
                    default:
                        textSize = "17";
                        mode = 1;
                        break;
                    case 2:
                        textSize = "19";
                        mode = 2;
                        break;
                    case 3:
                        textSize = "21";
                        mode = 3;
                        break;
                    case 4:
                        textSize = "22";
                        mode = 4;
                        break;
                    case 0:
                        textSize = "15";
                        mode = 0;
                        break;
                }
                // The listener stays null until setOnFontSizeChangeCallBack is called; until then,
                // changes are dropped.
                if (!ObjectUtils.isEmpty(fontSizeChangeListener)) {
                    fontSizeChangeListener.onFontSizeChanged(textSize+"", mode);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the whole gesture coming to this view. Only
        // ACTION_UP moves the thumb, using the x where the finger lifted.
        switch (event.getAction()) {
            // Resets both the down point and the last point, so each gesture starts from its own
            // origin.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = lastX - (int) event.getX();
                int dy = lastY - (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (fingerView != null) {
                    fingerView.moveToCenter(lastX);
                }
                break;
        }
        return true;
    }

    /**
     * 初始化字号
     */
    public void setFontSizeMode(int mode) {
        // fingerView is created in the constructor, so it already exists here, even before the
        // posted layout step has run.
        this.fingerView.setFontSizeMode(mode);
    }

    /**
     * 设置字号切换的监听器
     */
    public void setOnFontSizeChangeCallBack(TextSizeChangeListener textSizeChangeListener) {
        this.fontSizeChangeListener = textSizeChangeListener;
    }

    /**
     * Receives the size as text, such as "19", and its mode from 0 to 4.
     */
    public interface TextSizeChangeListener {
        void onFontSizeChanged(String fontSizeText, int fontSizeType);
    }
}
