/*
 * Screen contract with one callback for each outcome of loading or saving the delivery address, on
 * top of the loading states.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.ReceiveAdressBean;

/**
 * The delivery-address page: the saved address, a saved change, or a failed request.
 */
public interface AddressView extends LoadingView {
    void showAddress(ReceiveAdressBean address);

    void showSaveSuccess();

    void showError();
}
