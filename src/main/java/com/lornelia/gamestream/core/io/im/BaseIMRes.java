/*
 * Read-only holder of an IM message type and its payload of type T.
 */
package com.lornelia.gamestream.core.io.im;

/**
 * A message pushed through the IM channel: its type and a typed payload.
 */
public class BaseIMRes<T> {

    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
