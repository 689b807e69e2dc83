/*
 * Connects the view fields of GroupSaleDetailActivity to the views of an inflated layout, attaches
 * click listeners, and later clears those fields again. bind works through the fields in a fixed
 * order. For each field it asks the finder for the required view in source, casts that view to the
 * field's declared type and stores it on target. Views that also carry a click handler get a new
 * listener object built from this binder and the target. unbind is meant to follow a bind on the
 * same target and sets every field assigned here back to null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

/**
 * The type parameter lets one binder serve GroupSaleDetailActivity and any subclass of it.
 * ButterKnife finds this class by appending the $$ViewBinder suffix to the target's class name, so
 * the name must stay paired with the activity's name.
 */
public class GroupSaleDetailActivity$$ViewBinder<T extends com.dorlatra.internetbar.ui.activity.GroupSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch space shared by every lookup that needs both a field and a listener. Each
    // listener is attached right after its own lookup and before view is reassigned, so reordering
    // these lines would put a listener on the wrong widget.
    View view;
    // castView checks the found view against the field's declared type and throws, naming the
    // field, on a mismatch. Changing a widget's class in the layout therefore also requires
    // changing the field's type in the activity.
    target.tvCommonTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'"), R.id.tv_common_title, "field 'tvCommonTitle'");
    target.tvJoinDesOne = finder.castView((View) finder.findRequiredView(source, 2131297809, "field 'tvJoinDesOne'"), 2131297809, "field 'tvJoinDesOne'");
    target.tvJoinDesSecond = finder.castView((View) finder.findRequiredView(source, 2131297810, "field 'tvJoinDesSecond'"), 2131297810, "field 'tvJoinDesSecond'");
    // The description names both the field and the handler method, so a missing view reports which
    // of the two bindings broke.
    view = (View) finder.findRequiredView(source, 2131297811, "field 'tvJoinInvite' and method 'onViewClicked'");
    target.tvJoinInvite = finder.castView(view, 2131297811, "field 'tvJoinInvite'");
    // A new listener instance is created for each clickable view and receives both this binder and
    // the target. The listener therefore keeps a reference to the activity for as long as the view
    // holds it.
    view.setOnClickListener(new GroupSaleDetailClickListener2(this, target));
    view = (View) finder.findRequiredView(source, R.id.tv_collage_first_my_collage, "field 'tvCollageFirstMyCollage' and method 'onViewClicked'");
    target.tvCollageFirstMyCollage = finder.castView(view, R.id.tv_collage_first_my_collage, "field 'tvCollageFirstMyCollage'");
    view.setOnClickListener(new GroupSaleDetailClickListener3(this, target));
    view = (View) finder.findRequiredView(source, R.id.tv_collage_first_my_close, "field 'tvCollageFirstMyClose' and method 'onViewClicked'");
    target.tvCollageFirstMyClose = finder.castView(view, R.id.tv_collage_first_my_close, "field 'tvCollageFirstMyClose'");
    view.setOnClickListener(new GroupSaleDetailClickListener4(this, target));
    // Fields without a handler need no scratch variable; lookup and cast happen in one expression
    // and the result goes straight onto target.
    target.llColage = finder.castView((View) finder.findRequiredView(source, R.id.ll_colage, "field 'llColage'"), R.id.ll_colage, "field 'llColage'");
    target.tvCoins = finder.castView((View) finder.findRequiredView(source, 2131297734, "field 'tvCoins'"), 2131297734, "field 'tvCoins'");
    target.rlLeft = finder.castView((View) finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'"), R.id.rl_left, "field 'rlLeft'");
    target.tvShareFriend = finder.castView((View) finder.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend'"), R.id.tv_share_friend, "field 'tvShareFriend'");
    target.tvCoinsDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_coins_des, "field 'tvCoinsDes'"), R.id.tv_coins_des, "field 'tvCoinsDes'");
    view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new GroupSaleDetailClickListener5(this, target));
    target.rlRechargeCollage = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_collage, "field 'rlRechargeCollage'"), R.id.rl_recharge_collage, "field 'rlRechargeCollage'");
    view = (View) finder.findRequiredView(source, R.id.tv_collage_second_my_collage, "field 'tvCollageSecondMyCollage' and method 'onViewClicked'");
    target.tvCollageSecondMyCollage = finder.castView(view, R.id.tv_collage_second_my_collage, "field 'tvCollageSecondMyCollage'");
    view.setOnClickListener(new GroupSaleDetailClickListenerA(this, target));
    view = (View) finder.findRequiredView(source, R.id.tv_collage_second_my_close, "field 'tvCollageSecondMyClose' and method 'onViewClicked'");
    target.tvCollageSecondMyClose = finder.castView(view, R.id.tv_collage_second_my_close, "field 'tvCollageSecondMyClose'");
    view.setOnClickListener(new GroupSaleDetailClickListenerB(this, target));
    target.llJoin = finder.castView((View) finder.findRequiredView(source, R.id.ll_join, "field 'llJoin'"), R.id.ll_join, "field 'llJoin'");
    target.iv_success = finder.castView((View) finder.findRequiredView(source, R.id.iv_success, "field 'iv_success'"), R.id.iv_success, "field 'iv_success'");
    // line is declared as a plain View, so the found view is stored without castView, and any
    // widget class in the layout is accepted.
    target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    target.recharge_collage_success_layout = finder.castView((View) finder.findRequiredView(source, R.id.recharge_collage_success_layout, "field 'recharge_collage_success_layout'"), R.id.recharge_collage_success_layout, "field 'recharge_collage_success_layout'");
    target.rl_join_collage = finder.castView((View) finder.findRequiredView(source, R.id.rl_join_collage, "field 'rl_join_collage'"), R.id.rl_join_collage, "field 'rl_join_collage'");
    view = (View) finder.findRequiredView(source, R.id.tv_repay, "field 'tv_repay' and method 'onViewClicked'");
    target.tv_repay = finder.castView(view, R.id.tv_repay, "field 'tv_repay'");
    view.setOnClickListener(new GroupSaleDetailClickListenerC(this, target));
    target.ll_pay = finder.castView((View) finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'"), R.id.ll_pay, "field 'll_pay'");
    target.tv_join_collage_coins_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_collage_coins_number, "field 'tv_join_collage_coins_number'"), R.id.tv_join_collage_coins_number, "field 'tv_join_collage_coins_number'");
    target.tv_join_collage_des_one = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_collage_des_one, "field 'tv_join_collage_des_one'"), R.id.tv_join_collage_des_one, "field 'tv_join_collage_des_one'");
    target.ll_collage_ing = finder.castView((View) finder.findRequiredView(source, R.id.ll_collage_ing, "field 'll_collage_ing'"), R.id.ll_collage_ing, "field 'll_collage_ing'");
    target.tv_join_collage_des_second = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_collage_des_second, "field 'tv_join_collage_des_second'"), R.id.tv_join_collage_des_second, "field 'tv_join_collage_des_second'");
    // remainTime is declared as CustomDigitalClock, so castView fails unless the layout uses
    // exactly that widget class or a subclass of it at this id.
    target.remainTime = finder.castView((View) finder.findRequiredView(source, R.id.remain_time, "field 'remainTime'"), R.id.remain_time, "field 'remainTime'");
    target.tv_collage_end_success = finder.castView((View) finder.findRequiredView(source, R.id.tv_collage_end_success, "field 'tv_collage_end_success'"), R.id.tv_collage_end_success, "field 'tv_collage_end_success'");
    target.tv_join_collage_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_collage_number, "field 'tv_join_collage_number'"), R.id.tv_join_collage_number, "field 'tv_join_collage_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_join_collage_invite, "field 'tv_join_collage_invite' and method 'onViewClicked'");
    target.tv_join_collage_invite = finder.castView(view, R.id.tv_join_collage_invite, "field 'tv_join_collage_invite'");
    view.setOnClickListener(new GroupSaleDetailClickListenerAlt(this, target));
    // recyclerview must be a RecyclerView in the layout; the activity later sets a layout manager
    // and adapter on it.
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.tv_jc_people_number_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_jc_people_number_des, "field 'tv_jc_people_number_des'"), R.id.tv_jc_people_number_des, "field 'tv_jc_people_number_des'");
    target.tv_jv_goods_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_jv_goods_des, "field 'tv_jv_goods_des'"), R.id.tv_jv_goods_des, "field 'tv_jv_goods_des'");
    target.tv_jc_success_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_jc_success_des, "field 'tv_jc_success_des'"), R.id.tv_jc_success_des, "field 'tv_jc_success_des'");
    // The two payment choice images are both bound as fields and given listeners, because the
    // activity changes their backgrounds when either one is tapped.
    view = (View) finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin' and method 'onViewClicked'");
    target.iv_weixin = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin'");
    view.setOnClickListener(new GroupSaleDetailClickListenerSecond(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay' and method 'onViewClicked'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    view.setOnClickListener(new GroupSaleDetailClickListener(this, target));
    target.tv_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    view = (View) finder.findRequiredView(source, R.id.iv_collage_handbook, "field 'iv_collage_handbook' and method 'onViewClicked'");
    target.iv_collage_handbook = finder.castView(view, R.id.iv_collage_handbook, "field 'iv_collage_handbook'");
    view.setOnClickListener(new GroupSaleDetailViewClickListener(this, target));
    // This view and the next are looked up only to attach click handlers. No field on target keeps
    // them, which is why unbind has no entry for either.
    view = (View) finder.findRequiredView(source, 2131297182, "method 'clickLinkPayTips'");
    view.setOnClickListener(new GroupSaleDetailPayTipsClickListener(this, target));
    view = (View) finder.findRequiredView(source, 2131297854, "method 'onViewClicked'");
    view.setOnClickListener(new GroupSaleDetailClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.tvCommonTitle = null;
    target.tvJoinDesOne = null;
    target.tvJoinDesSecond = null;
    target.tvJoinInvite = null;
    target.tvCollageFirstMyCollage = null;
    target.tvCollageFirstMyClose = null;
    target.llColage = null;
    target.tvCoins = null;
    target.rlLeft = null;
    target.tvShareFriend = null;
    target.tvCoinsDes = null;
    target.tvShare = null;
    target.rlRechargeCollage = null;
    target.tvCollageSecondMyCollage = null;
    target.tvCollageSecondMyClose = null;
    target.llJoin = null;
    target.iv_success = null;
    target.line = null;
    target.recharge_collage_success_layout = null;
    target.rl_join_collage = null;
    target.tv_repay = null;
    target.ll_pay = null;
    target.tv_join_collage_coins_number = null;
    target.tv_join_collage_des_one = null;
    target.ll_collage_ing = null;
    target.tv_join_collage_des_second = null;
    target.remainTime = null;
    target.tv_collage_end_success = null;
    target.tv_join_collage_number = null;
    target.tv_join_collage_invite = null;
    target.recyclerview = null;
    target.tv_jc_people_number_des = null;
    target.tv_jv_goods_des = null;
    target.tv_jc_success_des = null;
    target.iv_weixin = null;
    target.iv_alipay = null;
    target.tv_money = null;
    target.iv_collage_handbook = null;
  }
}
