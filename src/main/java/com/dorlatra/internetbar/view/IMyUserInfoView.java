/*
 * Screen contract that is told when an image upload or an edit succeeds.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;

public interface IMyUserInfoView extends BaseContract.BaseView {

    void upLoadImageSuccess();

    void editSuccess();
}
