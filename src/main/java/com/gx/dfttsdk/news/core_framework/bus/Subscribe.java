/*
 * Runtime method annotation read by the bus's index; by default a handler runs on the posting
 * thread, with priority 0 and no sticky replay.
 */
package com.gx.dfttsdk.news.core_framework.bus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as a handler of events of its parameter's type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    /** Also receive the last sticky event of the type when registering. */
    boolean sticky() default false;

    // Handlers with higher values receive an event before those with lower values.
    int priority() default 0;
}
