/*
 * Adapts an AjaxCallback to a NetworkUtils.NetworkCallback. After the base class processes the
 * response, the handler receives onStart and then exactly one of onSuccess or onFailure.
 */
package com.dorlatra.internetbar.utils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

final class NetworkResponseCallback extends AjaxCallback {
    final NetworkUtils.NetworkCallback handler;

    NetworkResponseCallback(NetworkUtils.NetworkCallback callback) {
        handler = callback;
    }

    @Override
    public void callback(String url, Object object, AjaxStatus status) {
        super.callback(url, object, status);

        handler.onStart(url);
        // -103 counts as success even without data; 200 needs a non-null result
        if ((status.getCode() == 200 && object != null) || (status.getCode() == -103)) {
            handler.onSuccess(object, url);
        } else {
            // Every failure, including non-200 codes and a 200 with no data, is reported as
            // DATA_NULL with no further detail.
            handler.onFailure(NetworkUtils.NetworkFialEnum.DATA_NULL, null, url);
        }
    }

}
