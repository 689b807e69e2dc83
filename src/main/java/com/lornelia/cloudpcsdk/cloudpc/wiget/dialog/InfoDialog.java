/*
 * Lists a service's meals with their prices under the new-meal title. After MealListDialog
 * dismisses the dialog, the chosen meal goes to an optional buy listener.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;

/**
 * The meals a service sells, with their prices; choosing one closes the dialog and asks the
 * listener to buy it.
 */
public class InfoDialog extends MealListDialog<ServiceInfo.ServiceMealInfo> {
    private OnBuyListener listener;

    public interface OnBuyListener {
        void buyService(ServiceInfo.ServiceMealInfo meal);
    }

    public InfoDialog(Context context) {
        super(context);
        setTitle(getString3(R.string.dl_newMeal));
    }

    @Override
    void bindMeal(TextView nameView, TextView timeView, ServiceInfo.ServiceMealInfo meal, int position) {
        // The second text view, laid out for an end time, shows the price here.
        nameView.setText(meal.getAttr_name());
        timeView.setText(meal.getPrice());
    }

    @Override
    void onMealChosen(ServiceInfo.ServiceMealInfo meal) {
        // Without a listener, a choice only closes the dialog.
        if (listener != null) {
            listener.buyService(meal);
        }
    }

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }
}
