/*
 * Keeps one static slot for each factory type; register overwrites that slot. The create methods
 * ask the current factory and fall back to the base presenter class when none is registered or the
 * factory returns null. Each read copies the volatile field into a local first, so a register on
 * another thread cannot swap the factory between the null check and the call.
 */
package com.gx.dfttsdk.news.core.common.infrastructure;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamAppCompatActivity;
import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BijectionActivityFactory;
import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BijectionActivityPresenter;
import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityFactory;
import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;

/**
 * The factories of the helpers every Beam activity gets; the last one registered is used.
 */
public final class BeamRegistry {

    /**
     * Volatile, so a factory registered on one thread is seen when activities are created on
     * another.
     */
    private static volatile BeamActivityFactory activityFactory;
    private static volatile BijectionActivityFactory bijectionFactory;

    private BeamRegistry() {
    }

    public static void register(BeamActivityFactory factory) {
        activityFactory = factory;
    }

    public static void register(BijectionActivityFactory factory) {
        bijectionFactory = factory;
    }

    /** The registered factory's helper, or a plain one. */
    public static BeamActivityPresenter createActivityPresenter(BeamAppCompatActivity activity) {
        BeamActivityFactory f = activityFactory;
        // A factory may return null to decline a given activity; that also leads to the plain
        // helper.
        BeamActivityPresenter p = f == null ? null : f.createPresenter(activity);
        return p != null ? p : new BeamActivityPresenter(activity);
    }

    public static BijectionActivityPresenter createBijectionPresenter(BeamAppCompatActivity activity) {
        BijectionActivityFactory f = bijectionFactory;
        // Same fallback as above: no factory, or a null from it, gives a plain
        // BijectionActivityPresenter.
        BijectionActivityPresenter p = f == null ? null : f.createPresenter(activity);
        return p != null ? p : new BijectionActivityPresenter(activity);
    }
}
