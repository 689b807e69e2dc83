/*
 * Binds column tags into a grid, one text cell per tag showing its title. Each cell is inflated
 * once and then recycled through a view holder kept in its tag.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.widget.DfttOtherGridView;

import java.util.List;

/*列表适配器*/
public class ColumnTagAdapter extends BaseListAdapter<ColumnTag, DfttOtherGridView> {
	private final LayoutInflater inflater;
	public ColumnTagAdapter(Context context, List<ColumnTag> items) {
		super(context, items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Registers the same default drawable for both image slots of the base adapter.
		setImages(R.drawable.shdsn_ic_default_pic_bg, R.drawable.shdsn_ic_default_pic_bg);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColumnTagViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the grid supplies the layout params for the cell.
			convertView = inflater.inflate(R.layout.shdsn_item_channel_down, null);
			viewHolder = new ColumnTagViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_normal);
			convertView.setTag(viewHolder);

		} else {
			// A recycled cell already holds its holder, so findViewById runs only once per cell.
			viewHolder = (ColumnTagViewHolder) convertView.getTag();
		}
		ColumnTag channel = items.get(position);
		viewHolder.titleView.setText(channel.getTitle());
		return convertView;
	}

	class ColumnTagViewHolder {
		TextView titleView;
	}
}
