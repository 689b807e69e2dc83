/*
 * Lists bought meals as numbered entries with their end times and reports the chosen one to an
 * optional listener.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;

/**
 * Lets the user pick one of several bought meals to connect; choosing one closes the dialog and
 * reports the meal.
 */
public class MealSelectDialog extends MealListDialog<Connect.Meal> {
    private OnMealSelectListener listener;
    private String title;

    public interface OnMealSelectListener {
        void onMealSelected(Connect.Meal meal);
    }

    public MealSelectDialog(Context context) {
        super(context);
    }

    @Override
    void bindMeal(TextView nameView, TextView timeView, Connect.Meal meal, int position) {
        // Rows are labeled with the title and a 1-based number, so the title "Meal" gives "Meal1",
        // "Meal2". Without an earlier setTitle the label starts with "null".
        nameView.setText(title + (position + 1));
        timeView.setText(String.format(getString3(R.string.dl_endTime), meal.getEtime()));
    }

    @Override
    void onMealChosen(Connect.Meal meal) {
        if (listener != null) {
            listener.onMealSelected(meal);
        }
    }

    public void setListener(OnMealSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        // The title is kept for the row labels as well as shown as the dialog title.
        this.title = title;
        super.setTitle(title);
    }
}
