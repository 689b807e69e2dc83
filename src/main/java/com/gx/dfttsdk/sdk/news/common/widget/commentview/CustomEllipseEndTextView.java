/*
 * TextView that, once its layout has more than maxLines lines, rewrites its own text in onDraw so
 * that "..." ends line maxLines. An optional hint prefix is kept whole ahead of the truncated
 * remainder. The untruncated text is saved in fullText, and getText returns it so callers still
 * see the whole content. setMaxLines must be called with a positive value to enable this; at the
 * default of 0 the view draws as a plain TextView.
 */
package com.gx.dfttsdk.sdk.news.common.widget.commentview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <b>保证提示文字全部显示，省略号在第 maxLines 行行尾。<p/>
 */
public class CustomEllipseEndTextView extends TextView {
    private static final String ELLIPSIS_TEXT = "...";


    /**
     * When set, the full text is expected to begin with this prefix, because onDraw slices the
     * remainder from hintText.length().
     */
    private CharSequence hintText;//优先提示文字


    /**
     * Set on the first over-long draw; from then on getText returns this instead of the shortened
     * text.
     */
    private CharSequence fullText;
    /**
     * Measured once with the paint in use at the first truncation and reused afterwards.
     */
    private int ellipsisWidth;
    private int maxLines;

    public CustomEllipseEndTextView(Context context) {
        super(context);
    }

    public CustomEllipseEndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEllipseEndTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CharSequence getText() {
        if (fullText != null) {
            return fullText;
        }
        return super.getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // maxLines stays 0 until setMaxLines is called.
        if (maxLines <= 0) {
            super.onDraw(canvas);
            return;
        }
        Layout layout = super.getLayout();
        if (layout.getLineCount() > maxLines) {
            if (ellipsisWidth == 0) {
                ellipsisWidth = (int) getPaint().measureText(ELLIPSIS_TEXT);
            }

            fullText = super.getText();
            int contentWidth = layout.getWidth();
            // Width and end offset of line maxLines, the last line to show.
            int ellipsisLineWidth = (int) layout.getLineWidth(maxLines - 1);
            int ellipsisEnd = layout.getLineEnd(maxLines - 1);
            //超出一部分
            if (ellipsisWidth + ellipsisLineWidth > contentWidth) {
                float beyongWidth = ellipsisWidth + ellipsisLineWidth - contentWidth;
                int lineLength = (int) (beyongWidth / super.getTextSize());
                int ellipsisLoss = (beyongWidth % super.getTextSize() == 0) ? lineLength : lineLength + 1;
                ellipsisEnd -= ellipsisLoss;
            }
            if (TextUtils.isEmpty(hintText)) {
                // Setting the shorter text causes a new layout; the next draw fits within maxLines
                // and skips this block.
                super.setText(fullText.subSequence(0, ellipsisEnd) + ELLIPSIS_TEXT);
            } else {
                //先显示提示文字
                super.setText(hintText);
                // Rebuilt as the hint plus the slice after it, so the hint is never cut.
                super.append(fullText.subSequence(hintText.length(), ellipsisEnd) + ELLIPSIS_TEXT);
            }
        }
        super.onDraw(canvas);


    }


    public void setHintText(CharSequence hintText) {
        this.hintText = hintText;
        // Makes the hint the current text.
        super.setText(hintText);
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Stored here because onDraw reads this copy, not the TextView's own.
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }
}
