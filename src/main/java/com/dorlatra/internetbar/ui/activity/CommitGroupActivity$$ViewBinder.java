/*
 * Looks up CommitGroupActivity's views by id, stores them in its fields, and attaches click
 * listeners to the two payment icons, the confirm button and the pay-tips link. bind must run
 * before the activity reads any of these fields. unbind nulls every field that bind stored, so the
 * activity keeps no view references afterwards.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class CommitGroupActivity$$ViewBinder<T extends CommitGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // Each required lookup fails the bind when its id is missing from the layout; the quoted
        // text names the field in that error.
        t.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        t.tvPayTips = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_pay_tips, "field 'tvPayTips'"), R.id.tv_pay_tips, "field 'tvPayTips'");
        // Clickable views are held in the local view because each one is both cast into a field
        // and given a listener; the local is reused for the alipay icon and the confirm button.
        View view = (View) finder.findRequiredView(obj, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
        t.ivWeixin = (ImageView) finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
        view.setOnClickListener(new CommitGroupClickListener(this, t));
        view = (View) finder.findRequiredView(obj, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
        t.ivAlipay = (ImageView) finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
        view.setOnClickListener(new CommitGroupSubmitClickListener(this, t));
        t.rlPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(obj, R.id.rl_pay, "field 'rlPay'"), R.id.rl_pay, "field 'rlPay'");
        t.tvMoneyTips = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_money_tips, "field 'tvMoneyTips'"), R.id.tv_money_tips, "field 'tvMoneyTips'");
        t.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(obj, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
        t.tvPaySure = (TextView) finder.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'");
        view.setOnClickListener(new CommitGroupConfirmClickListener(this, t));
        t.tv_top_mobi_tips = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_top_mobi_tips, "field 'tv_top_mobi_tips'"), R.id.tv_top_mobi_tips, "field 'tv_top_mobi_tips'");
        t.tv_top_group_tips = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_top_group_tips, "field 'tv_top_group_tips'"), R.id.tv_top_group_tips, "field 'tv_top_group_tips'");
        t.tv_top_group_success_tips = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_top_group_success_tips, "field 'tv_top_group_success_tips'"), R.id.tv_top_group_success_tips, "field 'tv_top_group_success_tips'");
        t.rlButtom = (RelativeLayout) finder.castView((View) finder.findRequiredView(obj, R.id.rl_buttom, "field 'rlButtom'"), R.id.rl_buttom, "field 'rlButtom'");
        ((View) finder.findRequiredView(obj, R.id.link_pay_tips, "method 'clickLinkPayTips'")).setOnClickListener(new CommitGroupPayTipsClickListener(this, t));
    }

    /**
     * Clears the twelve fields set in bind; the link_pay_tips view gets a listener but no field,
     * so there is nothing to clear for it.
     */
    @Override
    public void unbind(T t) {
        t.recyclerview = null;
        t.tvPayTips = null;
        t.ivWeixin = null;
        t.ivAlipay = null;
        t.rlPay = null;
        t.tvMoneyTips = null;
        t.tvMoney = null;
        t.tvPaySure = null;
        t.tv_top_mobi_tips = null;
        t.tv_top_group_tips = null;
        t.tv_top_group_success_tips = null;
        t.rlButtom = null;
    }
}
