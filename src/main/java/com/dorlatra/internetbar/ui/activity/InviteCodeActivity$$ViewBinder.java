/*
 * Butter Knife binder for InviteCodeActivity. bind finds five required views in source by id,
 * casts each into the matching target field, and attaches click listeners to the commit and st
 * buttons. unbind clears those same fields back to null. findRequiredView throws when an id is
 * absent, and the description string names the field and method for that error.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.view.widget.GradientTextView;

public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invite, "field 'et_invite'");
    target.et_invite = finder.castView(view, R.id.et_invite, "field 'et_invite'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'clickCommit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The listener goes on the found view, which is the same object just stored in btn_commit. It
    // receives both this binder and the target.
    view.setOnClickListener(new InviteCodeCommitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.btn_st, "field 'btn_st' and method 'clickSt'");
    target.btn_st = finder.castView(view, R.id.btn_st, "field 'btn_st'");
    view.setOnClickListener(new InviteCodeStClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.et_invite = null;
    target.btn_commit = null;
    target.tv_des = null;
    target.btn_st = null;
    target.tvTips = null;
  }
}
