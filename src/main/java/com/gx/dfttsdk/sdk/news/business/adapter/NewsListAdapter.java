/*
 * Binds news items into a list, choosing each row's layout from the item's display type. Before
 * each bind it refreshes the item's read flag from the read cache and the base adapter's tags. It
 * then delegates view creation to NewsItemViewFactory and reports the row through reportNews.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseNewsListAdapter;
import com.gx.dfttsdk.sdk.news.common.newdisplay.holder.NewsItemViewFactory;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;

import java.util.List;

/* 新闻列表* */
public class NewsListAdapter extends BaseNewsListAdapter<News, ListView> {
	private NewsItemViewFactory displayHelper = new NewsItemViewFactory();

	public NewsListAdapter(Context context, List<News> items) {
		super(context, items);
		setImages(R.drawable.shdsn_ic_default_pic_bg, R.drawable.shdsn_ic_default_pic_bg);
	}

	@Override
	public int getItemViewType(int position) {
		if(ObjectUtils.isEmpty(items) || ObjectUtils.isEmpty(items.get(position))) {
			// Empty items, or a null item at this position, fall back to view type 6.
			return 6;
		}

		return items.get(position).getDisplayType();
	}

	@Override
	public int getViewTypeCount() {
		// Display types must stay within 0 to 9 for ListView recycling.
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base result is discarded; the call runs the base class's per-row work before this
		// bind.
		super.getView(position, convertView, parent);
		int itemType = getItemViewType(position);
		News news = items.get(position);
		news.setRead(AbstractNewsReadCache.containsNews(news,tags));
		View result = displayHelper.bindItemView(context, position, imageOptions, itemType, news, convertView, parent, null, null);

		reportNews(false, news, result);

		return result;
	}
}
