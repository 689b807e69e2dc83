/*
 * Draws the 27 index letters in equal horizontal bands down the view. A touch or drag maps its y
 * position to a band, tells the listener once per new letter, shows that letter in the prompt view
 * and repaints it in the chosen color. Lifting or cancelling the touch clears the choice and hides
 * the prompt.
 */
package com.gx.dfttsdk.sdk.news.common.widget.stickylistheaders.help;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar beside the city list: touching a letter tells the listener and shows the letter
 * in the prompt view.
 */
public class SideBar extends View {

    /**
     * The order here sets each letter's band from top to bottom.
     */
    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /** Told which letter is touched. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView promView;
    /**
     * Index of the touched letter, or -1 when none is touched.
     */
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11 sp, scaled by the user's font-size setting.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setPromView(TextView promView) {
        this.promView = promView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#f44b50") : Color.parseColor("#666666"));
            // The baseline sits 80% down the letter's band, so the glyph lies inside it.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A band index from y: with height 540, y = 100 gives 100 / 540 * 27 = 5, so "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // On lift or cancel the choice is always cleared, whatever the position.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (promView != null) {
                promView.setVisibility(INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Listeners hear each letter only once while the finger stays on it. A touch above or
        // below the view is ignored.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (promView != null) {
                promView.setText(LETTERS[index]);
                promView.setVisibility(VISIBLE);
            }
            invalidate();
        }
        // Always consumes the event, so the view keeps getting the move and up events of the
        // gesture.
        return true;
    }
}
