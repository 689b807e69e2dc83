/*
 * ButterKnife binder for VideoAdapter.ViewHolder: bind finds each view by id in the row and
 * assigns it, cast to its field type, and unbind sets the five fields back to null. Three ids are
 * integer literals and two come from R classes; each must exist in the inflated row, or
 * findRequiredView fails naming the field.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.support.v4.R;
import android.view.View;

import butterknife.ButterKnife;

public class VideoAdapter$ViewHolder$$ViewBinder<T extends VideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297954, "field 'videoplayer'");
        target.videoplayer = finder.castView(view, 2131297954, "field 'videoplayer'");
        view = finder.findRequiredView(source, 2131297585, "field 'textView'");
        target.textView = finder.castView(view, 2131297585, "field 'textView'");
        // R here is the support v4 R class imported above.
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, 2131297172, "field 'layout_image'");
        target.layout_image = finder.castView(view, 2131297172, "field 'layout_image'");
        view = finder.findRequiredView(source, android.support.design.R.id.image, "field 'image'");
        target.image = finder.castView(view, android.support.design.R.id.image, "field 'image'");
    }

    @Override public void unbind(T target) {
        target.videoplayer = null;
        target.textView = null;
        target.time = null;
        target.layout_image = null;
        target.image = null;
    }
}
