/*
 * Draws one line of text that scrolls from right to left over a rounded background, with an icon
 * to its left, and steps through a list of items. setNewMarqueeData either loads a list at once
 * through setMarqueeData or queues it in pendingItems until the current round ends. setMarqueeData
 * resets the index, recycles cached bitmaps, copies the texts and icon keys, and starts image
 * loads that fill bitmapCache, sized from bitmapWidth and bitmapHeight, which onMeasure or
 * setTextSize set. onDraw paints a frame, moves scrollX left by scrollSpeed and calls invalidate
 * to schedule the next frame. When the text has fully left the view, onDraw shows the next item,
 * or at the end of the list reloads from pendingItems.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lornelia.gamestream.core.io.sessionapp.GetMerryGoRoundRes;
import com.lornelia.gamestream.core.loader.DLImageLoader;
import com.lornelia.gamestream.core.loader.IDLImageCallback;
import com.lornelia.gamestream.core.utils.GSLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义跑马灯
 */
public class CustomMarqueTextView extends View {
    private String text;
    private Paint textPaint;
    private Paint bgPaint;
    private float scrollX;  //滚动的距离
    private float textWidth;  //字符串的长度
    private float centerY;  //纵向居中的Y坐标
    private int viewWidth;

    private int bitmapWidth;  //图标宽
    private int bitmapHeight;  //图标高

    private float textBaseY; // 基于底线的Y坐标
    private float rectTop; // 矩形顶部Y坐标
    private float rectPaddingX; // 矩形 内边距
    private float iconOffsetX; // 图标 横向偏移

    private final float defaultTextSize = 37f;
    private float scrollSpeed = 3;  //滚动的速度
    private boolean scrolling = true;//可以滚动

    private float cornerRadiusX;
    private float cornerRadiusY;

    private float textSize = defaultTextSize;//文字尺寸
    private int textColor = 0xFF000000;//文字颜色

    private int viewHeight;

    /**
     * Keys are an icon URL or, for items with no URL, the item index as a string; a value stays
     * null until its image has loaded.
     */
    private Map<String, Bitmap> bitmapCache; // 预加载 Bitmap

    private Bitmap currentBitmap;
    private int loopCount = 0; // 循环次数
    private int repeatLimit = 1;  // 循环次数控制
    private int currentIndex = 0;
    private List<String> textList; // 预存 text
    private List<String> iconKeys; // 预存 icon url
    private RectF rect; // 文本区域预分配
    private int loopInterval = 1000; //循环间隔
    private List<GetMerryGoRoundRes.GMGRItem> pendingItems; //拿到的新数据 可能一轮没走完

    private boolean needsReload = true;  //是否重新加载数据，只会在数据结束后一下次轮询和正常走动间生效 为true 需要重新加载

    public CustomMarqueTextView(Context context) {
        super(context);
        initPaints();
    }

