/*
 * Shares one process-wide event record, with an event enum, a tag and a payload in public mutable
 * fields, through a lazily created singleton, so every caller reads and overwrites the same
 * object.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;

/**
 *  事件引用传递对象
 */
public class EventHolder {
    private static EventHolder instance;
    public EventEnum event;//事件枚举
    public Object tag;//事件标识
    public Object payload;//事件数据

    private EventHolder() {
    }

    public static EventHolder getInstance() {
        if (instance == null) {
            synchronized (EventHolder.class) {
                if (instance == null) {
                    instance = new EventHolder();
                }
            }
        }
        return instance;
    }

}
