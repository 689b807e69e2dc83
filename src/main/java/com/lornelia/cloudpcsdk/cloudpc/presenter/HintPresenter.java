/*
 * Presenter for a ServerContract.ProductView. onCreate must run before anything else, because it
 * builds the HintDialog from the attached view's context. Both showHint and queryByServiceCode end
 * by calling showProducts(null) on the view.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import com.lornelia.cloudpcsdk.cloudpc.server.ServerContract;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;

/**
 * 提示框Presenter
 */

public class HintPresenter extends BasePresenter<ServerContract.ProductView> {

    private HintDialog hintDialog;

    public HintPresenter() {

    }

    public void showHint(String content) {
        ((ServerContract.ProductView) mView).showProducts(null);
    }

    public void queryByServiceCode(String serviceCode) {
        showHint(serviceCode);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        hintDialog = new HintDialog(mView.getContext());
    }
}
