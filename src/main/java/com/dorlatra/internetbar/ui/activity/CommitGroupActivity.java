/*
 * Lets the user pick a coin recharge option and a group-sale size, shows the price and the
 * per-member bonus, and starts payment through one of two providers. initViews builds a
 * three-column grid and asks the presenter for data. onGroupInfoLoaded then picks the recharge
 * matching the price read in initData and fills the adapter through selectRecharge. Selection
 * changes arrive over EventBus as a RechargeListBean or GroupSaleListBean and refresh the header
 * text. AppConfig.pendingPath is set before paying, and onResume uses it to post a refresh, which
 * finishes this screen, and then forwards the path.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.GroupMBInfo;
import com.dorlatra.internetbar.bean.GroupMBInfo.GroupSaleListBean;
import com.dorlatra.internetbar.bean.GroupMBInfo.RechargeListBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.pay.AliPay;
import com.dorlatra.internetbar.pay.PayRequest;
import com.dorlatra.internetbar.presenter.UserInfoPresenter;
import com.dorlatra.internetbar.ui.adapter.RechargeGroupAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.GroupRechargeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommitGroupActivity extends BaseActivity<UserInfoPresenter> implements GroupRechargeView {
    @Bind({R.id.iv_alipay})
    ImageView ivAlipay;
    @Bind({R.id.iv_weixin})
    ImageView ivWeixin;
    /**
     * Set by onGroupInfoLoaded; selectRecharge reads it, so it must be loaded before any recharge
     * selection event arrives.
     */
    private GroupMBInfo groupInfo;
    @Bind({R.id.recyclerview})
    RecyclerView recyclerview;
    @Bind({R.id.rl_buttom})
    RelativeLayout rlButtom;
    @Bind({R.id.rl_pay})
    RelativeLayout rlPay;
    RechargeGroupAdapter rechargeAdapter;
    @Bind({R.id.tv_money})
    TextView tvMoney;
    @Bind({R.id.tv_money_tips})
    TextView tvMoneyTips;
    @Bind({R.id.tv_pay_sure})
    TextView tvPaySure;
    @Bind({R.id.tv_pay_tips})
    TextView tvPayTips;
    @Bind({R.id.tv_top_group_success_tips})
    TextView tv_top_group_success_tips;
    @Bind({R.id.tv_top_group_tips})
    TextView tv_top_group_tips;
    @Bind({R.id.tv_top_mobi_tips})
    TextView tv_top_mobi_tips;
    /**
     * Price requested through the "price" intent extra; 0.0 means none was given, so the first
     * recharge option is chosen.
     */
    private double price = 0.0d;
    /**
     * Chosen payment provider: true sends the confirm tap to PayRequest, false to AliPay.
     */
    private boolean useWeixin = true;

    /**
     * Rebuilds the adapter's items in this order: a null first entry, every recharge option, a
     * caption row, then only the group sales whose flag lists this price. The search text is the
     * price wrapped in commas, so a flag matches only a whole comma-separated value, not part of a
     * longer number.
     */
    private void selectRecharge(RechargeListBean rechargeListBean) {
        GroupMBInfo groupMBInfo = this.groupInfo;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        arrayList.add(null);
        arrayList.addAll(groupMBInfo.getRechargeList());
        arrayList.add("选择参团人数：" + groupMBInfo.getTips());
        // Marked before the header text below reads the adapter's selected recharge and group.
        rechargeListBean.setSelected(true);
        // only the group sales offered for this price are listed; the first one is preselected
        for (GroupSaleListBean groupSaleListBean : groupMBInfo.getGroupSaleList()) {
            if (groupSaleListBean.getFlag().contains("," + rechargeListBean.getPrice() + ",")) {
                boolean selected;
                arrayList.add(groupSaleListBean);
                if (i == 0) {
                    selected = true;
                } else {
                    selected = false;
                }
                groupSaleListBean.setSelected(selected);
                i++;
            }
        }
        this.rechargeAdapter.setItems(arrayList);
        this.tvMoney.setText("￥" + rechargeListBean.getPrice());
        // The bonus per member is ratio × coins / 100; for example, ratio 10 with 500 coins gives
        // 50. This reads the selected group, so at least one group sale must match the price.
        this.tv_top_group_success_tips.setText("拼单成功后，每人赠送" + ((this.rechargeAdapter.getSelectedGroup().getRatio() * this.rechargeAdapter.getSelectedRecharge().getMoBi()) / 100) + "魔币");
        this.tv_top_group_tips.setText("参团人数\n" + this.rechargeAdapter.getSelectedGroup().getTitle());
        this.tv_top_mobi_tips.setText("充值商品\n" + rechargeListBean.getMoBi() + "魔币");
    }

    @Override
    public void showError() {
        dismissDialog();
        ToastUtils.showLongToast(getString(R.string.acct_request_failed));
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_group;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the three message handlers receive
        // events for the screen's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        this.presenter.attachView(this);
        this.recyclerview.setHasFixedSize(true);
        // Three spans per row; CommitGroupSpanSizeLookup sets how many spans each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new CommitGroupSpanSizeLookup(this));
        this.recyclerview.setLayoutManager(gridLayoutManager);
        this.rechargeAdapter = new RechargeGroupAdapter(this);
        this.recyclerview.setAdapter(this.rechargeAdapter);
        this.presenter.fetchUserInfo();
    }

    @Override
    public void initToolbar() {
        this.toolbar.setTitle(getResources().getString(R.string.money_commit_group_title));
        this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingPath is set just before payment, and an unpaid result clears it. Returning here
        // with it still set posts the refresh, which finishes this screen, then forwards the path
        // once and clears it.
        if (AppConfig.pendingPath != null) {
            EventBus.getDefault().post("refresh_userinfo");
            EventBus.getDefault().post(AppConfig.pendingPath);
            AppConfig.pendingPath = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.detachView();
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String str) {
        // onResume posts this after a payment return, which closes the screen.
        if ("refresh_userinfo".equals(str)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(RechargeListBean rechargeListBean) {
        selectRecharge(rechargeListBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(GroupSaleListBean groupSaleListBean) {
        // Recomputes only the bonus and group-size text for the newly chosen group; the price and
        // recharge text stay as they were.
        this.tv_top_group_success_tips.setText("拼单成功后，每人赠送" + ((groupSaleListBean.getRatio() * this.rechargeAdapter.getSelectedRecharge().getMoBi()) / 100) + "魔币");
        this.tv_top_group_tips.setText("参团人数\n" + groupSaleListBean.getTitle());
    }

    @Override
    public void onGroupInfoLoaded(GroupMBInfo groupMBInfo) {
        this.groupInfo = groupMBInfo;
        // A null result or an empty recharge list leaves the screen unchanged.
        if (this.groupInfo != null && this.groupInfo.getRechargeList() != null && this.groupInfo.getRechargeList().size() > 0) {
            // A price of 0.0 means no price was requested, so the first option is chosen;
            // otherwise an exact match is searched, e.g. price 30 selects the option priced 30.
            if (this.price == 0.0d) {
                selectRecharge(this.groupInfo.getRechargeList().get(0));
                return;
            }
            for (int i = 0; i < this.groupInfo.getRechargeList().size(); i++) {
                RechargeListBean rechargeListBean = this.groupInfo.getRechargeList().get(i);
                if (this.price == rechargeListBean.getPrice()) {
                    selectRecharge(rechargeListBean);
                    return;
                }
            }
            // no recharge option matches the requested price: fall back to the last one
            selectRecharge(this.groupInfo.getRechargeList().get(this.groupInfo.getRechargeList().size() - 1));
        }
    }

    @Override
    public void initData() {
        // getIntExtra returns 0 when the extra is absent, which onGroupInfoLoaded treats as no
        // requested price; the int widens into the double field.
        this.price = getIntent().getIntExtra("price", 0);
    }

    @OnClick({R.id.iv_weixin, R.id.iv_alipay, R.id.tv_pay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay:
                this.ivWeixin.setBackgroundResource(R.drawable.bg_choice_normal);
                this.ivAlipay.setBackgroundResource(R.drawable.bg_choice_selected);
                this.useWeixin = false;
                break;
            case R.id.iv_weixin:
                this.ivWeixin.setBackgroundResource(R.drawable.bg_choice_selected);
                this.ivAlipay.setBackgroundResource(R.drawable.bg_choice_normal);
                this.useWeixin = true;
                break;
            case R.id.tv_pay_sure:
                // Both come from the adapter's current selection; the group's id goes into the
                // signed token and into the payment request.
                RechargeListBean recharge = this.rechargeAdapter.getSelectedRecharge();
                GroupSaleListBean group = this.rechargeAdapter.getSelectedGroup();
                // Nothing happens when no recharge is selected.
                if (recharge != null) {
                    String subject = "魔币充值：" + recharge.getMoBi();
                    // Set before either provider starts, so onResume finds it when the user
                    // returns from payment.
                    AppConfig.pendingPath = "Pay_Recharge_MB_Success";
                    String amount = "" + recharge.getPrice();
                    // Only one provider runs per tap: the PayRequest branch returns before
                    // reaching the AliPay call.
                    if (this.useWeixin) {
                        new PayRequest(amount, subject,
                                AppHelper.buildSignedToken(this, "" + group.getId(), ""),
                                "http://pay.example/api/groupSale/weichat_notify_url_GroupSale.aspx",
                                group.getId(), this, 1).startPay();
                        return;
                    }
                    new AliPay(amount, subject,
                            AppHelper.buildSignedToken(this, "" + group.getId(), ""),
                            "http://pay.example/api/groupSale/alipay_notify_url_GroupSale.aspx",
                            group.getId(), this).pay();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.link_pay_tips})
    public void clickLinkPayTips() {
        // Opens the pay-tips page using the URL returned by buildUrlWithUser for
        // AppConfig.payTipsUrl.
        AppHelper.openUrl(this.context, AppHelper.buildUrlWithUser(AppConfig.payTipsUrl), true);
    }
}
