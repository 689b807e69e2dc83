/*
 * Pages a list of images as zoomable photo views, one per item's picture URL, for a full-screen
 * preview. Each page is inflated, handed to the global image loader and added to the pager's
 * container, and the page view itself serves as the page key. Tapping the photo or the area around
 * it finishes the host activity when the context is an Activity. Display options are built once in
 * the constructor with no placeholders and can be replaced through setPlaceholders.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.widget.photoview.OnPhotoTapListener;
import com.gx.dfttsdk.sdk.news.common.widget.photoview.OnViewTapListener;
import com.gx.dfttsdk.sdk.news.common.widget.photoview.PhotoView;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.global.listener.IImageLoader;

import java.util.List;

public class NewsImagePreviewAdapter extends PagerAdapter implements OnPhotoTapListener, OnViewTapListener {
	private NewsMemoryConfig globalConfig = NewsMemoryConfig.getInstance();

	private List<Type> items;
	protected DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	private Context context;
	private IImageLoader imageLoader;

	public NewsImagePreviewAdapter(Context context, @NonNull List<Type> items) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(this.context);
		// Taken from the global config once; if it is null, pages are added with no image loaded.
		imageLoader = globalConfig.getImageLoader();
		setPlaceholders(null, null);
	}

	private void finishHostActivity() {
		// Only an Activity context can be finished; any other context makes taps do nothing.
		if(!ObjectUtils.isEmpty(this.context) && this.context instanceof Activity) {
			((Activity)this.context).finish();
		}
	}

	@Override
	public void onPhotoTap(ImageView imageView) {
		finishHostActivity();
	}

	@Override
	public void onViewTap(ImageView view, float x, float y) {
		finishHostActivity();
	}

	/**
	 * Either drawable may be null; the loading placeholder is also used when the URL is empty, and
	 * images are fitted to the centre.
	 */
	public void setPlaceholders(Integer defaultPlaceholder, Integer errorImg) {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultPlaceholder)
				.showImageForEmptyUri(defaultPlaceholder)
				.showImageOnFail(errorImg)
				.scaleType(ImageView.ScaleType.FIT_CENTER)
				.build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added and returned.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return ObjectUtils.isEmpty(items) ? 0 : items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View itemView = inflater.inflate(R.layout.shdsn_layout_item_gallery_preview, view, false);

		PhotoView imageView = (PhotoView) itemView.findViewById(R.id.pv);
		final Type type = items.get(position);

		// Tapping on or outside the photo closes the preview
		imageView.setOnPhotoTapListener(this);
		imageView.setOnOutsidePhotoTapListener(this);
		// Load the image
		if(imageLoader != null) {
			imageLoader.displayImage(context, type.getPicUrl(), imageView, displayOptions);
		}

		// The page must be added to the container here, because PagerAdapter expects
		// instantiateItem to attach its own views.
		view.addView(itemView);

		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity check works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

}
