/*
 * Collects a guide's settings through chained setters, each returning the builder; create() then
 * hands the builder itself to a new GuideView. The fields are package-private, and GuideView reads
 * them directly when it shows. Changes made to the builder after create() therefore still reach a
 * guide that has not been shown yet.
 */
package com.gx.dfttsdk.sdk.news.common.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link GuideView}: the view to highlight, the dimming, and the pieces shown beside it.
 */
public class GuideViewBuilder {

    /** Told when the guide shows and when it goes. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    /**
     * Default dimming is an alpha of 150 out of 255 on the black layer.
     */
    int alpha = 150;
    int highlightCorner;
    int highlightPadding;
    boolean overlayTarget;
    boolean outsideTouchable;
    boolean autoDismiss = true;
    boolean animationEnabled = true;
    OnVisibilityChangedListener listener;
    /**
     * Pieces are laid out in the order they were added; a piece added twice is shown twice.
     */
    final List<GuideViewProvider> components = new ArrayList<>();

    public GuideViewBuilder setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    /** Dimming (0-255). */
    public GuideViewBuilder setAlpha(int alpha) {
        // Clamped to the 0..255 range that Color.argb takes: 300 becomes 255 and -5 becomes 0.
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideViewBuilder setHighlightCorner(int corner) {
        this.highlightCorner = corner;
        return this;
    }

    public GuideViewBuilder setHighlightPadding(int padding) {
        this.highlightPadding = padding;
        return this;
    }

    public GuideViewBuilder setOverlayTarget(boolean overlay) {
        this.overlayTarget = overlay;
        return this;
    }

    public GuideViewBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    /** Whether a tap on the dimmed area closes the guide. */
    public GuideViewBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideViewBuilder setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
        return this;
    }

    public GuideViewBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideViewBuilder addComponent(GuideViewProvider component) {
        components.add(component);
        return this;
    }

    /**
     * The guide keeps this builder itself, not a copy, so later setter calls affect it.
     */
    public GuideView create() {
        return new GuideView(this);
    }
}
