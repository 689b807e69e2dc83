/*
 * Base for services obtained through ModuleManager: create() delegates the lookup to
 * ModuleManager.getService, runOnWorker hands Runnables to ModuleManager.post, and onInit and
 * onDestroy are empty hooks for subclasses to override.
 */
package com.gx.dfttsdk.news.core_framework.bootstrap.service;

import android.content.Context;

public abstract class BaseService {
    protected final void runOnWorker(Runnable runnable) {
        ModuleManager.post(runnable);
    }

    protected void onInit(Context context) {
    }

    protected void onDestroy(Context context) {
    }

    public static final <T extends BaseService> T create(Class<T> clazz) {
        return ModuleManager.getService(clazz);
    }
}
