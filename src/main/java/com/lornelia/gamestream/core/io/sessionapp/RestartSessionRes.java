/*
 * Response with a String payload and no members of its own.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

public class RestartSessionRes extends ResponseBean<String> {
}
