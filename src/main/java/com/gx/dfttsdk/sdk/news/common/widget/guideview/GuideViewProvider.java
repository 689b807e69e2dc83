/*
 * Supplies one piece of a guide. On each show, GuideView asks the provider for its gravity and dp
 * offsets and places the view it creates with the given inflater.
 */
package com.gx.dfttsdk.sdk.news.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of a guide, placed beside the highlighted view: above (Gravity.TOP) or below it, moved
 * by the offset (dp).
 */
public interface GuideViewProvider {

    /** The kind of piece. */
    int getType();

    int getGravity();

    int getOffsetX();

    int getOffsetY();

    View createView(LayoutInflater inflater);
}
