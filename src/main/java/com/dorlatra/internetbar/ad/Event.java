/*
 * Holds an integer code and an optional payload, which stays null when the one-argument
 * constructor is used.
 */
package com.dorlatra.internetbar.ad;

public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T date) {
        this.code = code;
        this.data = date;
    }
}
