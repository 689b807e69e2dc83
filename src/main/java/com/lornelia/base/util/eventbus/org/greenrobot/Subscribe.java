/*
 * RUNTIME retention is required because AnnotationIndex reads the annotation by reflection while
 * the app runs.
 */
package com.lornelia.base.util.eventbus.org.greenrobot;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as a subscriber of the repackaged {@link EventBus}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    // POSTING delivers on the thread that calls post.
    ThreadMode threadMode() default ThreadMode.POSTING;

    /** If true, delivers the most recent sticky event (posted with postSticky) to this subscriber. */
    boolean sticky() default false;

    // Higher values are delivered first among subscribers of the same event and thread mode.
    int priority() default 0;
}
