/*
 * Stand-in for the bytedance ad SDK's TTFeedAd (see TTAdSdk): a native ad for a feed or dialog.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
