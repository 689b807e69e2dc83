/*
 * Listener interface made only of default methods, so an anonymous class can implement it with a
 * single override.
 */
package com.dorlatra.internetbar.callback;

/**
 * Result of a multi-step task (cloud-PC login and start-up, web pay). Each step is optional to
 * listen to; the start-up's end counts as the task's success.
 */
public interface ResultCallback {

    default void onStart(String message) {
    }

    default void onSuccess(String message) {
    }

    default void onFail(String message) {
    }

    default void onCancel(String message) {
    }

    /**
     * The cloud-PC account is logged in.
     */
    default void onLoginSuccess(String message) {
    }

    /**
     * The cloud-PC service is ready to use.
     */
    default void onInitSuccess(String message) {
        // Because of this forwarding, a listener that overrides only onSuccess still hears the
        // start-up's end; overriding onInitSuccess without calling super stops that.
        onSuccess(message);
    }
}
