/*
 * Response with a String payload that declares no fields or methods.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

public class QuitSessionAppRes extends ResponseBean<String> {
}