    public CustomMarqueTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CustomMarqueTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Under EXACTLY the spec size is used; otherwise the width is the text width plus horizontal
     * padding, capped for AT_MOST. For example, a 200px text with 10px padding on each side under
     * AT_MOST 180 gives 180.
     */
    private int measureWidth(int wms) {
        int result = 0;
        int widthSpecMode = MeasureSpec.getMode(wms);
        int widthSpecSize = MeasureSpec.getSize(wms);
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            result = widthSpecSize;
        } else {
            // 计算实际需要的宽度
            int textWidth = (int) textPaint.measureText(text);
            result = textWidth + getPaddingLeft() + getPaddingRight();

            if (widthSpecMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, widthSpecSize);
            }
        }
        return result;
    }

    private int measureHeight(int hms) {
        int result = 0;
        int heightSpecMode = MeasureSpec.getMode(hms);
        int heightSpecSize = MeasureSpec.getSize(hms);
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            result = heightSpecSize;
        } else {
            // 计算实际需要的高度
            int textHeight = (int) textPaint.getTextSize();
            result = textHeight + getPaddingTop() + getPaddingBottom();

            if (heightSpecMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, heightSpecSize);
            }
        }
        return result;
    }

    /**
     * Called from every constructor, so the paints and collections are never null in later
     * methods.
     */
    private void initPaints() {
        setClickable(false);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#59000000"));

        iconKeys = new ArrayList<>();
        bitmapCache = new HashMap<>();
        textList = new ArrayList<>();
        rect = new RectF();
        pendingItems = new ArrayList<>();
    }

    private void showNextText() {
        if (textList.size() > 0) {
            text = textList.get(currentIndex);
        }
        // Starts the new text at the right edge; requestLayout makes onMeasure recompute textWidth
        // for the new string.
        scrollX = viewWidth; // 重置滚动位置
        requestLayout();
    }

    /**
     * 设置跑马灯数据
     *
     * @param mMarqueeData
     */
    private void setMarqueeData(List<GetMerryGoRoundRes.GMGRItem> mMarqueeData) {
        // The index restarts because the lists below are rebuilt from the new data.
        currentIndex = 0; // 重置索引
        iconKeys.clear();
        // Old bitmaps are recycled before the map is cleared, since no entry would refer to them
        // afterwards.
        for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap value = entry.getValue();
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
        }
        text = ""; //下一个圈开始前 先让文本内容为空
        bitmapCache.clear();
        textList.clear();
        int l = mMarqueeData == null ? 0 : mMarqueeData.size();
        for (int i = 0; i < l; i++) {
            // Keys line up by index with textList; items with the same URL share one cache entry.
            iconKeys.add(i, TextUtils.isEmpty(mMarqueeData.get(i).getIcon_url()) ? String.valueOf(i) : mMarqueeData.get(i).getIcon_url());
            textList.add(i, mMarqueeData.get(i).getTextInfo());
        }
        int size = iconKeys.size();
        for (int i = 0; i < size; i++) {
            final int index = i;
            // 初始化所有图片都设置为 null
            bitmapCache.put(iconKeys.get(i), null);
            DLImageLoader.getInstance().loadAsBitmap(getContext(), iconKeys.get(index), bitmapWidth, bitmapHeight, new IDLImageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onSuccess(String mode, Bitmap bitMap) {
                    // The result is stored under the key the callback passes as mode.
                    int bitmapRealWidth = bitMap.getWidth();
                    int bitmapRealHeight = bitMap.getHeight();
                    // A zero-sized bitmap is not stored, so its slot stays null.
                    if (bitmapRealWidth != 0 && bitmapRealHeight != 0) {
                        if (bitmapRealWidth != bitmapWidth || bitmapRealHeight != bitmapHeight) {
                            // Scales each side independently to the target size. For example, a
                            // 100x50 image with an 81x81 target gets factors 0.81 and 1.62.
                            float scaleWidth = (float) bitmapWidth / bitmapRealWidth;
                            float scaleHeight = (float) bitmapHeight / bitmapRealHeight;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            // 缩放到图标尺寸
                            bitmapCache.put(mode, Bitmap.createBitmap(bitMap, 0, 0, bitmapRealWidth, bitmapRealHeight, matrix, true));
                            GSLog.info("CMTV " + bitmapWidth + " x " + bitmapHeight + " " + bitMap.getHeight() + " x " + bitMap.getWidth() +
                                    " -2--mode: " + mode);
                        } else {
                            bitmapCache.put(mode, bitMap);
                            GSLog.info("CMTV " + bitmapRealWidth + " x " + bitmapRealHeight + "," + bitmapWidth + " x " + bitmapHeight + " -1--mode: " + mode);
                        }
                    }
                }

                @Override
                public void onFail(Throwable error) {
                }
            });
        }
        if (textList.size() > 0) {
            text = textList.get(0);
        }
        requestLayout();
    }

    public boolean isScroll() {
        return scrolling;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text draws nothing and schedules no further frame from here.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 计算矩形右边界
        int rectRight = viewWidth;
        // For any non-NaN scrollX one of the three tests holds, so the background ends at scrollX
        // + textWidth, the right edge of the text.
        if (scrollX <= 0 || (textWidth - scrollX <= 0) || (scrollX > 0 && scrollX <= textWidth)) {
            rectRight = (int) (scrollX + textWidth);
        }
        if (bitmapCache.size() > 0) {
            // iconKeys uses the same index as textList, so the icon follows the text being shown.
            currentBitmap = bitmapCache.get(iconKeys.get(currentIndex));
        }
        // 背景矩形
        rect.left = scrollX - rectPaddingX;
        rect.top = rectTop;
        rect.right = rectRight + rectPaddingX;
        rect.bottom = (int) (centerY + viewHeight);
        canvas.drawRoundRect(rect, cornerRadiusX, cornerRadiusY, bgPaint);
        // 文字绘制
        canvas.drawText(text, scrollX, textBaseY, textPaint);
        // 图标绘制
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            // The icon sits iconOffsetX to the left of the text start and is centred vertically on
            // centerY.
            canvas.drawBitmap(currentBitmap,
                    scrollX - iconOffsetX,
                    centerY - currentBitmap.getHeight() / 2, null);
        }
        if (!scrolling) {
            return;
        }
        scrollX -= scrollSpeed;
        // The switch happens only once scrollX is below minus textWidth. For example, with
        // textWidth 300 the text's right edge has to pass the left edge, at scrollX -300.
        if (Math.abs(scrollX) > textWidth) {
            if (scrollX < 0) {
                // 当前文本滚出，切换到下一条
                loopCount++;
                currentIndex++;
                // The end of the list is reached only when the list is not empty.
                if (textList.size() > 0 && currentIndex >= textList.size()) {
                    // 轮循播放完毕，重新设置数据
                    setMarqueeData(pendingItems);
                    // setMarqueeData has already copied the queued items into its own lists, so
                    // clearing the queue afterwards loses nothing.
                    pendingItems.clear();
                    // When nothing was queued, the next setNewMarqueeData call loads its data at
                    // once instead of queueing it.
                    needsReload = textList.isEmpty();
                } else {
                    showNextText();
                }
            }
        }
        // Each frame requests the next one, so scrollSpeed is pixels moved per frame.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textWidth = textPaint.measureText(text);
        GSLog.info("CMTV -onMeasure--> " + textWidth + " ,mTextStr--> " + text + " ,bitmap is NULL " + (!bitmapCache.isEmpty() && bitmapCache.get(currentIndex) == null));
        // Every layout pass restarts the scroll, so any requestLayout below sends the text back to
        // the right edge.
        scrollX = viewWidth + getPaddingLeft();
        centerY = getPaddingTop() + Math.abs(textPaint.ascent());

        // 测量控件宽度
        viewWidth = measureWidth(widthMeasureSpec);

        // 测量控件高度
        viewHeight = measureHeight(heightMeasureSpec);

        // 设置测量后的尺寸
        setMeasuredDimension(viewWidth, (int) (viewHeight * 2.2f));

        // With textSize 37 this gives an 81px icon, a corner radius of 9.25, rectPaddingX 12,
        // rectTop 7 and iconOffsetX 97.
        bitmapWidth = (int) (textSize * 2.2f);
        bitmapHeight = (int) (textSize * 2.2f);
        cornerRadiusX = textSize / 4;
        cornerRadiusY = textSize / 4;

        textBaseY = centerY + viewHeight / 2;
        rectPaddingX = (int) (textSize * 0.35);
        rectTop = (int) (textSize * 0.2);
        iconOffsetX = (int) (textSize * 2.2f * 1.2);
    }

    /**
     * The interval is given in seconds and stored in milliseconds.
     */
    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval * 1000;
        requestLayout();
    }

    public void setNewMarqueeData(List<GetMerryGoRoundRes.GMGRItem> newData) {
        // Null or empty data is ignored, and the current content keeps playing.
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // Data loads at once only when nothing is queued and needsReload is set; otherwise it
        // waits for onDraw to finish the current round.
        if (pendingItems.isEmpty() && needsReload) {
            setMarqueeData(newData);
            needsReload = false;
        } else {
            pendingItems.addAll(newData);
        }
    }

    public void setScroll(boolean scroll) {
        scrolling = scroll;
        invalidate();
    }

    /**
     * Replaces the list with one entry; iconKeys and bitmapCache are left as they are.
     */
    public void setText(String mTextStr) {
        this.text = mTextStr;
        if (TextUtils.isEmpty(this.text)) {
            this.text = "";
        }
        textList.clear();
        textList.add(0, this.text);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int mTextColor) {
        textColor = mTextColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(float mTextSize) {
        this.textSize = mTextSize;
        // Only the icon size is recomputed here; onMeasure recomputes the rest of the geometry
        // from textSize.
        loopCount = 0;
        bitmapWidth = (int) (textSize * 2.2f);
        bitmapHeight = (int) (textSize * 2.2f);
        requestLayout();
        invalidate();
    }

    public void setTextVelocity(int mTextVelocity) {
        // The speed is in pixels per frame, and requestLayout restarts the scroll from the right
        // edge.
        this.scrollSpeed = mTextVelocity;
        requestLayout();
        invalidate();
    }

    /**
     * 设置轮播次数
     *
     * @param mMarqueeRepeateLimit
     */
    public void setmMarqueeRepeateLimit(int mMarqueeRepeateLimit) {
        // Stored only; requestLayout also restarts the current scroll.
        this.repeatLimit = mMarqueeRepeateLimit;
        requestLayout();
        invalidate();
    }
}
