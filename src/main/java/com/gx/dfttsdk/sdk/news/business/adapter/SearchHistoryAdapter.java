/*
 * Lists past search keywords and forwards row taps to a TypedCallback. A tap on the text reports
 * SEARCH and a tap on the icon reports DELETE, each with the row position and keyword. The click
 * handlers are replaced on every bind, so a recycled row always reports its current position and
 * keyword. Theme colours for the text and the divider are reapplied on each bind.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.enumparams.HistoryItemType;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String, ListView> {
	private LayoutInflater inflater;
	private TypedCallback<HistoryItemType> listener;

	/**
	 * The listener is called directly by both click handlers, so it receives every SEARCH and
	 * DELETE event.
	 */
	public SearchHistoryAdapter(Context context, List<String> items, TypedCallback<HistoryItemType> listener) {
		super(context, items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listener = listener;
	}

	public void setDataCallback(SearchHistoryViewHolder vh) {
		ThemeAttrs.applyTextColor(context, vh.titleView, R.attr.dftt_search_hot_item_title_text_color);
        ThemeAttrs.applyBackground(context, vh.divider, R.attr.dftt_news_item_driver_color);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shdsn_item_search_history, null);
			viewHolder = new SearchHistoryViewHolder();
			viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_history);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_history);
			viewHolder.divider = (View) convertView.findViewById(R.id.view_item_line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchHistoryViewHolder) convertView.getTag();
		}
		final String keywords = items.get(position);

		viewHolder.titleView.setText(keywords);
		// A new handler is set on each bind because the final position and keywords are captured
		// at bind time.
		viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onResult(position, HistoryItemType.SEARCH, keywords);
			}
		});

		// This icon reports DELETE; the owner of the listener decides how to remove the entry and
		// refresh the list.
		viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onResult(position, HistoryItemType.DELETE, keywords);
			}
		});

		setDataCallback(viewHolder);

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	static class SearchHistoryViewHolder {
		TextView titleView;
		ImageView deleteIcon;
        View divider;
	}
}
