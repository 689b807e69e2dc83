package com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The hint pages a target gets and the one shown first; {@link #register} wraps a target (an
 * activity's content or a view) with them.
 */
public class LoadHintConfig {

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadHintConfig(LoadHintConfigBuilder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
        this.defaultCallback = builder.defaultCallback;
    }

    public LoadHintController register(Object target, Callback.OnReloadListener listener) {
        Context context;
        ViewGroup parent;
        View content;
        if (target instanceof Activity) {
            context = (Activity) target;
            parent = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
            context = content.getContext();
            parent = (ViewGroup) content.getParent();
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View.");
        }
        if (content == null) {
            throw new IllegalArgumentException("No content to wrap in " + target.getClass().getSimpleName());
        }
        int index = parent == null ? 0 : Math.max(0, parent.indexOfChild(content));
        LoadHintController controller = new LoadHintController(context, parent, content, index);
        for (Callback c : callbacks) {
            controller.addCallback(copyOf(c));
        }
        controller.setOnReloadListener(listener);
        if (defaultCallback != null) {
            controller.show(defaultCallback);
        }
        return controller;
    }

    /**
     * A hint page of the same kind and settings for one target: its own view and reload listener,
     * so a target registered later neither takes the view nor replaces the listener of another.
     */
    private static Callback copyOf(Callback callback) {
        try {
            Callback copy = callback.getClass().newInstance();
            for (Class<?> type = callback.getClass(); type != Callback.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(callback));
                    }
                }
            }
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot copy hint page " + callback.getClass().getName(), e);
        }
    }

    public static class LoadHintConfigBuilder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public LoadHintConfigBuilder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public LoadHintConfigBuilder setDefaultCallback(Class<? extends Callback> callback) {
            this.defaultCallback = callback;
            return this;
        }

        public LoadHintConfig build() {
            return new LoadHintConfig(this);
        }
    }
}
