package com.lornelia.gamestream.core.io.networkinfo;

import com.lornelia.gamestream.core.io.ResponseBean;

/**
 * Answer of the log server to a network-info report.
 */
public class NetworkInfoRes extends ResponseBean<String> {
}
