/*
 * Adds a connectivity-change callback to OnViewLoadNetStatusListener.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;

public interface NetStatusListener extends OnViewLoadNetStatusListener {

    void onNetStatusChanged(boolean connected);
}
