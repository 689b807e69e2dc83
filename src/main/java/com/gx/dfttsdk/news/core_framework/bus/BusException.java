/*
 * Unchecked exception type for bus errors, with or without a cause.
 */
package com.gx.dfttsdk.news.core_framework.bus;

/**
 * Unchecked error of the event bus.
 */
public class BusException extends RuntimeException {

    public BusException(String detailMessage) {
        super(detailMessage);
    }

    public BusException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
