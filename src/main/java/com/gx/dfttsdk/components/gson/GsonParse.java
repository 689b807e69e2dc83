/*
 * Wraps a single Gson instance; fromJson turns parse failures into null, and toJson serialises
 * with Gson's defaults.
 */
package com.gx.dfttsdk.components.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;

import java.lang.reflect.Type;

/**
 * The SDK's own JSON parser (Gson), used until the host registers another one.
 */
public class GsonParse implements IJsonParse {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
