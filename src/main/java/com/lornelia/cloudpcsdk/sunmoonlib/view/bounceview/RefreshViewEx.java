/*
 * Replaces RefreshView's text-only hints with a text view plus an arrow image. The arrow flips
 * when the pull passes the release threshold and becomes a spinning loading image while
 * refreshing. The view can also draw a one-pixel divider across its top.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.bounceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

/**
 * 下拉刷新的头部控件
 */

public class RefreshViewEx extends RefreshView {
    TextView hintView;
    ImageView arrowView;
    Animation loadingAnimation;
    Animation arrowRotateUp;
    Animation arrowRotateDown;
    boolean arrowFlipped;

    int dividerColor;
    Paint dividerPaint;
    boolean refreshing;

    @Override
    protected void updatePullHint(int deltaY, float progress) {
        // Reaching full progress clears refreshing, so the next downward flip animates again.
        if (progress == 1f) refreshing = false;
        arrowView.setImageResource(R.mipmap.dl_sunmoonlib_load_arrow);
        hintView.setText(progress == 1 ? "释放立即刷新" : "下拉刷新");
        if (!arrowFlipped) {
            if (progress == 1) {
                arrowView.startAnimation(arrowRotateUp);
                arrowFlipped = true;
            }
        } else {
            // At full progress an already flipped arrow is left alone. Below it the arrow flips
            // back, without animation right after a refresh.
            if (progress == 1) return;
            if (!refreshing) arrowView.startAnimation(arrowRotateDown);
            arrowFlipped = false;
        }
    }

    @Override
    protected void showRefreshingHint() {
        arrowView.setImageResource(R.mipmap.dl_sunmoonlib_loading);
        hintView.setText("正在刷新...");
        arrowView.startAnimation(loadingAnimation);
        refreshing = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A value of -1 turns the divider off.
        if (dividerColor != -1) {
            if (dividerPaint == null) dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            canvas.drawRect(0, 0, canvas.getWidth(), 1, dividerPaint);
        }
    }
}
