/*
 * Converts objects to and from JSON text; the target type is a reflection Type, so generic types
 * can be read too.
 */
package com.gx.dfttsdk.components.gson.listener;

import java.lang.reflect.Type;

/**
 * JSON parser the host registers with the SDK (the SDK keeps its caches as JSON).
 */
public interface IJsonParse {

    /** The object of the given type read from the text, or null when it cannot be read. */
    <T> T fromJson(String json, Type type);

    String toJson(Object object);
}
