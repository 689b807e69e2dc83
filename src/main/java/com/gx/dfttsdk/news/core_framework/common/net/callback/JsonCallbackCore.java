/*
 * Callback base for JSON responses whose parse type comes from the subclass's generic argument,
 * with b() left returning null.
 */
package com.gx.dfttsdk.news.core_framework.common.net.callback;

import android.content.Context;

import com.gx.dfttsdk.components.config.CoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.news.core_framework.common.net.help.CommonCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/*
 * 基于默认默认的`data`的返回类型，进行Json解析类
 */
public abstract class JsonCallbackCore<T> extends CommonCallback<T> {

    /**
     * Uses the context held by the CoreFrameworkDFTTSdkConfig singleton.
     */
    public JsonCallbackCore() {
        super(CoreFrameworkDFTTSdkConfig.getInstance().getContext());
    }

    public JsonCallbackCore(Context context) {
        super(context);
    }

    @Override
    public Type a() {
        // Needs the runtime class to extend JsonCallbackCore directly with a concrete type
        // argument, for example new JsonCallbackCore<User>(){} yields User.
        Type type = getClass().getGenericSuperclass();
        return ((ParameterizedType) type).getActualTypeArguments()[0];


    }

    /**
     * 空实现，用默认的jsonCallback的解析方法
     */
    @Override
    public Class<T> b() {
        return null;
    }
}
