/*
 * Subclass that adds nothing beyond its constructor, so it behaves exactly like the activity state
 * helper it extends, under a second package name.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.expansion.base;

/**
 * The activity state helper under the name SearchResultActivity imports; its Host is the
 * bijection host.
 */
public class BeamActivityPresenter extends com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter {

    public BeamActivityPresenter(com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamAppCompatActivity activity) {
        super(activity);
    }
}
