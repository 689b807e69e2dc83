/*
 * Binds a GameHolder's four view fields for ButterKnife: bind looks up each required view in
 * source by id, casts it to the field's type and stores it, and unbind sets the same fields back
 * to null. findRequiredView fails with the given field description when a view is missing, so the
 * item layout must contain every id.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class GameAdapter$GameHolder$$ViewBinder<T extends GameAdapter.GameHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rl_all = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297406, "field 'rl_all'"), 2131297406, "field 'rl_all'");
        target.ivPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297121, "field 'ivPicture'"), 2131297121, "field 'ivPicture'");
        target.tvTags = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297913, "field 'tvTags'"), 2131297913, "field 'tvTags'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Clears every bound view reference, so the holder keeps none after unbinding.
     */
    public void unbind(T target) {
        target.rl_all = null;
        target.ivPicture = null;
        target.tvTags = null;
        target.tvTitle = null;
    }
}
