/*
 * Holds one replaceable IJsonParse implementation in memory: registering overwrites any earlier
 * one, unregistering clears it, and the getter returns null until one is registered.
 */
package com.gx.dfttsdk.components.config;

import com.gx.dfttsdk.components.gson.listener.IJsonParse;

public abstract class AbsDFTTSdkMemoryConfig {
    private IJsonParse iJsonParse;

    /**
     * 获取 json解析实现类
     */
    public IJsonParse getJsonParseImpl() {
        return iJsonParse;
    }

    /**
     * 注册json解析监听
     */
    public void registerJsonParseListener(IJsonParse iJsonParse) {
        this.iJsonParse = iJsonParse;
    }

    /**
     * 解绑 json解析监听
     */
    public void unRegisterJsonParseListener() {
        iJsonParse = null;
    }
}
