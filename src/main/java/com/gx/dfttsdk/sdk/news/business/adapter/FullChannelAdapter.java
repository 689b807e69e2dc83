/*
 * Binds channel names into a five-column grid of themed text tiles. The screen width is read once
 * in the constructor and used to size every tile on each bind. setDataCallback applies the theme
 * text colour and background to each tile's title.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ScreenUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.DfttOtherGridView;

import java.util.List;

public class FullChannelAdapter extends BaseListAdapter<String, DfttOtherGridView> {
	protected LayoutInflater inflater;
	private int itemWidth;

	public FullChannelAdapter(Context context, List<String> items) {
		super(context, items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Screen width in pixels; tiles are resized only when this is positive.
		itemWidth = ScreenUtils.getScreenSize(context).x;
	}

	public void setDataCallback(FullChannelViewHolder vh) {
		ThemeAttrs.applyTextColor(context, vh.titleView, R.attr.dftt_news_item_recommend_txt_color);
		ThemeAttrs.applyBackground(context, vh.titleView, R.attr.dftt_news_item_recommend_bg);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FullChannelViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shdsn_item_full_up_channel, null);
			viewHolder = new FullChannelViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.channelBg = (RelativeLayout) convertView.findViewById(R.id.rl_channel_bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FullChannelViewHolder) convertView.getTag();
		}
		String channel = items.get(position);

		// Theme attributes are applied on every bind, so recycled tiles pick up the current theme.
		setDataCallback(viewHolder);

		if (itemWidth > 0) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
			// Takes the screen width, removes a 30dp margin and four 10dp gaps, and divides by
			// five columns. If the dp values come to 90 and 30 px on a 1080 px screen, that gives
			// (1080 - 90 - 120) / 5 = 174.
			param.width = (itemWidth - DensityUtils.dp2px(30.0F) - DensityUtils.dp2px(10.0F) * 4) / 5;
			// Keeps a 33:16 aspect ratio using integer division, for example 174 * 16 / 33 = 84.
			param.height = (param.width *16 )/ 33;
		}

		viewHolder.titleView.setText(channel);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	static class FullChannelViewHolder {
		TextView titleView;
		public RelativeLayout channelBg;
	}
}
