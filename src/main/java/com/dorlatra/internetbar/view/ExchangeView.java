/*
 * onLoadFailed forwards to onError, so both names end in the same failure handling.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * The gift-code page; onError is a failed redeem request.
 */
public interface ExchangeView extends LoadingView {
    void onError();

    default void onLoadFailed() {
        onError();
    }
}
