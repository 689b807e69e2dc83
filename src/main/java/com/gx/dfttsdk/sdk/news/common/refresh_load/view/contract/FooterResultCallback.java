/*
 * Gives footers a contract that extends d: showLoadResult for a load's count and code, plus a
 * redeclared a(boolean), limited by RestrictTo to library and subclass use.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view.contract;

import android.support.annotation.RestrictTo;

import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.d;

@RestrictTo(value = {RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
public interface FooterResultCallback extends d {

    void showLoadResult(int newlyAdd, ResponseCode code);

    @Override
    boolean a(boolean isNoMoreData);
}
