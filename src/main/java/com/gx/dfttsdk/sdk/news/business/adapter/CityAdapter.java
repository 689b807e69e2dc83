/*
 * Feeds a ListView with cities grouped under sticky letter headers and a fast-scroll section
 * index. The section index is two parallel arrays built from the items. sectionPositions holds the
 * start index of each letter group, and sectionLetters holds that group's first character. Both
 * arrays are rebuilt in the constructor and on every notifyDataSetChanged, so they follow the item
 * list. Header ids, header text and the index all come from each city's sort letters.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;
import com.gx.dfttsdk.sdk.news.common.widget.stickylistheaders.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseListAdapter<City, ListView> implements SectionIndexer,StickyHeaderAdapter {
	/**
	 * Ascending item indices where a new first sort letter begins, one per section, parallel to
	 * sectionLetters.
	 */
	private int[] sectionPositions;
	/**
	 * First sort character of each section, at the same index as sectionPositions; an entry stays
	 * null when its item is null or its sort letters are empty.
	 */
	private Character[] sectionLetters;
	private LayoutInflater inflater;

	public CityAdapter(Context context, ArrayList<City> citys) {
		super(context, citys);
		this.inflater = LayoutInflater.from(context);
		updateSections();
	}

	/**
	 * Positions must be computed first because computeSectionLetters reads sectionPositions to
	 * find each section's item.
	 */
	private void updateSections() {
		sectionPositions = computeSectionPositions();
		sectionLetters = computeSectionLetters();
	}

	/**
	 * Records each index whose first sort character differs from the last one recorded; items with
	 * null or empty sort letters are passed over and do not change lastLetter. For example, items
	 * at indices 1 to 4 with letters "A", "A", "B", "C" give [1, 3, 4].
	 */
	private int[] computeSectionPositions() {
		if(ObjectUtils.isEmpty(items)) {
			return new int[0];
		}

		// Starting at '\0' makes the first non-empty letter open a section.
		int lastLetter = '\0';
		int position = 1;

		List<Integer> list = new ArrayList<Integer>();

		while (position < items.size()) {
			City city = items.get(position);
			if(!ObjectUtils.isEmpty(city)) {
				String sortLetter = city.getSortLetters();
				if(!StringUtils2.isEmpty(sortLetter)) {
					char letter = sortLetter.charAt(0);
					if (letter != lastLetter) {
						list.add(position);
						lastLetter = letter;
					}
				}
			}

			position++;
		}
		int[] sections = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			sections[i] = list.get(i);
		}
		return sections;
	}

	class CityHeaderViewHolder {
		TextView headerText;
	}

	@Override
	public long getHeaderId(int position) {
		Type type = items.get(position);
		String letter = type.getSortLetters();
		return letter.charAt(0);
	}

	@Override
	public View getHeaderView(int position, View view, ViewGroup parent) {
		CityHeaderViewHolder viewHolder;
		if (view == null) {
			viewHolder = new CityHeaderViewHolder();
			view = inflater.inflate(R.layout.shdsn_item_city_header, parent, false);
			viewHolder.headerText = (TextView) view.findViewById(R.id.tv_header);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CityHeaderViewHolder) view.getTag();
		}

		String header = items.get(position).getSortLetters();
		viewHolder.headerText.setText(header);
		return view;
	}

	@Override
	public Object[] getSections() {
		return sectionLetters;
	}

	private Character[] computeSectionLetters() {
		if(ObjectUtils.isEmpty(items)) {
			return new Character[0];
		}

		Character[] letters = new Character[sectionPositions.length];

		for (int i = 0; i < letters.length; i++) {
			int position = sectionPositions[i];
			if(position < items.size() && position > -1) {
				Type c = items.get(position);

				if(ObjectUtils.isEmpty(c)) {
					continue;
				}

				String sortLetter = c.getSortLetters();
				if(!StringUtils2.isEmpty(sortLetter)) {
					letters[i] = sortLetter.charAt(0);
				}
			}
		}

		return letters;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < sectionLetters.length; i++) {
			if (sectionLetters[i] == section) {
				return sectionPositions[i];
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < sectionPositions.length; i++) {
			if (position < sectionPositions[i]) {
				return i - 1;
			}
		}
		return sectionPositions.length - 1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CityViewHolder viewHolder;
		if (view == null) {
			viewHolder = new CityViewHolder();
			view = inflater.inflate(R.layout.shdsn_item_city, parent, false);
			viewHolder.cityName = (TextView) view.findViewById(R.id.tv_city);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) view.getTag();
		}

		Type city = items.get(position);
		viewHolder.cityName.setSelected(city.isSelected());
		viewHolder.cityName.setText(city.getTitle());
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		updateSections();
		super.notifyDataSetChanged();
	}

	class CityViewHolder {
		TextView cityName;
	}
}
