package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.gamestream.core.io.ResponseBean;

/**
 * Answer of the connect call: the stream app to connect to.
 */
public class SessionAppRes extends ResponseBean<GStreamApp> {
}
