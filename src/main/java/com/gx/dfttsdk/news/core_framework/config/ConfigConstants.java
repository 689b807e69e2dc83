/*
 * Abstract base with a protected constructor, so only subclasses can be made.
 */
package com.gx.dfttsdk.news.core_framework.config;

/**
 * Base of the constant holders of the SDK's modules.
 */
public abstract class ConfigConstants {

    protected ConfigConstants() {
    }
}
