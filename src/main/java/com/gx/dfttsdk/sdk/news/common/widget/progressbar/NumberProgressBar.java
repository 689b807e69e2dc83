/*
 * Draws a horizontal progress line with a percentage label riding at its end: the reached part in
 * red, then the label, then the grey remainder, all on the vertical centre. Stroke widths and text
 * size are scaled from dp and sp by the display density.
 */
package com.gx.dfttsdk.sdk.news.common.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin progress bar with the percentage written at its head.
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        reached.setColor(0xfff44b50);
        reached.setStrokeWidth(2 * density);
        unreached.setColor(0xffe3e3e3);
        unreached.setStrokeWidth(density);
        text.setColor(0xfff44b50);
        text.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so 130 is shown as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the text plus half its size again as room, plus the padding; the width
        // is always whatever the parent offers.
        int h = (int) (text.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = (progress * 100 / max) + "%";
        float textWidth = text.measureText(label);
        float y = getHeight() / 2f;
        // The label's width is taken out of the line, so at 100% the label ends exactly at the
        // right padding. For example, width 300, no padding, a 30 px label at 50%: the reached
        // line runs 0..135, the label 135..165 and the rest 165..300.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float end = getPaddingLeft() + usable * progress / max;
        canvas.drawLine(getPaddingLeft(), y, end, y, reached);
        // Subtracting half of descent plus ascent centres the text vertically on the line.
        canvas.drawText(label, end, y - (text.descent() + text.ascent()) / 2, text);
        canvas.drawLine(end + textWidth, y, getWidth() - getPaddingRight(), y, unreached);
    }
}
