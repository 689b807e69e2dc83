/*
 * Plain mutable bean of WebGL values, all kept as strings with nothing parsed or validated; every
 * field starts as null, and the setters store what they are given.
 */
package com.sh.sdk.shareinstall.model;

/**
 * The WebGL facts a browser page reported (used to match a page visit with an install).
 */
public class WebGLModel {
    /**
     * A String holding the page's reported context value; it is unrelated to an Android Context.
     */
    private String context;
    private String version;
    private String vendor;
    private String sl_version;
    /**
     * Kept as text rather than as a number, just as the page reported it.
     */
    private String max_texture_size;
    private String renderer;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setSl_version(String sl_version) {
        this.sl_version = sl_version;
    }

    public void setMax_texture_size(String max_texture_size) {
        this.max_texture_size = max_texture_size;
    }

    public void setRenderer(String renderer) {
        this.renderer = renderer;
    }
}
