/*
 * Connects RechargeActivity's views to its fields and click handlers. bind looks up each required
 * view in the source by resource ID and casts it into the matching field of the target. It also
 * attaches click listeners to the weixin, Alipay, confirm, group-confirm and pay-tips views.
 * unbind clears the same fields. bind must run before anything reads these fields, and every
 * lookup is required, so a layout missing any of these IDs stops binding.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.view.widget.BannerView;

public class RechargeActivity$$ViewBinder<T extends com.dorlatra.internetbar.ui.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each view that needs both a field and a listener, so that view is
    // looked up only once for both uses.
    View view;
    target.bannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvDes = finder.castView(finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    // Each clickable view gets its own listener object, built from this binder and the target
    // activity.
    view.setOnClickListener(new RechargeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view.setOnClickListener(new RechargeViewClickListener(this, target));
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
    target.tvPaySure = finder.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'");
    view.setOnClickListener(new RechargeViewClickListenerAlt(this, target));
    view = finder.findRequiredView(source, R.id.ll_group_sure, "field 'll_group_sure' and method 'onViewClicked'");
    target.ll_group_sure = finder.castView(view, R.id.ll_group_sure, "field 'll_group_sure'");
    view.setOnClickListener(new RechargeViewClickListenerSecond(this, target));
    // The pay-tips view is looked up only to attach a listener, so no field is set for it and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_pay_tips, "method 'clickLinkPayTips'");
    view.setOnClickListener(new RechargeLinkPayTipsListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind filled; the listeners attached to the views themselves
    // are not removed here.
    target.bannerView = null;
    target.ivIcon = null;
    target.tvDes = null;
    target.recyclerview = null;
    target.ivWeixin = null;
    target.ivAlipay = null;
    target.tvMoney = null;
    target.tvPaySure = null;
    target.ll_group_sure = null;
  }
}
