/*
 * Binds news items into a list with one row layout per display type, scaled by the user's stored
 * font settings. Each bind re-reads the title text scale from preferences. It then marks the
 * item's read state from the read cache and hands rendering to NewsItemViewFactory together with
 * the image and summary flags. Every bound row is reported through reportNewsShown.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseNewsListAdapter;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemViewFactory;

import java.util.List;

/*新闻列表*/
public class NewsConfigAdapter extends BaseNewsListAdapter<News, ListView> {
	private float textScale = 1.0f;
	/**
	 * Overwritten in the constructor with the stored title font size.
	 */
	private float titleFontSize = DensityUtils.convertSize(context, ParseUtils.parseNumber(""));
	private boolean showImages = true;
	private boolean showSummary = true;

	private TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> listener;
	private NewsItemViewFactory displayRenderer = new NewsItemViewFactory();

	public NewsConfigAdapter(Context context, List<News> items) {
		this(context, items, null);
	}

	public NewsConfigAdapter(Context context, List<News> items, TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> l) {
		super(context, items);
		this.listener = l;
		setImages(R.drawable.shdsn_ic_default_pic_bg, R.drawable.shdsn_ic_default_pic_bg);
    	this.titleFontSize = PrefsUtils.getFloat(context, "gxcoreframework_font_size_news_title");
		// A stored size within 0.001 of zero falls back to 1.
		this.titleFontSize = (Math.abs(this.titleFontSize-0.00f) < 0.001f ? 1f: this.titleFontSize);
	}

	public void setShowImages(boolean showImages) {
		this.showImages = showImages;
	}

	public void setShowSummary(boolean showSummary) {
		this.showSummary = showSummary;
	}

	@Override
	public int getItemViewType(int position) {
		// Empty items, or a null item at this position, map to view type 0.
		if(ObjectUtils.isEmpty(items) || ObjectUtils.isEmpty(items.get(position))) {
			return 0;
		}

		return items.get(position).getDisplayType();
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs every getItemViewType result to lie from 0 to 9, so display types outside
		// that range cannot be recycled correctly.
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
        // Read on every bind, so a scale change in preferences takes effect for rows bound after
        // it.
        this.textScale = PrefsUtils.getFloat(context, "gxcoreframework_font_size_news_title_scale");
        // A scale that parses to zero falls back to 1.0.
        this.textScale = ParseUtils.parseNumber("" + this.textScale)==0? 1.0f: this.textScale;
		int displayType = getItemViewType(position);
		final News news = items.get(position);
		// Flags are pushed to the shared renderer before each bind because one factory instance
		// serves every row.
		displayRenderer.setDriverLineShow(showImages);
		displayRenderer.setDividerLineShow(showSummary);
		// Read state is refreshed from the cache on each bind, so items read elsewhere show as
		// read after recycling.
		news.setRead( AbstractNewsReadCache.containsNews(news,tags));
		View result = displayRenderer.bindView(this.context, position, titleFontSize, textScale, imageOptions, displayType, news, convertView, parent, listener, null, null, null, null, null, null, null, null, null, null);

		reportNewsShown(news, result);

		return result;
	}
}
