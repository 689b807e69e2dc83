/*
 * Calls GalleryPresenter makes on its screen: get the toolbar and the image pager, and set the
 * pager's adapter and first page.
 */
package com.lornelia.gamestream.core.ui.gallery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.lornelia.base.BaseStreamCallbacks;

/**
 * 查看大图的 View 接口
 */

public interface GalleryView extends BaseStreamCallbacks {

    Toolbar getToolbar();

    /**
     * Sets the adapter, then shows currentItem, a 0-based index.
     */
    void initContainer(PagerAdapter adapter, int currentItem);

    ViewPager getVpGallery();

}
