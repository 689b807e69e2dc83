/*
 * Lazily created singleton that hands every caller the same pool; the holder class is loaded on
 * the first getInstance call, which makes creation thread-safe without locking.
 */
package com.lornelia.gamestream.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One small thread pool for the stream screens' background work (saving pictures).
 */
public class GameStreamExecutor {

    /**
     * Two worker threads; further tasks wait in the pool's queue until one is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private GameStreamExecutor() {
    }

    private static final class Holder {
        private static final GameStreamExecutor INSTANCE = new GameStreamExecutor();
    }

    public static GameStreamExecutor getInstance() {
        return Holder.INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
