package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;

import java.util.List;

/**
 * The meals a service sells, with their prices; choosing one closes the dialog and asks the
 * listener to buy it.
 */
public class InfoDialog extends BaseDialog {
    private OnBuyListener listener;
    private final MealAdapter mealAdapter;

    public interface OnBuyListener {
        void buyService(ServiceInfo.ServiceMealInfo meal);
    }

    class MealAdapter extends BaseViewHolderAdapter<ServiceInfo.ServiceMealInfo> implements View.OnClickListener {
        MealAdapter(Context context) {
            super(context, R.layout.dl_dialog_choose_meal_item);
        }

        @Override
        public void bindView(ViewHolder vh, ServiceInfo.ServiceMealInfo item, int position) {
            TextView nameView = vh.getTextView(R.id.choose_meal_item_name);
            nameView.setText(item.getAttr_name());
            nameView.setTag(item);
            vh.getTextView(R.id.choose_meal_item_etime).setText(item.getPrice());
            vh.findView(R.id.dialog_chooseMeal_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (listener != null) {
                listener.buyService((ServiceInfo.ServiceMealInfo) v.findViewById(R.id.choose_meal_item_name).getTag());
            }
        }
    }

    public InfoDialog(Context context) {
        super(context, R.layout.dl_dialog_choose_meal);
        setTitle(getString3(R.string.dl_newMeal));
        mealAdapter = new MealAdapter(getContext());
        ((ListView) findView(R.id.dialog_chooseMeal_list)).setAdapter(mealAdapter);
    }

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    public void setData(List<ServiceInfo.ServiceMealInfo> meals) {
        mealAdapter.replaceItems(meals);
    }
}
