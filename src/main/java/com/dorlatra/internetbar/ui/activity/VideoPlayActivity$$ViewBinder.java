/*
 * Binds VideoPlayActivity's player field to the player view in the inflated layout, failing if
 * that id is missing. unbind clears the field so the activity drops its view reference.
 */
package com.dorlatra.internetbar.ui.activity;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.player = finder.castView(finder.findRequiredView(source, R.id.player, "field 'player'"), R.id.player, "field 'player'");
    }

    @Override
    public void unbind(T target) {
        target.player = null;
    }
}
