/*
 * Builds ViewPager pages on demand. Each instantiateItem creates a fresh ImageView, starts the
 * image load for its path and adds the view to the container. The view itself is the page key:
 * isViewFromObject compares by identity, and destroyItem removes the view again. Taps on every
 * page go to one shared listener.
 */
package com.lornelia.gamestream.core.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelia.gamestream.core.loader.DLImageLoader;

import java.util.ArrayList;

/**
 * Pages of the screenshot gallery: one image per path; a tap on a page is reported to the
 * listener.
 */
public class GalleryVpAdapter extends PagerAdapter {

    public interface OnTapListener {
        void onTap();
    }

    private final ArrayList<String> images;
    private final OnTapListener tapListener;

    public GalleryVpAdapter(ArrayList<String> images, OnTapListener tapListener) {
        this.images = images;
        this.tapListener = tapListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a NullPointerException.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DLImageLoader.getInstance().displayImage(imageView, images.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on a page do nothing.
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
