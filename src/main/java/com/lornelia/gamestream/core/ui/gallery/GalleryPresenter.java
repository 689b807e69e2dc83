/*
 * Drives the gallery screen. It sets the toolbar as the action bar, reads the image list and start
 * index from the intent, builds the pager adapter, and keeps the title and currentPosition in step
 * with page changes. A SystemUiHider toggles on each tap on an image, and its listener fades and
 * slides the toolbar to match. While the user drags at either end, a toast says it is the first or
 * last image, at most once per two seconds. The lifecycle callbacks other than onCreate are empty.
 */
package com.lornelia.gamestream.core.ui.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import com.lornelia.base.IActivityPresenter;
import com.lornelia.base.systemui.SystemUiHider;
import com.lornelia.base.util.ViewUtils;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.adapter.GalleryVpAdapter;

import java.util.ArrayList;

/**
 * 查看大图，包括自动调用系统交互的全屏模式
 */

public class GalleryPresenter implements IActivityPresenter {

    private final GalleryActivity activity;
    private final GalleryView view;
    /**
     * Medium animation duration from ViewUtils, used for every toolbar show and hide.
     */
    private final int animTime;

    private SystemUiHider autoHideHelper;
    private int pageCount;
    /**
     * Set in onPageScrollStateChanged so that edge tips appear only during a user drag, not while
     * the pager settles.
     */
    private boolean isDragging = false;
    private ArrayList<String> imageList;
    private int currentPosition;
    private boolean tipCooldown = false;  // 防止首尾提示频繁弹出


    GalleryPresenter(GalleryActivity activity, GalleryView view) {
        this.activity = activity;
        this.view = view;
        animTime = ViewUtils.getMediumAnimTime(activity);
    }

    /**
     * CurrentItem is 1-based, so page index 2 of 5 shows the gallery title followed by (3/5).
     * Single-image galleries keep whatever title is already set.
     */
    private void updateTitle(int CurrentItem) {
        if (pageCount > 1 && activity !=null && activity.getSupportActionBar() !=null){
            activity.getSupportActionBar().setTitle(activity.getString(R.string.dl_gallery_title)+"("+CurrentItem+"/"+ pageCount +")");
        }
    }

    /**
     * currentPosition starts at the initial page and then changes in onPageSelected.
     */
    String getCurrentImage(){
        // imageList is filled in onCreate, so this must not be called before it.
        return imageList.get(currentPosition);
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        // 设置 toolbar
        activity.setSupportActionBar(view.getToolbar());
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // 全屏交互
        autoHideHelper = new SystemUiHider(activity, 3,
                2, new SystemUiHider.OnVisibilityChangeListener() {
            @Override public void onVisibilityChange(boolean visible) {
                if (visible) {
                    view.getToolbar().animate()
                            .alpha(1).translationY(0)
                            .setDuration(animTime).setInterpolator(new FastOutSlowInInterpolator())
                            .start();
                } else {
                    view.getToolbar().animate()
                            .alpha(0).translationY(-(view.getToolbar().getBottom()))
                            .setDuration(animTime).setInterpolator(new FastOutSlowInInterpolator())
                            .start();
                }
            }
        });
        // Starts with the toolbar and the system UI visible.
        autoHideHelper.show();

        imageList = activity.getIntent().getStringArrayListExtra("extra_image_list");
        int currentitem = activity.getIntent().getIntExtra("extra_image_position",0);
        currentPosition = currentitem;

        GalleryVpAdapter adapter = new GalleryVpAdapter(imageList ,
                new GalleryVpAdapter.OnTapListener() {
                    @Override
                    public void onTap() {
                        // Each tap on an image flips between showing and hiding the system UI and
                        // the toolbar.
                        autoHideHelper.toggle();
                    }
                });
        view.initContainer(adapter,currentitem);
        // pageCount is read after the adapter is set up. Both the title counter and the edge tips
        // do nothing when it is 1 or less.
        pageCount = imageList.size();
        view.getVpGallery().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrollStateChanged(int state) {
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING; // 如果正在被用户拖拽
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // At the first or last page, a drag past the edge leaves positionOffsetPixels at
                // 0. A middle page also passes this check when exactly aligned, which starts the
                // cooldown without showing a toast.
                if (pageCount > 1 && isDragging && 0 == positionOffsetPixels) {
                    if (!tipCooldown) {
                        tipCooldown = true;
                        if (0 == position) view.showToast(activity.getString(R.string.dl_tip_first_image));
                        else if (position == pageCount - 1) view.showToast(activity.getString(R.string.dl_tip_last_image));
                        // Posting to the pager clears the cooldown after 2000 ms.
                        view.getVpGallery().postDelayed(new Runnable() {
                            @Override public void run() {
                                tipCooldown = false;
                            }
                        }, 2000);
                    }
                }
            }

            @Override public void onPageSelected(int position) {
                updateTitle(position + 1);
                // Keeps the save action pointed at the visible page.
                currentPosition=position;
            }
        });
        // The listener was added after initContainer, so it gets no callback for the starting
        // page; this sets that page's counter directly.
        updateTitle(currentitem+1);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
