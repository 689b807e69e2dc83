/*
 * Shows a list of meals in a dialog and leaves the row text and the response to a choice to
 * subclasses, through bindMeal and onMealChosen. Each row's name view carries its item as a tag.
 * One adapter acts as the click listener for every row and reads the tag back on a tap.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;

import java.util.List;

/**
 * A list of meals; choosing one closes the dialog and hands the meal to {@link #onMealChosen}.
 */
public abstract class MealListDialog<T> extends BaseDialog {
    private final MealAdapter mealAdapter;

    class MealAdapter extends BaseViewHolderAdapter<T> implements View.OnClickListener {
        MealAdapter(Context context) {
            super(context, R.layout.dl_dialog_choose_meal_item);
        }

        @Override
        public void bindView(ViewHolder vh, T item, int position) {
            TextView nameView = vh.getTextView(R.id.choose_meal_item_name);
            // The tag is how onClick finds the item, so it must be set on the same name view that
            // onClick looks up.
            nameView.setTag(item);
            bindMeal(nameView, vh.getTextView(R.id.choose_meal_item_etime), item, position);
            vh.findView(R.id.dialog_chooseMeal_layout).setOnClickListener(this);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View v) {
            dismiss();
            // The cast is unchecked because tags are stored as Object; it holds because bindView
            // only tags with items of type T.
            onMealChosen((T) v.findViewById(R.id.choose_meal_item_name).getTag());
        }
    }

    MealListDialog(Context context) {
        super(context, R.layout.dl_dialog_choose_meal);
        mealAdapter = new MealAdapter(getContext());
        ((ListView) findView(R.id.dialog_chooseMeal_list)).setAdapter(mealAdapter);
    }

    abstract void bindMeal(TextView nameView, TextView timeView, T meal, int position);

    abstract void onMealChosen(T meal);

    public void setData(List<T> meals) {
        mealAdapter.replaceItems(meals);
    }
}
