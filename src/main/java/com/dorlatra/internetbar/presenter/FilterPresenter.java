/*
 * Shows a four-option filter dialog and hands the chosen index, 0 to 3, to the view. filterType is
 * shared with the dialog listeners: opening the dialog sets it to type, each tap overwrites it,
 * and confirming passes it to applyFilter.
 */
package com.dorlatra.internetbar.presenter;

import android.app.AlertDialog;
import android.content.Context;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.FilterView;

import javax.inject.Inject;

/**
 * 过滤条件的选择
 */
public class FilterPresenter extends BasePresenter<FilterView>{

    private ApiClient api;
    private Context context;
    int filterType = 0;

    @Inject
    public FilterPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void showFilterDialog(int type) {
        this.filterType = type;
        CharSequence[] choices = {context.getResources().getString(R.string.filter_all),
                context.getResources().getString(R.string.filter_have_mc),
                context.getResources().getString(R.string.filter_have_not_mc),
                context.getResources().getString(R.string.filter_expired_mc)};
        // Cancel does nothing, so an index that was tapped but not confirmed stays in filterType
        // until the next showFilterDialog resets it.
        new AlertDialog.Builder((Context) view).setTitle("请选择过滤条件").
                setSingleChoiceItems(choices, type, new FilterSelectListener2(this)).
                setPositiveButton("确认", new FilterConfirmListener2(this)).
                setNegativeButton("取消", new NoOpDialogListener(this)).create().show();
    }

}
