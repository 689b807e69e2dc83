package com.lornelia.base.io.data;

import java.util.HashMap;

/**
 * Observer of the data a background connection (the WebSocket) delivers; tags are
 * AbstractWebSocketHandleStub's ON_OPEN_REFRESH, ON_CLOSE_REFRESH and ON_MESSAGE_REFRESH.
 */
public interface BackgroundDataObserver {

    /** Called on the main thread before the data for updatetag is prepared. */
    void preRefresh(int updatetag);

    /** Called on the main thread with the prepared data (may be null). */
    void refresh(int updatetag, HashMap<String, Object> data);
}
