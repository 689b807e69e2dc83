/*
 * Gives complete an empty default, so a web page screen only needs to implement the other loading
 * callbacks.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * A web page screen (tasks, turntable): its presenter only holds the context and API client.
 */
public interface ApiView extends LoadingView {

    @Override
    default void complete() {
    }
}
