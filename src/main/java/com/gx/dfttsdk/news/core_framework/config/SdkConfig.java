/*
 * Immutable configuration built through its nested Builder. Each builder setter stores one value
 * and returns the builder for chaining, and build copies the values into a new SdkConfig; fields
 * never set stay null or false.
 */
package com.gx.dfttsdk.news.core_framework.config;

import android.app.Application;

/**
 * The core framework's configuration: the application, debug flag and local storage folder.
 */
public final class SdkConfig {

    private final Application application;
    private final boolean debug;
    private final String localStoreDir;

    /**
     * Copies the values, so changing the builder afterwards does not affect configs already built.
     */
    private SdkConfig(Builder b) {
        this.application = b.application;
        this.debug = b.debug;
        this.localStoreDir = b.localStoreDir;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Null when never set; the crash handler then falls back to the app's files folder.
     */
    public String getLocalStoreDir() {
        return localStoreDir;
    }

    public static final class Builder {
        private Application application;
        private boolean debug;
        private String localStoreDir;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLocalStoreDir(String dir) {
            this.localStoreDir = dir;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
