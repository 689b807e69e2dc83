/*
 * Immutable pair of a display name and the numeric id of an application on the host.
 */
package com.lornelia.base.communication.nvstream.http;

/**
 * The application a stream session launches on the host.
 */
public class NvApp {

    private final String appName;
    private final int appId;

    public NvApp(String appName, int appId) {
        this.appName = appName;
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        // Debug text, for example NvApp{Desktop, 1}.
        return "NvApp{" + appName + ", " + appId + "}";
    }
}
