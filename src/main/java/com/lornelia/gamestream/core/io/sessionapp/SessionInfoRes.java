package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

/**
 * The session key of a running session.
 */
public class SessionInfoRes extends ResponseBean<String> {
}
