/*
 * Cloud-PC screen contract with two parameterless callbacks, showView and refreshView.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;

public interface ICloudPCActivityView extends BaseContract.BaseView {

    void showView();

    void refreshView();
}
