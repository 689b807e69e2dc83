/*
 * Abstract callback for API results: subclasses must handle success JSON; the other two hooks do
 * nothing.
 */
package com.gx.dfttsdk.sdk.news.business.open.listener;

import okhttp3.Response;

public abstract class DfttApiServiceCallBack {
    public abstract void onSuccess(String json);

    public void onSuccess(Response call, String json) {
    }

    public void onError(Response response, Exception e) {
    }
}
