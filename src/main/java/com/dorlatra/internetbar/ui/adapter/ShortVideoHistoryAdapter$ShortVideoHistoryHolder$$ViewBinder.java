/*
 * ButterKnife binder for ShortVideoHistoryHolder: bind looks up each annotated view in the row by
 * id and stores it in the holder's field, and unbind clears every field. ButterKnife.bind in the
 * holder's constructor reaches this class by its name, so the class name and field names must stay
 * in step with the holder.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class ShortVideoHistoryAdapter$ShortVideoHistoryHolder$$ViewBinder<T extends ShortVideoHistoryAdapter.ShortVideoHistoryHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the row, naming the field in its message;
     * castView then converts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_platform, "field 'tvPlatform'");
        target.tvPlatform = finder.castView(view, R.id.tv_platform, "field 'tvPlatform'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_link_address, "field 'tvLinkAddress'");
        target.tvLinkAddress = finder.castView(view, R.id.tv_link_address, "field 'tvLinkAddress'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is declared as a plain View, so it is stored without a cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.rl_des, "field 'rlDes'");
        target.rlDes = finder.castView(view, R.id.rl_des, "field 'rlDes'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    }

    /**
     * Setting every field to null drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.tvPlatform = null;
        target.tvTitle = null;
        target.tvLinkAddress = null;
        target.line = null;
        target.tvDes = null;
        target.tvStatus = null;
        target.rlDes = null;
        target.iv = null;
    }
}
