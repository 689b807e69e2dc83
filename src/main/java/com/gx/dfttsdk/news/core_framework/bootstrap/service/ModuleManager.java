/*
 * Registry that makes each service class once through its no-argument constructor and keeps it for
 * the life of the process. It also owns a daemon worker thread, started lazily, for background
 * tasks. Services made before init receive onInit when init runs; services made after init receive
 * it when they are created.
 */
package com.gx.dfttsdk.news.core_framework.bootstrap.service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one instance of each {@link BaseService}, made on first use, and runs their background
 * work on one worker thread.
 */
public final class ModuleManager {

    private static final Map<Class<?>, BaseService> SERVICES = new ConcurrentHashMap<>();
    private static volatile Context appContext;
    private static WorkerThread worker;

    private ModuleManager() {
    }

    public static void init(Context context) {
        // Keeps only the application context, so the services hold no activity. Calling init again
        // re-runs onInit on every service already made.
        appContext = context == null ? null : context.getApplicationContext();
        for (BaseService s : SERVICES.values()) {
            s.onInit(appContext);
        }
    }

    /** Runs the task on the worker thread. */
    public static synchronized void post(Runnable runnable) {
        if (worker == null) {
            // Started on the first post; as a daemon thread it does not keep the process alive.
            worker = new WorkerThread();
            worker.setName("dftt-module-worker");
            worker.setDaemon(true);
            worker.start();
        }
        worker.post(runnable);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseService> T getService(Class<T> clazz) {
        BaseService s = SERVICES.get(clazz);
        if (s == null) {
            synchronized (SERVICES) {
                // Checked again under the lock, so two threads asking at the same time still share
                // one instance.
                s = SERVICES.get(clazz);
                if (s == null) {
                    try {
                        java.lang.reflect.Constructor<T> c = clazz.getDeclaredConstructor();
                        c.setAccessible(true);
                        s = c.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create service " + clazz, e);
                    }
                    SERVICES.put(clazz, s);
                    if (appContext != null) {
                        s.onInit(appContext);
                    }
                }
            }
        }
        return (T) s;
    }
}
