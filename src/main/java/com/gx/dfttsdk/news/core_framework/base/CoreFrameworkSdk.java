/*
 * Adds an abstract initCoreFramework that subclasses implement to set up the framework from an
 * Application and a config.
 */
package com.gx.dfttsdk.news.core_framework.base;

import android.app.Application;

import com.gx.dfttsdk.components.config.AbsCoreFrameworkDFTTSdkConfig;

public abstract class CoreFrameworkSdk extends CoreFrameworkBase {
    private static final String TAG = "c";

    abstract public CoreFrameworkSdk initCoreFramework(Application application, AbsCoreFrameworkDFTTSdkConfig dFTTSdkConfig);
}
