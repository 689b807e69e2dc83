/*
 * Gives complete an empty default, so an implementer needs only the other loading callbacks.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * A screen whose presenter only holds its context and API client; nothing of it reports back.
 */
public interface InviteCodeView extends LoadingView {

    @Override
    default void complete() {
    }
}
