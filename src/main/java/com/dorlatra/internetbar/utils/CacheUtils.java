/*
 * Static RxJava helpers that save a stream's values as JSON strings and read the last saved value
 * back as a one-item Observable. The write and read sides share CacheManager keyed by the same
 * string. The write side is applied to the source stream, and the read side is a separate
 * Observable that callers can place ahead of the network one.
 */
package com.dorlatra.internetbar.utils;

import com.dorlatra.internetbar.BaseApplication;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Cache-then-network for API answers: the transformer stores each answer as JSON under a key, the
 * loader emits the stored answer (if any) before the network one.
 */
public class CacheUtils {

    /**
     * A single Gson instance serves every key. Gson instances can be shared between threads.
     */
    private static final Gson gson = new Gson();

    private static CacheManager store() {
        return CacheManager.getInstance(BaseApplication.getInstance());
    }

    public static <T> Observable.Transformer<T, T> cacheTransformer(final String key) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.doOnNext(new Action1<T>() {
                    @Override
                    public void call(T value) {
                        // Null items pass through untouched. Every other item replaces the
                        // previous JSON under the key, so only the last value is kept.
                        if (value != null)
                            store().put(key, gson.toJson(value));
                    }
                });
            }
        };
    }

    /**
     * Both names return the same transformer.
     */
    public static <T> Observable.Transformer<T, T> saveToCache(String key) {
        return cacheTransformer(key);
    }

    public static <T> Observable.Transformer<T, T> getTransformer(String key) {
        return cacheTransformer(key);
    }

    /**
     * Emits the stored answer and completes, or completes at once when nothing is stored.
     */
    public static <T> Observable<T> loadFromCache(final String key, final Class<T> cls) {
        // Deferring moves the file read to subscription time, so each subscriber sees the current
        // stored value.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                Object json = store().getObject(key);
                // A missing entry, or anything other than a String, counts as nothing stored.
                if (!(json instanceof String))
                    return Observable.empty();
                try {
                    // Parse errors complete the stream empty instead of failing it, so a stale
                    // format never breaks the chain.
                    T value = gson.fromJson((String) json, cls);
                    // A JSON value that parses to null also completes empty.
                    return value == null ? Observable.<T>empty() : Observable.just(value);
                } catch (Exception e) {
                    return Observable.empty();
                }
            }
        });
    }

    /**
     * All three names below return the same loader.
     */
    public static <T> Observable<T> loadCache(String key, Class<T> cls) {
        return loadFromCache(key, cls);
    }

    public static <T> Observable<T> getCache(String key, Class<T> cls) {
        return loadFromCache(key, cls);
    }

    public static <T> Observable<T> load(String key, Class<T> cls) {
        return loadFromCache(key, cls);
    }
}
