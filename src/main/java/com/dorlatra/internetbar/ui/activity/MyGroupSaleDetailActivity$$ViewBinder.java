/*
 * Binds MyGroupSaleDetailActivity's views. bind looks up each required view in source by id and
 * casts it into the matching field on target. For the repay, invite and handbook views it also
 * installs a debounced listener that passes the clicked view to onViewClicked, and unbind nulls
 * every field that bind set. bind must run after the layout is inflated, because a missing id
 * makes findRequiredView fail with the description string; until then the fields stay null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.internetbar.R;

public class MyGroupSaleDetailActivity$$ViewBinder<T extends MyGroupSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for this id shows that the
    // click handler depends on it too.
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'onViewClicked'");
    target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    // The listener is attached before the next lookup reassigns view, so it lands on tv_repay; a
    // second click that arrives before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; every bound click reaches the
        // same method, which has to tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_collage_coins_number, "field 'tvJoinCollageCoinsNumber'");
    target.tvJoinCollageCoinsNumber = finder.castView(view, R.id.tv_join_collage_coins_number, "field 'tvJoinCollageCoinsNumber'");
    view = finder.findRequiredView(source, R.id.tv_join_collage_des_one, "field 'tvJoinCollageDesOne'");
    target.tvJoinCollageDesOne = finder.castView(view, R.id.tv_join_collage_des_one, "field 'tvJoinCollageDesOne'");
    view = finder.findRequiredView(source, R.id.tv_join_collage_des_Second, "field 'tvJoinCollageDesSecond'");
    target.tvJoinCollageDesSecond = finder.castView(view, R.id.tv_join_collage_des_Second, "field 'tvJoinCollageDesSecond'");
    view = finder.findRequiredView(source, R.id.remain_time, "field 'remainTime'");
    target.remainTime = finder.castView(view, R.id.remain_time, "field 'remainTime'");
    view = finder.findRequiredView(source, R.id.ll_collage_ing, "field 'llCollageIng'");
    target.llCollageIng = finder.castView(view, R.id.ll_collage_ing, "field 'llCollageIng'");
    view = finder.findRequiredView(source, R.id.tv_collage_end_success, "field 'tvCollageEndSuccess'");
    target.tvCollageEndSuccess = finder.castView(view, R.id.tv_collage_end_success, "field 'tvCollageEndSuccess'");
    view = finder.findRequiredView(source, R.id.tv_join_collage_number, "field 'tvJoinCollageNumber'");
    target.tvJoinCollageNumber = finder.castView(view, R.id.tv_join_collage_number, "field 'tvJoinCollageNumber'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // Second click target: the invite text, wired the same way as tv_repay.
    view = finder.findRequiredView(source, R.id.tv_join_collage_invite, "field 'tvJoinCollageInvite' and method 'onViewClicked'");
    target.tvJoinCollageInvite = finder.castView(view, R.id.tv_join_collage_invite, "field 'tvJoinCollageInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jc_people_number_des, "field 'tvJcPeopleNumberDes'");
    target.tvJcPeopleNumberDes = finder.castView(view, R.id.tv_jc_people_number_des, "field 'tvJcPeopleNumberDes'");
    view = finder.findRequiredView(source, R.id.tv_jv_goods_des, "field 'tvJvGoodsDes'");
    target.tvJvGoodsDes = finder.castView(view, R.id.tv_jv_goods_des, "field 'tvJvGoodsDes'");
    view = finder.findRequiredView(source, R.id.tv_jc_success_des, "field 'tvJcSuccessDes'");
    target.tvJcSuccessDes = finder.castView(view, R.id.tv_jc_success_des, "field 'tvJcSuccessDes'");
    view = finder.findRequiredView(source, R.id.rl_join_collage, "field 'rlJoinCollage'");
    target.rlJoinCollage = finder.castView(view, R.id.rl_join_collage, "field 'rlJoinCollage'");
    // Third and last clickable view; the activity's @OnClick list names the same three ids.
    view = finder.findRequiredView(source, R.id.iv_collage_handbook, "field 'iv_collage_handbook' and method 'onViewClicked'");
    target.iv_collage_handbook = finder.castView(view, R.id.iv_collage_handbook, "field 'iv_collage_handbook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.tvRepay = null;
    target.tvJoinCollageCoinsNumber = null;
    target.tvJoinCollageDesOne = null;
    target.tvJoinCollageDesSecond = null;
    target.remainTime = null;
    target.llCollageIng = null;
    target.tvCollageEndSuccess = null;
    target.tvJoinCollageNumber = null;
    target.recyclerview = null;
    target.tvJoinCollageInvite = null;
    target.tvJcPeopleNumberDes = null;
    target.tvJvGoodsDes = null;
    target.tvJcSuccessDes = null;
    target.rlJoinCollage = null;
    target.iv_collage_handbook = null;
  }
}
