/*
 * Shows one group sale, loaded by the id in the launching intent, and lets the user pay for it,
 * share it or start a new one. initData attaches this view to the presenter and requests the
 * detail; the presenter answers through showDetail, complete or showError. showDetail stores the
 * data, and updateViewByStatus picks one of three layouts by status code. Paying first stores an
 * event name in AppConfig.pendingPath; onResume later posts it over EventBus, message reloads the
 * detail, and the new status flows back through showDetail. The EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.GroupSaleDetail;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.pay.AliPay;
import com.dorlatra.internetbar.pay.PayRequest;
import com.dorlatra.internetbar.presenter.GroupSalePresenter2;
import com.dorlatra.internetbar.ui.adapter.CollagePeopleAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.DateUtils2;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.ShareUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.GroupSaleDetailView;
import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupSaleDetailActivity extends BaseActivity<GroupSalePresenter2> implements GroupSaleDetailView {



    /**
     * Every field annotated here has a matching lookup in bind and a matching null assignment in
     * unbind of the generated binder, so the two lists must stay in step.
     */
    @Bind(R.id.tv_jc_people_number_des)
    TextView tv_jc_people_number_des;
    @Bind(R.id.tv_jv_goods_des)
    TextView tv_jv_goods_des;
    @Bind(R.id.tv_jc_success_des)
    TextView tv_jc_success_des;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iv_weixin)
    ImageView iv_weixin;
    @Bind(R.id.iv_alipay)
    ImageView iv_alipay;
    @Bind(R.id.iv_collage_handbook)
    ImageView iv_collage_handbook;
    @Bind(R.id.rl_join_collage)
    RelativeLayout rl_join_collage;
    @Bind(R.id.iv_success)
    ImageView iv_success;
    @Bind(R.id.tv_common_title)
    TextView tvCommonTitle;
    @Bind(R.id.tv_money)
    TextView tv_money;//价格
    @Bind(R.id.tv_repay)
    TextView tv_repay;//重新开团
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.tv_join_collage_invite)
    TextView tv_join_collage_invite;//邀请好友
    @Bind (R.id.ll_collage_ing)
    LinearLayout ll_collage_ing;
    @Bind(R.id.tv_collage_end_success)
    TextView tv_collage_end_success;//拼团成功(失败)
    /**
     * Counts down to the sale's end date, but only while status is 0. showJoinState sets its end
     * time and its finish listener.
     */
    @Bind(R.id.remain_time)
    CustomDigitalClock remainTime;//剩余时间

    @Bind(R.id.tv_join_collage_number)
    TextView tv_join_collage_number;


    @Bind(R.id.tv_coins_des)
    TextView tvCoinsDes;
    @Bind(R.id.tv_coins)
    TextView tvCoins;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_collage_first_my_collage)
    TextView tvCollageFirstMyCollage;
    @Bind(R.id.tv_collage_first_my_close)
    TextView tvCollageFirstMyClose;
    @Bind(R.id.ll_join)
    LinearLayout llJoin;
    @Bind(R.id.recharge_collage_success_layout)
    FrameLayout recharge_collage_success_layout;
    @Bind(R.id.rl_recharge_collage)
    RelativeLayout rlRechargeCollage;
    @Bind(R.id.tv_collage_second_my_collage)
    TextView tvCollageSecondMyCollage;
    @Bind(R.id.tv_collage_second_my_close)
    TextView tvCollageSecondMyClose;
    @Bind (R.id.ll_colage)
    LinearLayout llColage;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.tv_share_friend)
    TextView tvShareFriend;
    @Bind(R.id.tv_join_collage_des_one)
    TextView tv_join_collage_des_one;
    @Bind(R.id.tv_join_collage_des_second)
    TextView tv_join_collage_des_second;

    @Bind(R.id.tv_join_collage_coins_number)
    TextView tv_join_collage_coins_number;
    @Bind(R.id.tv_join_des_one)
    TextView tvJoinDesOne;
    @Bind(R.id.tv_join_des_second)
    TextView tvJoinDesSecond;
    @Bind(R.id.tv_join_invite)
    TextView tvJoinInvite;
    @Bind(R.id.tv_share)
    TextView tvShare;


    /**
     * Read from the "Id" extra and reused for every reload and share link. It is null when the
     * intent has no such extra.
     */
    String groupSaleId;

    /**
     * moBi scaled by ratio as a percentage and recomputed on every status render. It stays 0 until
     * the first computation succeeds.
     */
    private int discountedCoins = 0;
    /**
     * The selected payment channel: true sends tv_pay_sure to PayRequest, false sends it to
     * AliPay. It starts on the iv_weixin choice.
     */
    private boolean useWechatPay = true;
    /**
     * Separates the first showDetail call, which may close the screen, from later reloads, which
     * never close it.
     */
    private boolean firstLoad = true;
    /**
     * Holds the latest detail from the presenter. It is null until showDetail runs, and the pay
     * and share handlers read it.
     */
    private GroupSaleDetail groupSale;

    private CollagePeopleAdapter collageAdapter;
    /**
     * When true, a sale that has already ended on first load is still rendered instead of closing
     * the screen.
     */
    private boolean openedFromLauncher = false;
    /**
     * A final reference to this screen, passed to AppHelper.openUrl.
     */
    private final Activity activity = this;

    @Override
    public void initListener() {
        // Sizes the handbook image to the full screen width, with height in the ratio 72:1019.
        // Integer division floors the height: a width of 1080 gives 77760 / 1019 = 76 px.
        int width = ScreenUtils.getScreenWidth();
        int height = width * 72 / 1019;
        AppHelper.setViewSize(iv_collage_handbook, width, height);
    }

    @Override
    public void initData() {
        // The launcher flag is read only when the extra is present; otherwise it keeps its default
        // of false.
        groupSaleId = getIntent().getStringExtra("Id");
        if (getIntent().hasExtra("isLauncherIn")) {
            openedFromLauncher = getIntent().getBooleanExtra("isLauncherIn", false);
        }
        // The view is attached before the load is requested, so the presenter has somewhere to
        // deliver the result.
        presenter.attachView(this);
        presenter.loadGroupSaleDetail(groupSaleId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_sale_detail;
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("拼团详情");
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void showDetail(GroupSaleDetail data) {
        groupSale = data;
        // On the first load, a status other than 0 means the sale has stopped collecting. The list
        // screens are told to refresh, and unless the screen came from the launcher it shows a
        // toast and closes without rendering. Later loads always render first and then notify the
        // list whenever the status is no longer 0.
        if (firstLoad) {
            firstLoad = false;
            if (groupSale.getStatus() != 0) {
                // A plain String event on the default bus; subscribers elsewhere match on this
                // exact text.
                EventBus.getDefault().post("REFRESH_GROUP_SALE_LIST");
                if (openedFromLauncher == false) {
                    ToastUtils.showLongToast("该拼团已失效");
                    this.finish();
                    return;
                }
            }
            updateViewByStatus();
        } else {
            updateViewByStatus();
            if (groupSale.getStatus() != 0) {
                EventBus.getDefault().post("REFRESH_GROUP_SALE_LIST");
            }
        }
    }

    @OnClick(R.id.link_pay_tips)
    public void clickLinkPayTips() {
        // Opens the pay tips page, with the current user's parameters added to the address by
        // AppHelper.
        AppHelper.openUrl(activity, AppHelper.buildUrlWithUser(AppConfig.payTipsUrl), true);
    }

    @Override
    public void complete() {
        dismissLoading();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void message(String str) {
        if ("REFRESH_COLLAGE".equals(str)) {
            AppConfig.pendingPath = null;
            EventBus.getDefault().post("refresh_userinfo");
            presenter.loadGroupSaleDetail(groupSaleId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ////注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Unregisters only when this object is still registered, pairing with the register call in
        // onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingPath is set just before a payment starts, so a non-null value here means a
        // payment was started since the last check. The user info refresh goes out first, then the
        // stored name is posted. With REFRESH_COLLAGE, that post reaches message, which reloads
        // the detail. Clearing pendingPath afterwards keeps later resumes from repeating the
        // refresh.
        if (AppConfig.pendingPath != null) {
            EventBus.getDefault().post("refresh_userinfo");
            EventBus.getDefault().post(AppConfig.pendingPath);
            AppConfig.pendingPath = null;
        }
    }

    private void updateViewByStatus() {
        //0,筹集中;1免费;2失败距结束时间;3成功距结束时间
        try {
            // Integer division truncates. moBi 500 with ratio 30 gives 15000 / 100 = 150, and moBi
            // 7 with ratio 30 gives 210 / 100 = 2. An exception from the getters is swallowed, and
            // discountedCoins keeps its previous value.
            discountedCoins = groupSale.getMoBi() * groupSale.getRatio() / 100;
        } catch (Exception e) {
        }
        // Statuses 1 and 3 each get their own layout. Every other value falls to the join layout,
        // which branches again on 0 and 2.
        if (groupSale.getStatus() == 1) {
            showFreeState();
        } else if (groupSale.getStatus() == 3) {
            showSuccessState();
        } else {
            //0,2
            showJoinState();

        }
    }


    /**
     * Fills the join layout for statuses 0 and 2. It relies on discountedCoins having just been
     * recomputed by updateViewByStatus.
     */
    private void showJoinState() {
        toolbar.setTitle(getResources().getString(R.string.money_join_collage_title));
        recharge_collage_success_layout.setVisibility(View.GONE);
        rl_join_collage.setVisibility(View.VISIBLE);
        tv_join_collage_coins_number.setText("" + groupSale.getMoBi());
        tv_join_collage_des_one.setText(Html.fromHtml(getString(R.string.money_join_des_one, "" + discountedCoins)));
        // Status 0 is still collecting: the pay row, invite button and countdown are shown, and
        // the repay button and end text are hidden.
        if (groupSale.getStatus() == 0) {
            ll_pay.setVisibility(View.VISIBLE);
            tv_join_collage_invite.setVisibility(View.VISIBLE);
            tv_repay.setVisibility(View.GONE);
            ll_collage_ing.setVisibility(View.VISIBLE);
            tv_collage_end_success.setVisibility(View.GONE);
            //拼单中
            tv_join_collage_des_second.setText(Html.fromHtml(getString(R.string.money_join_des_second, groupSale.getStillCount() + "")));
            // The countdown runs to the end date as converted by DateUtils2, and a new finish
            // listener replaces the old one on each render.
            remainTime.setEndTime(DateUtils2.toMillis(groupSale.getEndDate()));
            remainTime.setClockListener(new CountdownFinishListener(this));
        } else if (groupSale.getStatus() == 2) {
            ll_pay.setVisibility(View.GONE);
            tv_join_collage_invite.setVisibility(View.GONE);
            tv_repay.setVisibility(View.VISIBLE);
            ll_collage_ing.setVisibility(View.GONE);
            tv_collage_end_success.setVisibility(View.VISIBLE);
            // Status 2 shows the end date text with the failure suffix in place of the countdown
            // and pay row, and offers tv_repay instead.
            tv_collage_end_success.setText(groupSale.getEndDate() + getResources().getString(R.string.money_group_failure_suffix));
        }
        tv_join_collage_number.setText(groupSale.getTitle());
        // A new layout manager and adapter are created on every render, so a reload replaces the
        // previous list rather than updating it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        collageAdapter = new CollagePeopleAdapter(this);
        recyclerview.setAdapter(collageAdapter);
        //补充空位置
        if (groupSale != null && groupSale.getAttendUserInfoList().size() < groupSale.getPersonCount()) {
            for (int i = groupSale.getAttendUserInfoList().size(); i < groupSale.getPersonCount(); i++)
                groupSale.getAttendUserInfoList().add(new GroupSaleDetail.AttendUserInfoListBean());
        }
        collageAdapter.setDetail(groupSale);
        tv_jc_people_number_des.setText(Html.fromHtml(getString(R.string.money_collage_people_des, groupSale.getPersonCount() + "")));
        tv_jv_goods_des.setText(Html.fromHtml(getString(R.string.money_collage_goods_des, groupSale.getMoBi() + "")));
        // A non-zero freeCount selects the string variant that also mentions the free places and
        // takes freeCount as a second argument.
        if (groupSale.getFreeCount() != 0) {
            tv_jc_success_des.setText(Html.fromHtml(getString(R.string.money_collage_success_free_des, "" + discountedCoins + "", "" + groupSale.getFreeCount() + "")));
        } else {
            tv_jc_success_des.setText(Html.fromHtml(getString(R.string.money_collage_success_des, "" + discountedCoins + "")));
        }
        // Shows the raw price value prefixed with the yen sign, with no formatting of decimals.
        tv_money.setText("￥"+groupSale.getPrice());
    }

    /**
     * 显示成功的状态
     */
    private void showSuccessState() {
        // Swaps the join layout for the shared result layout with the success title, badge,
        // collage buttons and recharge block. The free-state texts and their invite button are
        // hidden.
        toolbar.setTitle(getResources().getString(R.string.money_collage_success_title));
        recharge_collage_success_layout.setVisibility(View.VISIBLE);
        rl_join_collage.setVisibility(View.GONE);
        tvJoinDesOne.setVisibility(View.GONE);
        tvJoinDesSecond.setVisibility(View.GONE);
        tvJoinInvite.setVisibility(View.GONE);
        llJoin.setVisibility(View.GONE);
        tvCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setText(getResources().getString(R.string.money_collage_success_title));
        iv_success.setVisibility(View.VISIBLE);
        llColage.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        rlRechargeCollage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示免费的状态
     */
    private void showFreeState() {
        // Uses the same result layout as the success state, but hides the collage and recharge
        // blocks and shows the free description texts and invite button.
        toolbar.setTitle(getResources().getString(R.string.money_free_title));
        recharge_collage_success_layout.setVisibility(View.VISIBLE);
        rl_join_collage.setVisibility(View.GONE);
        llColage.setVisibility(View.GONE);
        rlRechargeCollage.setVisibility(View.GONE);
        tvCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setText(getResources().getString(R.string.money_free_title));
        iv_success.setVisibility(View.VISIBLE);
        tvJoinDesOne.setVisibility(View.VISIBLE);
        tvJoinDesOne.setText(Html.fromHtml(getString(R.string.money_free_des_one, "" + groupSale.getFreeCount())));
        tvJoinDesSecond.setVisibility(View.VISIBLE);
        // Recomputes moBi * ratio / 100 inline instead of reading discountedCoins. Both give the
        // same truncated value when the getters succeed.
        if (groupSale.getFreeCount() != 0)
            tvJoinDesSecond.setText(Html.fromHtml(getString(R.string.money_free_des_second_count, "" + (groupSale.getMoBi() * groupSale.getRatio() / 100), "" + groupSale.getFreeCount())));
        else
            tvJoinDesSecond.setText(Html.fromHtml(getString(R.string.money_free_des_second, "" + (groupSale.getMoBi() * groupSale.getRatio() / 100))));
        tvJoinInvite.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        llJoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        dismissLoading();
        ToastUtils.showLongToast(getString(R.string.acct_request_failed));
    }

    @OnClick({R.id.tv_join_invite, R.id.tv_share, R.id.iv_collage_handbook, R.id.tv_collage_first_my_collage, R.id.tv_collage_first_my_close, R.id.tv_collage_second_my_collage, R.id.tv_collage_second_my_close, R.id.iv_weixin, R.id.iv_alipay, R.id.tv_pay_sure, R.id.tv_repay, R.id.tv_join_collage_invite})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_alipay:
                // Only records the payment choice and swaps the two backgrounds; the choice is
                // used later, when tv_pay_sure is clicked.
                useWechatPay = false;
                iv_weixin.setBackgroundResource(R.drawable.bg_choice_normal);
                iv_alipay.setBackgroundResource(R.drawable.bg_choice_selected);
                break;
            case R.id.iv_weixin:
                useWechatPay = true;
                iv_weixin.setBackgroundResource(R.drawable.bg_choice_selected);
                iv_alipay.setBackgroundResource(R.drawable.bg_choice_normal);
                break;
            case R.id.tv_repay:
                // Restarting a sale needs a signed-in user; otherwise the presenter opens login
                // instead.
                if (AppHelper.isLoggedIn()) {
                    presenter.restartGroupSale();
                } else {
                    presenter.openLogin();
                }
                break;
            case R.id.tv_collage_second_my_collage:
            case R.id.tv_collage_first_my_collage:
                presenter.openNewGroupSale();
                break;

            case R.id.iv_collage_handbook:
                presenter.openHelp();
                break;
            case R.id.tv_collage_second_my_close:
            case R.id.tv_collage_first_my_close:
                //点击关闭按钮
                this.finish();
                break;
            case R.id.tv_join_collage_invite:
            case R.id.tv_join_invite:
                shareCollage();
                break;
            case R.id.tv_share:
                shareToWechatMoments();
                break;
            case R.id.tv_pay_sure:
                if (!AppHelper.isLoggedIn()) {
                    presenter.openLogin();
                } else {
                    // A sale past its end date is not paid for. The toast explains why, the reload
                    // brings in its final status, and the break leaves the switch.
                    if (System.currentTimeMillis() >= DateUtils2.toMillis(groupSale.getEndDate())) {
                        ToastUtils.showLongToast("该拼团已结束");
                        presenter.loadGroupSaleDetail(groupSaleId);
                        break;
                    }
                    // Set before the payment starts, so the next onResume posts REFRESH_COLLAGE,
                    // which triggers a reload of this sale.
                    AppConfig.pendingPath = "REFRESH_COLLAGE";
                    String priceText = "" + groupSale.getPrice();
                    if (useWechatPay) {
                        // Integer.parseInt throws NumberFormatException when the sale id is not
                        // numeric. Both branches send the same amount, subject and signed token;
                        // they differ only in the payment class and the callback endpoint.
                        new PayRequest(priceText, "拼团充值:" + groupSale.getMoBi(), AppHelper.buildSignedToken(this, "", groupSale.getId()),
                                "http://service.example/api/groupSale/weichat_notify_url_GroupSale.aspx", Integer.parseInt(groupSale.getId()), this, 1).startPay();
                    } else {
                        new AliPay(priceText, "拼团充值:" + groupSale.getMoBi(), AppHelper.buildSignedToken(this, "", groupSale.getId()),
                                "http://service.example/api/groupSale/alipay_notify_url_GroupSale.aspx", Integer.parseInt(groupSale.getId()), this).startPay();
                    }
                }
            default:
                break;
        }
    }

    /**
     * The shared link carries the signed-in user's name when there is one, otherwise the sale's
     * own user name. It is sent straight to the WechatMoments platform.
     */
    private void shareToWechatMoments() {
        String url = "";
        if (AppHelper.isLoggedIn()) {
            //已登录
            url = "http://service.example/api/groupsale/index.aspx?id=" + groupSaleId + "&UserName=" + UserInfo.getSPUserName();
        } else {
            //未登录
            url = "http://service.example/api/groupsale/index.aspx?id=" + groupSaleId + "&UserName=" + groupSale.getUserName();
        }
        ShareUtils.share(this, getResources().getString(R.string.money_share_group_title), getResources().getString(R.string.money_share_group_des), url, null, WechatMoments.NAME);
    }

    /**
     * Builds the same link as shareToWechatMoments but passes no platform to ShareUtils.share.
     */
    private void shareCollage() {
        String url = "";
        if (AppHelper.isLoggedIn()) {
            //已登录
            url = "http://service.example/api/groupsale/index.aspx?id=" + groupSaleId + "&UserName=" + UserInfo.getSPUserName();
        } else {
            //未登录
            url = "http://service.example/api/groupsale/index.aspx?id=" + groupSaleId + "&UserName=" + groupSale.getUserName();
        }
        ShareUtils.share(this, getResources().getString(R.string.money_share_group_title), getResources().getString(R.string.money_share_group_des), url, null, null);
    }
}
