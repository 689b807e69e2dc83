/*
 * Lists meal entries in a dialog and hands the tapped one to an item listener after closing. The
 * inner adapter labels each row with itemPrefix plus the row position and the formatted end time.
 * It keeps the Meal object as a tag on the name view, so its click handler can recover it from the
 * clicked row.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;

import java.util.List;

public class MealDialog extends BaseDialog {
    private OnItemClickListener mealListener;
    private String itemPrefix;

    private MealAdapter mealAdapter;

    class MealAdapter extends com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter<NewConnect.Meal> implements View.OnClickListener {
        public MealAdapter(Context cxt) {
            super(cxt, R.layout.dl_dialog_choose_meal_item);
        }

        @Override
        public void bindView(ViewHolder vh, NewConnect.Meal item, int position) {
            TextView nameView = vh.getTextView(R.id.choose_meal_item_name);
            TextView eTimeView = vh.getTextView(R.id.choose_meal_item_etime);

            eTimeView.setText(String.format(getString2(R.string.dl_endTime), item.getEtime()));
            // Position is zero-based, so prefix "Meal " gives "Meal 0" for the first row. An unset
            // prefix prints as "null".
            nameView.setText(itemPrefix + position);
            nameView.setTag(item);

            vh.findView(R.id.dialog_chooseMeal_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the row layout is handled. The tag is read from the name view inside the
            // clicked row, so that view must stay in the row layout.
            if(v.getId() == R.id.dialog_chooseMeal_layout) {
            } else {
                return;
            }
            // This dismiss belongs to the enclosing dialog. It closes the dialog even when no
            // listener is set.
            dismiss();
            if(mealListener == null) return;

            View nameView = v.findViewById(R.id.choose_meal_item_name);
            NewConnect.Meal meal = (NewConnect.Meal) nameView.getTag();
            mealListener.onItemClicked(meal);
        }
    }
    public MealDialog(Context context) {
        super(context, R.layout.dl_dialog_choose_meal);

        initList();
    }

    private void initList() {
        ListView listView = (ListView) findView(R.id.dialog_chooseMeal_list);

        mealAdapter = new MealAdapter(getContext());
        listView.setAdapter(mealAdapter);
    }

    public void setListener(OnItemClickListener mealListener) {
        this.mealListener = mealListener;
    }

    public void setMeals(List<NewConnect.Meal> meals) {
        mealAdapter.replaceItems(meals);
    }

    public void setItemPrefix(String prefix) {
        itemPrefix = prefix;
    }

    public interface OnItemClickListener{
        void onItemClicked(NewConnect.Meal meal);
    }

}
