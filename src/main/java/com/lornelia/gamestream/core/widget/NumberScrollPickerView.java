/*
 * Lets the user pick an hour and a minute on two non-cyclic wheels and reports the choice as a
 * total number of minutes. The wheels are filled from zero-padded string lists. Each selection
 * listener copies the chosen string into selectedHour or selectedMinute, and getMinute parses
 * both.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lornelia.base.widget.wheelview.WheelView;
import com.lornelia.base.widget.wheelview.adapter.ListWheelAdapter;
import com.lornelia.base.widget.wheelview.listener.OnItemSelectedListener;
import com.lornelia.gamestream.core.R;

import java.util.ArrayList;
import java.util.List;

public class NumberScrollPickerView extends LinearLayout {

    private View rootView;
    private WheelView hourPicker;
    private String selectedMinute;
    private WheelView minutePicker;
    private String selectedHour;
    /**
     * The wheel index passed to each listener indexes straight into these lists, so their order
     * must match the adapters.
     */
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();

    public NumberScrollPickerView(Context context) {
        this(context, null);
    }

    public NumberScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.dl_layout_number_scroll_picker_view, this);
        bindViews(rootView);
        initPickers();

    }

    private void initPickers() {
        // Builds "01" through "11", one entry for each value from 1 to 11.
        for (int i = 1; i < 12; i++) {
            hours.add(i < 10 ? "0" + String.valueOf(i) : String.valueOf(i));
        }
        // Builds "00" through "59".
        for (int i = 0; i < 60; i++) {
            minutes.add(i < 10 ? "0" + String.valueOf(i) : String.valueOf(i));
        }
        ListWheelAdapter<String> hourAdapter = new ListWheelAdapter<>(hours);
        ListWheelAdapter<String> minutesAdapter = new ListWheelAdapter<>(minutes);
        hourPicker.setCyclic(false);
        minutePicker.setCyclic(false);
        hourPicker.setCurrentItem(0);
        minutePicker.setCurrentItem(0);
        // Matches the items shown at index 0, "01" and "00", because parsing drops the leading
        // zero.
        selectedHour = "1";
        selectedMinute = "0";
        hourPicker.setAdapter(hourAdapter);
        minutePicker.setAdapter(minutesAdapter);
        hourPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedHour = hours.get(index);
            }
        });
        minutePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMinute = minutes.get(index);
            }
        });
    }

    private void bindViews(View rootView) {
        hourPicker = (WheelView) rootView.findViewById(R.id.wheelview_hour);
        minutePicker = (WheelView) rootView.findViewById(R.id.wheelview_minute);
    }

    /**
     * Zero-padded strings parse normally, so "02" gives 2. Selections "02" and "30" yield 2 * 60 +
     * 30 = 150, and before any scroll the result is 60.
     */
    public int getMinute() {
        int h = selectedHour == null ? 0 :Integer.parseInt(selectedHour);
        int m = selectedMinute == null ? 0 : Integer.parseInt(selectedMinute);
        return h * 60 + m;
    }

    public void startNumberScorllPickerView(int min,int max) {
        // Only makes the picker visible; earlier selections are kept.
        setVisibility(VISIBLE);
    }
}
