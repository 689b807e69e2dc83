/*
 * Response with a String payload; it declares nothing beyond ResponseBean<String>.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

public class DiscountPeriodRes extends ResponseBean<String> {
}
