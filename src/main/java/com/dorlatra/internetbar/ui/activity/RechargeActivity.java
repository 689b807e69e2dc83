/*
 * Recharge screen. initView sets up the option list and the round avatar, and initData asks the
 * presenter for recharge info. showRechargeInfo then fills the list, preselects the first option,
 * shows its price and builds an ad banner. Picking another option updates the price through an
 * EventBus message. The confirm click checks the selected option and starts either the weixin
 * PayRequest or AliPay, depending on the payByWeixin flag that the two icons toggle. Before
 * paying, it stores a pending path in AppConfig. onResume later posts a refresh message plus that
 * path and clears it, and the refresh message makes this screen finish.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.RechargeInfo;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.pay.AliPay;
import com.dorlatra.internetbar.pay.PayRequest;
import com.dorlatra.internetbar.presenter.RechargePresenter;
import com.dorlatra.internetbar.ui.adapter.RechargeAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CommonDialog;
import com.dorlatra.internetbar.utils.GlideCircleTransform;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.RechargeView;
import com.dorlatra.internetbar.view.widget.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.iv_alipay)
    ImageView ivAlipay;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_pay_sure)
    TextView tvPaySure;
    @Bind(R.id.ll_group_sure)
    LinearLayout ll_group_sure;
    private RechargeAdapter adapter;
    /**
     * Picks which payment request the confirm click builds. It starts true, so the weixin request
     * is used until the Alipay icon is tapped.
     */
    private boolean payByWeixin = true;

    @Override
    public void showError() {
        // Loading is dismissed before the network-error toast, so a failed load does not leave the
        // loading state showing.
        dismissLoading();
        ToastUtils.showLongToast(getString(R.string.error_network));
    }

    @Override
    public void initView() {
        // The presenter must hold this view before initData calls loadRechargeInfo, because
        // results come back through showRechargeInfo, showError and complete.
        presenter.attachView(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RechargeAdapter(context);
        recyclerview.setAdapter(adapter);
        String heImgUrl = UserInfo.getInstance().getHeadIMG();
        // With an empty or null avatar URL no image load runs, and ivIcon keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(heImgUrl)) {
            Glide.with(context).load(heImgUrl)
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
                    .crossFade()
                    .centerCrop()
                    .transform(new GlideCircleTransform(context))
                    .into(ivIcon);
        }
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(RechargeActivity.this, "Recharge_interface");// 充值页面
        presenter.loadRechargeInfo();
        tvDes.setText(UserInfo.getInstance().getCoinsTips());
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("魔币充值");
        toolbar.setNavigationIcon(R.mipmap.ico_return);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void showRechargeInfo(RechargeInfo rechargeInfo) {
        // Null info, a null option list or an empty list returns early, so neither the list, the
        // price label nor the banner is touched.
        if (rechargeInfo == null || rechargeInfo.getRechargeList() == null || rechargeInfo.getRechargeList().size() <= 0) {
            return;
        }
        // The first option is marked selected before the adapter receives the list, so the price
        // label and the adapter's selected item agree from the start.
        rechargeInfo.getRechargeList().get(0).setSelected(true);
        tvMoney.setText("￥" + rechargeInfo.getRechargeList().get(0).getRealPrice());
        adapter.addItems(rechargeInfo.getRechargeList());


        if (rechargeInfo.getAdList() != null && rechargeInfo.getAdList().size() > 0) {

            bannerView.setVisibility(View.VISIBLE);
            int width = ScreenUtils.getScreenWidth();
            // Banner height keeps a 306:1080 ratio to screen width using integer division. A
            // 1080-pixel-wide screen gives 306, and a 720-pixel one gives 204.
            int height = 306 * width / 1080;
            AppHelper.setViewSize(bannerView, width, height);

            List<View> views = new ArrayList<>();
            // One full-size ImageView is made per ad, stretched with FIT_XY to fill the banner.
            // Each listener is built with the info and that ad's index i.
            for (int i = 0; i < rechargeInfo.getAdList().size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(rechargeInfo.getAdList().get(i).getIconurl())
                        .placeholder(R.mipmap.bac_rounded_box)
                        .into(imageView);
                views.add(imageView);
                imageView.setOnClickListener(new RechargeBannerClickListener(this, rechargeInfo, i));
            }
            bannerView.setViews(views);
            // Auto-play and looping are turned on only for two or more ads. A single ad just has
            // auto-play off, and its loop setting is left as it was.
            if (rechargeInfo.getAdList().size() > 1) {
                bannerView.setAutoPlay(true);
                bannerView.setLoop(true);
            } else {
                bannerView.setAutoPlay(false);
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }  @OnClick(R.id.tv_pay_tips)
    public void clickLinkPayTips(){
        AppHelper.openUrl(context,AppHelper.buildUrlWithUser(AppConfig.payTipsUrl),true);
    }

    @Override
    public void complete() {
        dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(RechargeInfo.RechargeListBean rechargeListBean) {
        tvMoney.setText("￥" + rechargeListBean.getRealPrice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String refresh) {
        if ("refresh_userinfo".equals(refresh)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here lets both subscriber methods receive messages; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingPath is set just before a payment starts, so the first resume afterwards posts
        // the refresh and the path once, then clears the path so later resumes post nothing. While
        // this activity is still registered, that refresh message also reaches message(String) and
        // finishes it.
        if (AppConfig.pendingPath != null) {
            EventBus.getDefault().post("refresh_userinfo");
            EventBus.getDefault().post(AppConfig.pendingPath);
            AppConfig.pendingPath = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        adapter.releaseBanner();
    }

    @OnClick({R.id.iv_weixin, R.id.iv_alipay,R.id.tv_pay_sure, R.id.ll_group_sure})
    public void onViewClicked(View view) {

        RechargeInfo.RechargeListBean item;
        // One handler serves four views and branches on the clicked view's ID.
        switch (view.getId()) {
            case R.id.ll_group_sure:
                // Group recharge passes the selected option's real price to CommitGroupActivity
                // under the "price" extra. With nothing selected the click does nothing.
                item = adapter.getSelectedItem();
                if (item == null) return;
                Intent intent = new Intent(this, CommitGroupActivity.class);
                intent.putExtra("price", item.getRealPrice());
                startActivity(intent);
                break;
            case R.id.iv_weixin:
                // Both icons are redrawn on every tap, so exactly one shows the selected image.
                ivWeixin.setBackgroundResource(R.mipmap.ico_selected);
                ivAlipay.setBackgroundResource(R.mipmap.ico_unchecked);
                payByWeixin = true;
                break;
            case R.id.iv_alipay:
                ivWeixin.setBackgroundResource(R.mipmap.ico_unchecked);
                ivAlipay.setBackgroundResource(R.mipmap.ico_selected);
                payByWeixin = false;
                break;
            case R.id.tv_pay_sure:
                item = adapter.getSelectedItem();
                if (item == null) return;
                // Options with flag -1 get a minimum check. A real price below the original price
                // shows a dialog quoting the original price and stops before any payment; for
                // example, a real price of 5 against an original of 10 is refused.
                if (item.getFlag() == -1) {
                    if (item.getRealPrice() < item.getOrgPrice()) {
                        new CommonDialog(this)
                                .setContentText(getString(R.string.notice))
                                .setHtmlContent("最低充值金额不得小于" + item.getOrgPrice() + "元，请重新输入")
                                .setRightButton(getString(R.string.sure), new RechargeDialogClickListener(this))
                                .setLeftButton(getString(R.string.cancel), new RechargeDialogCancelListener(this))
                                .show();
                        return;

                    }
                }


                // The path is stored before either request starts, so onResume can post it once
                // the user comes back to this screen.
                AppConfig.pendingPath = "Pay_Recharge_MB_Success";


                String title = "魔币充值：" + item.getTitle();
                if (payByWeixin) {
                    // The price is passed as a string made by concatenation. The weixin request
                    // also takes the constant 2, which the AliPay constructor does not take.
                    PayRequest payRequest = new PayRequest("" + item.getRealPrice(), title, item.getFlag(), context, 2);
                    payRequest.startPay();
                } else {
                    AliPay aliPay = new AliPay("" + item.getRealPrice(), title, item.getFlag(), context);
                    aliPay.startPay();

                }
                break;
        }
    }
}
