/*
 * Shows the leading hot search keywords in a list, with each row themed on every bind. getCount
 * caps how many rows appear, while the full list stays in items. Rows are recycled through a view
 * holder stored in each row's tag.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

import java.util.List;

public class HotKeywordsAdapter  extends BaseListAdapter<String, ListView> {
	/**
	 * Upper limit on visible rows; keywords beyond this index are never bound.
	 */
	public static final int MAX_VISIBLE = 8;
	protected LayoutInflater inflater;

	public HotKeywordsAdapter(Context context, List<String> items) {
		super(context, items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataCallback(HotKeywordsViewHolder vh) {
        ThemeAttrs.applyTextColor(context, vh.titleView, R.attr.dftt_search_hot_item_title_text_color);
        ThemeAttrs.applyBackground(context, vh.container, R.attr.dftt_search_item_bg_color);
	}

	@Override
	public int getCount() {
		// Twelve keywords show 8 rows, five show 5, and an empty list shows none.
		return (items.size() <= MAX_VISIBLE) ? items.size(): MAX_VISIBLE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotKeywordsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shdsn_item_search_hot_keywords, null);
			viewHolder = new HotKeywordsViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_hot);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_hotwords);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_search_item_root);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotKeywordsViewHolder) convertView.getTag();
		}
		String keywords = items.get(position);
		viewHolder.titleView.setText(keywords);
		// Theme is applied after the text so that recycled rows always take the current theme
		// colours.
		setDataCallback(viewHolder);

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	static class HotKeywordsViewHolder {
		TextView titleView;
		ImageView icon;
		RelativeLayout container;
	}
}
