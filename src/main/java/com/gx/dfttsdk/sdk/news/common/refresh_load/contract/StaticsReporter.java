/*
 * Reports list statistics events, with or without a ListRequestType, and takes the list's touch
 * listener through bindTouchListener.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ListRequestType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;

public interface StaticsReporter {

    void bindTouchListener(TouchRefreshLoadMore touchListener);

    void reportEvent(StaticsType staticsType, String eventIds);

    void reportRequest(StaticsType staticsType, ListRequestType requestType, String eventIds);
}
