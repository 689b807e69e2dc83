/*
 * Callback that receives the new network type after it changes.
 */
package com.gx.dfttsdk.sdk.news.common.network;

public interface NetTypeListener {
    /**
     * 网络类型发生改变
     */
    void onNetTypeChanged(NetType newNetType);
}
