/*
 * Process-wide helper reached through getInstance. It offers a channel lookup and parses WebGL
 * info. getChannelInfo defers to ApkChannelReader, and parseWebGLModel copies six string keys of a
 * JSON object onto a new WebGLModel.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sh.sdk.shareinstall.helper.reader.ChannelInfo;
import com.sh.sdk.shareinstall.model.WebGLModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfoHelper {

    private static SdkInfoHelper instance = null;

    private SdkInfoHelper() {

    }

    /**
     * Creates the instance on first call. The second null check inside the lock stops two racing
     * threads from both constructing one.
     */
    public static SdkInfoHelper getInstance() {
        if (instance == null) {
            synchronized (SdkInfoHelper.class) {
                if (instance == null) {
                    instance = new SdkInfoHelper();
                }
            }
        }
        return instance;
    }

    public ChannelInfo getChannelInfo(Context context) {
        // Only the application context is passed on, never an Activity the caller may have
        // supplied.
        return ApkChannelReader.readChannelInfo(context.getApplicationContext());
    }

    @NonNull
    public WebGLModel parseWebGLModel(String data) throws JSONException {
        WebGLModel model = new WebGLModel();
        // Text that is not valid JSON throws JSONException to the caller. Missing keys become
        // empty strings through optString, so every setter receives a non-null value.
        JSONObject jsonObject = new JSONObject(data);
        String context = jsonObject.optString("context");
        String version = jsonObject.optString("version");
        String vendor = jsonObject.optString("vendor");
        String sl_version = jsonObject.optString("sl_version");
        String max_texture_size = jsonObject.optString("max_texture_size");
        String renderer = jsonObject.optString("renderer");
        model.setContext(context);
        model.setVersion(version);
        model.setVendor(vendor);
        model.setSl_version(sl_version);
        model.setMax_texture_size(max_texture_size);
        model.setRenderer(renderer);
        return model;
    }
}
