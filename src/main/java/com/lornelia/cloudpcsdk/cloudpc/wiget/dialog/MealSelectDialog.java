package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;

import java.util.List;

/**
 * Lets the user pick one of several bought meals to connect; choosing one closes the dialog and
 * reports the meal.
 */
public class MealSelectDialog extends BaseDialog {
    private OnMealSelectListener listener;
    private String title;
    private final MealAdapter mealAdapter;

    public interface OnMealSelectListener {
        void onMealSelected(Connect.Meal meal);
    }

    class MealAdapter extends BaseViewHolderAdapter<Connect.Meal> implements View.OnClickListener {
        MealAdapter(Context context) {
            super(context, R.layout.dl_dialog_choose_meal_item);
        }

        @Override
        public void bindView(ViewHolder vh, Connect.Meal item, int position) {
            TextView nameView = vh.getTextView(R.id.choose_meal_item_name);
            nameView.setText(title + (position + 1));
            nameView.setTag(item);
            vh.getTextView(R.id.choose_meal_item_etime).setText(String.format(getString(R.string.dl_endTime), item.getEtime()));
            vh.findView(R.id.dialog_chooseMeal_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (listener != null) {
                listener.onMealSelected((Connect.Meal) v.findViewById(R.id.choose_meal_item_name).getTag());
            }
        }
    }

    public MealSelectDialog(Context context) {
        super(context, R.layout.dl_dialog_choose_meal);
        mealAdapter = new MealAdapter(getContext());
        ((ListView) findView(R.id.dialog_chooseMeal_list)).setAdapter(mealAdapter);
    }

    public void setListener(OnMealSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        super.setTitle(title);
    }

    public void setData(List<Connect.Meal> meals) {
        mealAdapter.replaceItems(meals);
    }
}
