/*
 * Called by ShareInstall.getInfo, either at once for a link or after the stats server answers.
 */
package com.sh.sdk.shareinstall.listener;

/**
 * Gets the install parameters: a JSON object of the link's or the matched install's parameters,
 * or "" when there are none.
 */
public interface AppGetInfoListener {
    void onGetInfoFinish(String info);
}
