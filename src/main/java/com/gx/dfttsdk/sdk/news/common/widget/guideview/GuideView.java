package com.gx.dfttsdk.sdk.news.common.widget.guideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A dimmed layer over a container with the guide's pieces beside the highlighted view.
 */
public class GuideView {

    private final GuideViewBuilder builder;
    private FrameLayout layer;
    private FrameLayout container;
    private boolean checkLocation;

    GuideView(GuideViewBuilder builder) {
        this.builder = builder;
    }

    /** Waits until the highlighted view has a place on screen before showing. */
    public void setCheckLocation(boolean check) {
        this.checkLocation = check;
    }

    public void show(final Context context, final FrameLayout parent) {
        if (parent == null || layer != null) {
            return;
        }
        final View target = builder.targetView;
        if (checkLocation && target != null && target.getWidth() == 0) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    show(context, parent);
                }
            });
            return;
        }
        container = parent;
        layer = new FrameLayout(context);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
        // Set after the listener, which would make the layer clickable again.
        layer.setClickable(!builder.outsideTouchable);
        Rect targetRect = new Rect();
        if (target != null) {
            int[] loc = new int[2];
            int[] parentLoc = new int[2];
            target.getLocationOnScreen(loc);
            parent.getLocationOnScreen(parentLoc);
            targetRect.set(loc[0] - parentLoc[0], loc[1] - parentLoc[1],
                    loc[0] - parentLoc[0] + target.getWidth(), loc[1] - parentLoc[1] + target.getHeight());
        }
        float density = context.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (GuideViewProvider c : builder.components) {
            View v = c.createView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            lp.leftMargin = targetRect.left + (int) (c.getOffsetX() * density);
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int top = c.getGravity() == Gravity.TOP ? targetRect.top - v.getMeasuredHeight() : targetRect.bottom;
            lp.topMargin = Math.max(0, top + (int) (c.getOffsetY() * density));
            layer.addView(v, lp);
        }
        parent.addView(layer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (layer == null) {
            return;
        }
        if (container != null) {
            container.removeView(layer);
        }
        layer = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
