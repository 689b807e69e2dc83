/*
 * Supplies a fixed set of four guide images to a ViewPager. For each page it inflates the item
 * layout, loads one drawable into its image view through DLImageLoader, and adds the layout to the
 * pager container; destroyItem removes that same layout again. The page count is the length of the
 * drawable array, so adding or removing an entry changes the number of pages.
 */
package com.lornelia.gamestream.core.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.loader.DLImageLoader;

/**
 * <p>描述：流引导界面ViewPager 适配器</p>
 */
public class GameStreamGuideVpAdapter extends PagerAdapter{

    private static final int[] guideImages = new int[]{
            R.drawable.dl_ic_game_stream_guide_00,
            R.drawable.dl_ic_game_stream_guide_01,
            R.drawable.dl_ic_game_stream_guide_02,
            R.drawable.dl_ic_game_stream_guide_03,
    };

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the page key, so a plain identity
        // check is enough to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent, so it is not attached yet; it is added to the
        // container explicitly below.
        LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(container.getContext()).inflate(R.layout.dl_item_game_stream_guide, null);
        ImageView imageView = (ImageView)linearLayout.findViewById(R.id.iv_game_stream_guide);

        DLImageLoader.getInstance().displayImage(imageView,guideImages[position]);
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,   Object object) {
        // The cast holds because every object passed here came from instantiateItem, which returns
        // a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
