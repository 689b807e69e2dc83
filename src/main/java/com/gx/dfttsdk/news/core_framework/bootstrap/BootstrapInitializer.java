/*
 * Single static entry point that forwards the given context to ModuleManager.init, so startup
 * needs just one call.
 */
package com.gx.dfttsdk.news.core_framework.bootstrap;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.bootstrap.service.ModuleManager;

/**
 * 统一初始化的类
 */
public final class BootstrapInitializer {
    /**
     * 初始化组件使用
     */
    public static void init(Context context) {
        ModuleManager.init(context);
    }
}
