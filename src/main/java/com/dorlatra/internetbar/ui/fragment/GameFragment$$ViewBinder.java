/*
 * Wires the game home screen's views into a GameFragment. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners to the head image, the recharge text, the two server tiles and two further views.
 * unbind clears the same fields again. bind must run before the fragment touches any of these
 * fields, and after unbind they are null again.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.view.widget.BannerView;

public class GameFragment$$ViewBinder<T extends GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error whose message includes this description when the id is
    // missing from the layout. The text is used only for that message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // The listener is given both this binder and the fragment. The description names onViewClicked
    // as the method these clicks are meant for.
    view.setOnClickListener(new HeadClickListener(this, target));
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvLoginDes = finder.castView(finder.findRequiredView(source, R.id.tv_login_des, "field 'tvLoginDes'"), R.id.tv_login_des, "field 'tvLoginDes'");
    target.tvGrade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'"), R.id.tv_grade, "field 'tvGrade'");
    target.tvCoins = finder.castView(finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins'"), R.id.tv_coins, "field 'tvCoins'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(new RechargeClickListener(this, target));
    target.llCoins = finder.castView(finder.findRequiredView(source, R.id.ll_coins, "field 'llCoins'"), R.id.ll_coins, "field 'llCoins'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    // viewMakingTwo is declared as a plain View, so it is stored without a cast.
    target.viewMakingTwo = finder.findRequiredView(source, R.id.view_making_two, "field 'viewMakingTwo'");
    target.ivMaking = finder.castView(finder.findRequiredView(source, R.id.iv_making, "field 'ivMaking'"), R.id.iv_making, "field 'ivMaking'");
    target.tvMaking = finder.castView(finder.findRequiredView(source, R.id.tv_making, "field 'tvMaking'"), R.id.tv_making, "field 'tvMaking'");
    target.tvMakingDes = finder.castView(finder.findRequiredView(source, R.id.tv_making_des, "field 'tvMakingDes'"), R.id.tv_making_des, "field 'tvMakingDes'");
    view = finder.findRequiredView(source, R.id.rl_making, "field 'rlMaking' and method 'onViewClicked'");
    target.rlMaking = finder.castView(view, R.id.rl_making, "field 'rlMaking'");
    view.setOnClickListener(new MakingClickListener(this, target));
    target.viewHighMatchTwo = finder.findRequiredView(source, R.id.view_high_match_two, "field 'viewHighMatchTwo'");
    target.ivHighMatch = finder.castView(finder.findRequiredView(source, R.id.iv_high_match, "field 'ivHighMatch'"), R.id.iv_high_match, "field 'ivHighMatch'");
    target.tvHighMatch = finder.castView(finder.findRequiredView(source, R.id.tv_high_match, "field 'tvHighMatch'"), R.id.tv_high_match, "field 'tvHighMatch'");
    target.tvHighMatchDes = finder.castView(finder.findRequiredView(source, R.id.tv_high_match_des, "field 'tvHighMatchDes'"), R.id.tv_high_match_des, "field 'tvHighMatchDes'");
    view = finder.findRequiredView(source, R.id.rl_high_match, "field 'rlHighMatch' and method 'onViewClicked'");
    target.rlHighMatch = finder.castView(view, R.id.rl_high_match, "field 'rlHighMatch'");
    view.setOnClickListener(new HighMatchClickListener(this, target));
    // The pager field is filled here, but its pages and adapter are built later by
    // GameFragment.setupViewPager.
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.ll_change = finder.castView(finder.findRequiredView(source, R.id.ll_change, "field 'll_change'"), R.id.ll_change, "field 'll_change'");
    // This view is looked up by a literal numeric id instead of an R constant. No fragment field
    // keeps it; it is fetched only to receive a click listener, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131297428, "method 'onViewClicked'");
    view.setOnClickListener(new UserInfoClickListener(this, target));
    view = finder.findRequiredView(source, 2131297068, "method 'onViewClicked'");
    view.setOnClickListener(new CustomerServiceClickListener(this, target));
  }

  /**
   * Nulls exactly the twenty fields that bind assigned, so the fragment no longer holds views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvLoginDes = null;
    target.tvGrade = null;
    target.tvCoins = null;
    target.tvRecharge = null;
    target.llCoins = null;
    target.banner = null;
    target.viewMakingTwo = null;
    target.ivMaking = null;
    target.tvMaking = null;
    target.tvMakingDes = null;
    target.rlMaking = null;
    target.viewHighMatchTwo = null;
    target.ivHighMatch = null;
    target.tvHighMatch = null;
    target.tvHighMatchDes = null;
    target.rlHighMatch = null;
    target.viewpager = null;
    target.ll_change = null;
  }
}
