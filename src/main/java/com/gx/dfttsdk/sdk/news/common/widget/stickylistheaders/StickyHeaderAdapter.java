/*
 * Adds sections to a list adapter. A section is a run of adjacent rows that share a header id, and
 * each section has its own header view.
 */
package com.gx.dfttsdk.sdk.news.common.widget.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections, each with a header view.
 */
public interface StickyHeaderAdapter extends ListAdapter {

    /** Rows with the same id are in one section. */
    long getHeaderId(int position);

    /**
     * Builds the header view for the section of the row at the position.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
