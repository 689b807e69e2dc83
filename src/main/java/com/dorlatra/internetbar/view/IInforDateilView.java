/*
 * Marker contract that adds no methods beyond BaseContract.BaseView.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;

public interface IInforDateilView extends BaseContract.BaseView {
}
