/*
 * Connects UserActivity's view fields and click handlers to the inflated layout, matching the
 * @Bind and @OnClick annotations on that class. bind looks up each view by id through the Finder
 * and casts it into the target field. For clickable views, it also attaches a listener object that
 * holds this binder and the target and calls back into the target. unbind nulls the same fields so
 * the target stops referencing views after teardown.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a layout missing rv_set breaks binding at once instead of leaving a null
        // field.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.dorlatra.internetbar.R.id.rv_set, "field 'mRecyclerView'"), com.dorlatra.internetbar.R.id.rv_set, "field 'mRecyclerView'");
        // One lookup serves both the field and its click listener, which is why the description
        // names the field and the method together.
        View view = finder.findRequiredView(source, com.dorlatra.internetbar.R.id.tv_setting, "field 'tv_setting' and method 'clickSetting'");
        target.tv_setting = finder.castView(view, com.dorlatra.internetbar.R.id.tv_setting, "field 'tv_setting'");
        view.setOnClickListener(new UserSettingClickListener(this, target));
        View view1 = finder.findRequiredView(source, com.dorlatra.internetbar.R.id.iv_header, "field 'iv_header' and method 'clickHeader'");
        target.iv_header = finder.castView(view1, com.dorlatra.internetbar.R.id.iv_header, "field 'iv_header'");
        view1.setOnClickListener(new UserHeaderClickListener(this, target));
        target.tv_name = finder.castView(finder.findRequiredView(source, com.dorlatra.internetbar.R.id.tv_name, "field 'tv_name'"), com.dorlatra.internetbar.R.id.tv_name, "field 'tv_name'");
        target.tv_Grade = finder.castView(finder.findRequiredView(source, com.dorlatra.internetbar.R.id.tv_grade, "field 'tv_Grade'"), com.dorlatra.internetbar.R.id.tv_grade, "field 'tv_Grade'");
        target.tv_usetime = finder.castView(finder.findRequiredView(source, com.dorlatra.internetbar.R.id.tv_usetime, "field 'tv_usetime'"), com.dorlatra.internetbar.R.id.tv_usetime, "field 'tv_usetime'");
        target.tv_cloudbeans = finder.castView(finder.findRequiredView(source, com.dorlatra.internetbar.R.id.tv_cloudbeans, "field 'tv_cloudbeans'"), com.dorlatra.internetbar.R.id.tv_cloudbeans, "field 'tv_cloudbeans'");
        // tv_btn1 follows the same pattern as tv_setting and iv_header: cast into the field, then
        // a listener that forwards to clickBtn1 on the target.
        View view2 = finder.findRequiredView(source, com.dorlatra.internetbar.R.id.tv_btn1, "field 'tv_btn1' and method 'clickBtn1'");
        target.tv_btn1 = finder.castView(view2, com.dorlatra.internetbar.R.id.tv_btn1, "field 'tv_btn1'");
        view2.setOnClickListener(new UserBtn1ClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.iv_message, "method 'clickMessage'")).setOnClickListener(new UserMessageClickListener(this, target));
    }

    /**
     * Only fields are cleared here. The click listeners set in bind stay on their views, and
     * iv_message never had a field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tv_setting = null;
        target.iv_header = null;
        target.tv_name = null;
        target.tv_Grade = null;
        target.tv_usetime = null;
        target.tv_cloudbeans = null;
        target.tv_btn1 = null;
    }
}
