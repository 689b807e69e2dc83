/*
 * Binds the list footer used while paging keyboard layouts to its layout and to the child views
 * for the loading, failed and end states; each of these ids must exist in that layout.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import com.lornelia.dlbaselib.recyclerview.loadmore.LoadMoreView;
import com.lornelia.gamestream.core.R;

public class KeyboardLoadMoreView extends LoadMoreView {

	@Override
	public int getLayoutId() {
		return R.layout.dl_keyboard_loadmore;
	}

    @Override    protected int getLoadingViewId() {
        return R.id.ll_load_more_loading_view;
    }

    @Override    protected int getLoadFailViewId() {
        return R.id.frame_load_more_failed;
    }

    @Override    protected int getLoadEndViewId() {
        return R.id.frame_load_more_end;
    }
}
