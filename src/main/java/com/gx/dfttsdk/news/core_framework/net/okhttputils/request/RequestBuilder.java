package com.gx.dfttsdk.news.core_framework.net.okhttputils.request;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.e.b_2;

/**
 * A request being built; {@link HttpRequestBuilder} is the one the SDK makes.
 */
public abstract class RequestBuilder extends b_2 {
}
