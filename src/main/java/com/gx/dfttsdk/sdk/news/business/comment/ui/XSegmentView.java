/*
 * Draws the static track of a text-size slider, a horizontal line with segmentNum + 1 evenly
 * spaced ticks. It labels the first tick small, the second standard and the right end large. Sizes
 * come from dp values and dimension resources in the constructor. The line and text colors are
 * theme attributes picked by the night-mode flag at that moment. getLineMargin,
 * getHorizontalLineCenter and getSegmentNum expose the track's geometry to callers.
 */
package com.gx.dfttsdk.sdk.news.business.comment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

public class XSegmentView extends View {

    private final int defaultSegments = 4;
    /**
     * lineMargin is the inset of the first and last tick from each side; segmentWidth is
     * recomputed in every onDraw.
     */
    private int lineMargin = 100, segmentNum = 4, segmentWidth = 0;
    private int topPadding;
    private int lineStrokeWidth, tickLength, textAreaHeight, labelHeight;
    private float smallTextSize, mediumTextSize, largeTextSize;
    private String smallLabel ="小", largeLabel = "大", standardLabel ="标准";
    private Paint linePaint, textPaint;
    /**
     * Top of the ticks, fixed in initDimens; the horizontal line sits tickLength below it.
     */
    private int lineY = 0;
    private Context context;

    public XSegmentView(Context context) {
        this(context, null);
    }

    public XSegmentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDimens();
    }

    private void initDimens() {
        topPadding = DensityUtils.dpToPx(10f);
        lineStrokeWidth = DensityUtils.dpToPx(1f);
        tickLength = DensityUtils.dpToPx(5f);
        textAreaHeight = DensityUtils.dpToPx(33f);
        lineMargin = getResources().getDimensionPixelSize(R.dimen.shdsn_dialog_x_segment_view_lr_maigine);
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.shdsn_news_detail_txt_size_11);
        mediumTextSize = getResources().getDimensionPixelSize(R.dimen.shdsn_news_detail_txt_size_14);
        largeTextSize = getResources().getDimensionPixelSize(R.dimen.shdsn_news_detail_txt_size_22);
        // initPaints must run before lineY is computed because it sets labelHeight, which is 0
        // until then.
        initPaints();

        lineY = labelHeight + topPadding + textAreaHeight;

    }

    private void drawSegments(Canvas canvas) {
        // With width 1080, lineMargin 100 and segmentNum 4, segmentWidth is 220 and ticks fall at
        // x = 100, 320, 540, 760 and 980, each from lineY down to lineY + tickLength.
        for (int i = 0; i < segmentNum + 1; i++) {
            canvas.drawLine(lineMargin + i * segmentWidth, lineY, lineMargin + i * segmentWidth, lineY + tickLength, linePaint);
        }
        // The line joins the tick bottoms and ends at getWidth() - lineMargin - 0.5; since
        // segmentWidth is rounded down, width 1082 gives 220, so the last tick is at 980 while the
        // line ends at 981.5.
        canvas.drawLine(lineMargin, lineY + tickLength, getWidth() - lineMargin - 0.5f, lineY + tickLength, linePaint);
    }

    private void drawLabel(Canvas canvas, String label, int x, int y) {
        int labelTop = y + topPadding;
        Rect bound = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bound);
        int height = bound.height();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // baselineY centers the font's top-to-bottom box on labelTop; the drawn y then moves up by
        // the glyph height and by half of how much shorter this label is than labelHeight, and x
        // is shifted left by half the glyph width to center the label on x.
        int baselineY = labelTop + (fm.top - fm.bottom) / 2 - fm.top;
        canvas.drawText(label, x - bound.width() / 2, baselineY - bound.height() - (labelHeight - height) / 2, textPaint);
    }

    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This gray is replaced in both branches below by the theme color.
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The night-mode flag is read only here, from the constructor, so a later change does not
        // recolor this view.
        if (DFTTSdkNewsConfig.getInstance().getNightMode()){
            textPaint.setColor(ThemeAttrs.getColorAttrSafe(context,R.attr.dftt_comment_setting_dialog_text_progress_text_color_night));
            linePaint.setColor(ThemeAttrs.getColorAttrSafe(context,R.attr.dftt_comment_setting_dialog_text_progress_text_color_night));
        }else{
            textPaint.setColor(ThemeAttrs.getColorAttrSafe(context,R.attr.dftt_comment_setting_dialog_text_progress_text_color));
            linePaint.setColor(ThemeAttrs.getColorAttrSafe(context,R.attr.dftt_comment_setting_dialog_text_progress_text_color));
        }
        // labelHeight is measured from the large label at the large size and is the reference
        // height drawLabel compares each label against.
        textPaint.setTextSize(largeTextSize);
        textPaint.setStyle(Paint.Style.STROKE);
        Rect bound = new Rect();
        textPaint.getTextBounds(largeLabel, 0, largeLabel.length(), bound);
        labelHeight = bound.height();
    }

    public int getHorizontalLineCenter() {
        return lineY + tickLength;
    }

    public int getLineMargin() {
        return lineMargin;
    }

    public int getSegmentNum() {
        return segmentNum;
    }

    public void setSegmentNum(int segmentNum) {
        // Only stores the value, with no invalidate, so it shows on the next draw; 0 makes onDraw
        // divide by zero.
        this.segmentNum = segmentNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on each draw from the current width, so it follows size changes.
        segmentWidth = (getWidth() - lineMargin * 2) / segmentNum;
        textPaint.setTextSize(smallTextSize);
        // All three labels share textPaint, so its size is set before each one; each label is
        // centered on its tick x and placed relative to half the measured height.
        drawLabel(canvas, smallLabel, lineMargin, getMeasuredHeight() / 2);
        textPaint.setTextSize(mediumTextSize);
        drawLabel(canvas, standardLabel, lineMargin + segmentWidth, getMeasuredHeight() / 2);
        textPaint.setTextSize(largeTextSize);
        drawLabel(canvas, largeLabel, getMeasuredWidth() - lineMargin, getMeasuredHeight() / 2);
        drawSegments(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
