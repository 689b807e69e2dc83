/*
 * Callback that SkinManager invokes on each registered listener when the skin changes.
 */
package com.gx.dfttsdk.sdk.news.common.skin;

public interface SkinChangeListener {

    void onSkinChanged();
}
