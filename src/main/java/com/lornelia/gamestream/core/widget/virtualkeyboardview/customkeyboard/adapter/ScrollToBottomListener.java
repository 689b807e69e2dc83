/*
 * Declares one no-argument callback, which RecyclerViewScrollListener invokes when scrolling stops
 * at the end.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

public interface ScrollToBottomListener {
    /**
     * 滚动到底部
     */
    void onScrollToBottom();
}
