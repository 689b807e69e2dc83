/*
 * Each constant carries the library's matching mode, so AnnotationIndex can translate it with one
 * field read.
 */
package com.lornelia.base.util.eventbus.org.greenrobot;

/**
 * Thread modes of the repackaged bus; each one is delivered by the served EventBus's mode of the
 * same name.
 */
public enum ThreadMode {
    POSTING(org.greenrobot.eventbus.ThreadMode.POSTING),
    MAIN(org.greenrobot.eventbus.ThreadMode.MAIN),
    BACKGROUND(org.greenrobot.eventbus.ThreadMode.BACKGROUND),
    ASYNC(org.greenrobot.eventbus.ThreadMode.ASYNC);

    /**
     * Package-private, so only this package reads it.
     */
    final org.greenrobot.eventbus.ThreadMode served;

    ThreadMode(org.greenrobot.eventbus.ThreadMode served) {
        this.served = served;
    }
}
