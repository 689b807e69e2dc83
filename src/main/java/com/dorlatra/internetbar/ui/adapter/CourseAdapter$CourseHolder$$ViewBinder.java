/*
 * Wires the four fields of a CourseAdapter.CourseHolder to views in an inflated course row. bind
 * looks up each id as a required view, casts it and stores it in the holder. unbind nulls the same
 * four fields so the holder drops its view references.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class CourseAdapter$CourseHolder$$ViewBinder<T extends CourseAdapter.CourseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each quoted description names the field in the error ButterKnife raises if that id is
        // absent from the row or the view has another type.
        target.rl_all = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297406, "field 'rl_all'"), 2131297406, "field 'rl_all'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297121, "field 'ivPicture'"), 2131297121, "field 'ivPicture'");
        target.tvTags = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297913, "field 'tvTags'"), 2131297913, "field 'tvTags'");
    }

    @Override
    public void unbind(T target) {
        target.rl_all = null;
        target.tvTitle = null;
        target.ivPicture = null;
        target.tvTags = null;
    }
}
