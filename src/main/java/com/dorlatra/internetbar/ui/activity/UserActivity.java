/*
 * Personal-centre screen, built as a fragment on BaseFragment2. It shows the user's avatar, name,
 * grade and coin text above a RecyclerView of setting rows, and each row is identified by a string
 * tag. initViews sets up the list and EventBus, attaches the presenter, fills the rows and asks
 * for a refresh. Row and header clicks dispatch to the presenter or open other screens, most of
 * them only after a login check. A UserInfo posted on EventBus updates tips and coin text. logout
 * clears local state, ShareSDK authorisations and the header before signing out of the cloud-PC
 * SDK. onDestroy must undo the EventBus and presenter registrations.
 */
package com.dorlatra.internetbar.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.mob.MobSDK;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.ad.AdManager;
import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.base.BaseFragment2;
import com.dorlatra.internetbar.bean.SettingInfo;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.MainUserPresenter;
import com.dorlatra.internetbar.task.ExitDialog;
import com.dorlatra.internetbar.ui.adapter.CommonSettingAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CommonDialog;
import com.dorlatra.internetbar.utils.GlideCircleTransform;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.UserView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：个人中心
 */
public class UserActivity extends BaseFragment2<MainUserPresenter> implements UserView, CommonSettingAdapter.OnSettingItemClickListener {
    /**
     * ButterKnife targets filled by UserActivity$$ViewBinder.bind. They are null before binding
     * and after unbind, so every use depends on the view being bound.
     */
    @Bind(R.id.rv_set)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_setting)
    TextView tv_setting;
    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_grade)
    TextView tv_Grade;
    @Bind(R.id.tv_usetime)
    TextView tv_usetime;
    @Bind(R.id.tv_cloudbeans)
    TextView tv_cloudbeans;
    @Bind(R.id.tv_btn1)
    TextView tv_btn1;

    /**
     * Row model for the settings list. onItemClick indexes it with the adapter position, so it
     * must hold the same rows in the same order as the adapter.
     */
    private List<SettingInfo.SettingBean> settingList = new ArrayList();//设置项的数据源

    private CommonSettingAdapter settingAdapter;

    boolean isLoaded = false;
    private boolean autoRefresh = true;

    public UserActivity() {
    }

    /**
     * Factory that attaches an empty arguments Bundle. The framework recreates fragments through
     * the public no-argument constructor, so nothing is passed here beyond that Bundle.
     */
    public static UserActivity newInstance() {
        Bundle args = new Bundle();
        UserActivity fragment = new UserActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds a UiComponent on top of the app-wide component and injects this fragment's
        // dependencies into it.
        UiComponent.builder()
                .setComponent(appComponent).build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * The order here matters. The adapter must exist before buildSettings hands it rows. The
     * fragment registers with EventBus and attaches to the presenter before refreshIfLoggedIn, so
     * events and view callbacks triggered by that refresh reach a fragment that is ready for them.
     */
    @Override
    public void initViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        settingAdapter = new CommonSettingAdapter(context);
        mRecyclerView.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(this);
        // The grade badge icon is sized square to the watch_video_icon_width dimension.
        // setCompoundDrawables draws nothing for a drawable without bounds, and
        // createBoundedDrawable supplies those bounds.
        int iconSize = getResources().getDimensionPixelSize(R.dimen.watch_video_icon_width);
        Drawable drawableLeft = AppHelper.createBoundedDrawable(BaseApplication.getTopActivity(), R.drawable.cs_vip_icon, iconSize, iconSize);
        tv_Grade.setCompoundDrawables(drawableLeft, null, null, null);
        EventBus.getDefault().register(this);
        presenter.attachView(this);
        buildSettings();
        presenter.refreshIfLoggedIn();
        refreshHeader();
    }

    /**
     * Re-attaches this view to the presenter; it is a no-op while the presenter has not been
     * injected.
     */
    @Override
    public void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Main-thread EventBus subscriber keyed on the MyUserInfoActivity type. Any posted instance
     * only triggers a header reload, and the payload itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity myUserInfoActivity) {
        refreshHeader();
    }

    /**
     * Reads the avatar and names from the UserInfo singleton; the local mobile holds getHeadIMG().
     * The avatar is loaded only for a non-empty value, so an empty one leaves the current image.
     * The name falls back from nickname to user name to the not-logged-in text. For example, an
     * empty nickname with user name "abc" shows "abc".
     */
    public void refreshHeader() {
        String mobile = UserInfo.getInstance().getHeadIMG();
        String nickName = UserInfo.getInstance().getNickName();
        String userName = UserInfo.getInstance().getUserName();
        if (!TextUtils.isEmpty(mobile)) {
            // store_icon serves as both placeholder and error image. GlideCircleTransform is
            // applied after centerCrop.
            Glide.with(context)
                    .load(mobile)
                    .placeholder(R.drawable.store_icon)
                    .error(R.drawable.store_icon)
                    .crossFade()
                    .centerCrop()
                    .transform(new GlideCircleTransform(context))
                    .into(iv_header);
        }
        if (!TextUtils.isEmpty(nickName)) {
            tv_name.setText(nickName);
        } else if (!TextUtils.isEmpty(userName)) {
            tv_name.setText(userName);
        } else {
            tv_name.setText("未登录");
        }
    }

    /**
     * Rebuilds the rows from scratch; clearing first keeps repeated calls from duplicating
     * entries. Rows with empty tags are Blank or Divider spacers placed between content rows. Two
     * rows are conditional, and every later row's index shifts with them. For example, with
     * debugEnabled off exchange_gift is at index 11, and with it on, cpl_game and its divider push
     * exchange_gift to 13.
     */
    private void buildSettings() {
        settingList.clear();
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));
        settingList.add(new SettingInfo.SettingBean("grouplist", getResources().getString(R.string.me_grouplist), R.drawable.new_packedgroup, R.drawable.ic_arrow_right, "拼团充值有返利，并有免单机会", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("me_money", getResources().getString(R.string.me_money), R.drawable.new_money, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("me_tequan", getResources().getString(R.string.me_tequan), R.drawable.new_privileges, R.drawable.ic_arrow_right, getResources().getString(R.string.me_tips), SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("mycoins", "金币明细", R.drawable.me_ic_coins, R.drawable.ic_arrow_right, "查询我的当前金币", Color.DKGRAY, Color.RED, SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        // This TaskCenter row and the CSJAD row further down share the tag csjAd. onItemClick has
        // no branch for that tag, so a tap on either row does nothing there.
        settingList.add(new SettingInfo.SettingBean("csjAd", "", R.drawable.me_ic_task, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.TaskCenter));
        if (BaseApplication.debugEnabled) {
            settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
            settingList.add(new SettingInfo.SettingBean("cpl_game", "玩游戏，赚金币", R.drawable.me_ic_game, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        }
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("exchange_gift", "兑换礼包", R.drawable.me_ic_task, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("csjAd", "", R.drawable.me_ic_task, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.CSJAD));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("shopping", getResources().getString(R.string.me_shopmall), R.drawable.new_shop, R.drawable.ic_arrow_right, "手机玩电脑游戏必备利器", Color.DKGRAY, Color.RED, SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        // The account-list row is added together with its trailing divider, so spacing stays the
        // same whether or not the row appears.
        if (AppHelper.isPackageNameValid()) {
            settingList.add(new SettingInfo.SettingBean("me_accountlsit", getResources().getString(R.string.me_accountlist), R.drawable.new_account, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
            settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        }
        settingList.add(new SettingInfo.SettingBean("me_help", getResources().getString(R.string.me_help), R.drawable.new_safe, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        settingList.add(new SettingInfo.SettingBean("me_about", getResources().getString(R.string.me_about), R.drawable.new_about, R.drawable.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));
        // Last row in the list, with no right-arrow icon (0). Its tap asks the presenter to log
        // out.
        settingList.add(new SettingInfo.SettingBean("exit_login", getResources().getString(R.string.me_exit_login), R.drawable.me_ic_exit_login, 0, "", SettingInfo.SettingLayoutStyle.Normal));
        settingAdapter.addSettings(settingList);
    }

    /**
     * Grade text and visibility are recomputed on every resume, not once in initViews, so changes
     * made on other screens show on return. For example, grade 3 reads "V 3", and the badge is
     * hidden entirely when isGradeActive is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        tv_Grade.setText("V " + AppHelper.getUserGrade());
        if (AppHelper.isGradeActive())
            tv_Grade.setVisibility(View.VISIBLE);
        else
            tv_Grade.setVisibility(View.GONE);
    }

    /**
     * Undoes the two registrations made in initViews. Without the unregister, EventBus would keep
     * this destroyed fragment as a subscriber and keep delivering events to its stale views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }

    }

    /**
     * Uses the ad-bearing ExitDialog when AdManager returns a feed ad for this slot, and otherwise
     * a plain confirm dialog. In both cases confirming calls logout and dismissing does nothing
     * else, so logout runs only after an explicit confirm.
     */
    @Override
    public void showExitDialog() {
        TTFeedAd ttfeedAd = AdManager.getInstance().getFeedAd("YOUR_CSJ_AD_CODE_ID", 3);
        if (ttfeedAd != null) {
            ExitDialog dialog = new ExitDialog(context);
            dialog.setConfirmButton("确认退出", v -> logout());
            dialog.setAd(ttfeedAd);
            dialog.show();
        } else {
            //普通弹框
            new CommonDialog(context).setContentText(context.getString(R.string.confirm_tips))
                    .setHtmlContent("确定要退出吗？")
                    .setRightButton(context.getString(R.string.submit), (dialog, which) -> logout())
                    .setLeftButton(context.getString(R.string.cancel), (dialog, which) -> {

                    })
                    .show();

        }
    }

    /**
     * 配置Item点击的回调处理
     *
     * @param view     点击的View
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // The clicked position is looked up in settingList, so the tag comes from the same index
        // the adapter displayed. Tags without a branch, including the empty spacer tags and csjAd,
        // fall through with no action.
        String tag = settingList.get(position).getTag();
        if ("me_grade".equals(tag)) {//等级中心
            presenter.onReady();
        } else if ("me_money".equals(tag)) {//奖励明细
            presenter.openCoinsDetail();
        } else if ("me_help".equals(tag)) {//帮助中心
            // Help and About pass the user id as an id query parameter. For example, a user whose
            // ID is 42 gets helpUrl + "?id=42". Neither page is login-gated.
            AppHelper.openUrl(context, AppConfig.helpUrl + "?id=" + UserInfo.getInstance().getID(), true);
        } else if ("me_about".equals(tag)) {
            AppHelper.openUrl(context, AppConfig.aboutUsUrl + "?id=" + UserInfo.getInstance().getID(), true);
        } else if ("me_accountlsit".equals(tag)) {//账号
            // Login-gated rows share one shape: open the screen when AppHelper.isLoggedIn() is
            // true, otherwise hand off to the presenter's login flow instead.
            if (AppHelper.isLoggedIn())
                AppHelper.startActivity(context, AccountListActivity.class);
            else
                presenter.openLogin();
        } else if ("exit_login".equals(tag)) {
            presenter.logoutIfLoggedIn();
        } else if ("me_addfriend".equals(tag)) {
            if (AppHelper.isLoggedIn())
                AppHelper.startActivity(context, InvitationActivity.class);
            else
                presenter.openLogin();
        } else if ("me_inupt".equals(tag)) {
            if (AppHelper.isLoggedIn())
                AppHelper.startActivity(context, InviteCodeActivity.class);
            else
                presenter.openLogin();
        } else if ("me_tequan".equals(tag)) {
            if (AppHelper.isLoggedIn())
                AppHelper.startActivity(context, PrivilegeUpgradeActivity.class);
            else {
                presenter.openLogin();
            }
        } else if ("shopping".equals(tag)) {
            // The shopping URL is read from preferences under shopping_url with an empty default,
            // and it opens without a login check.
            String mShoppingUrl = SpUtils.getInstance().getString("shopping_url", "");
            AppHelper.openUrl(context, mShoppingUrl, true);
        } else if ("grouplist".equals(tag)) {
            if (AppHelper.isLoggedIn())
                AppHelper.startActivity(context, NewGroupSaleActivity.class);
            else
                presenter.openLogin();
        } else if ("exchange_gift".equals(tag)) {
            if (!AppHelper.isLoggedIn()) {
                presenter.openLogin();
            } else {
                AppHelper.startActivity(context, ExchangeGiftActivity.class);
            }
        } else if ("short_video".equals(tag)) {
            if (!AppHelper.isLoggedIn()) {
                presenter.openLogin();
            } else {
                AppHelper.startActivity(context, ShortVideoActivity.class);
            }
        } else if ("cpl_game".equals(tag)) {
            if (AppHelper.isLoggedIn()) {
                AppHelper.openMemberPage(context);
            } else {
                presenter.openLogin();
            }
        } else if ("mycoins".equals(tag)) {
            // Coin details require login. When logged in, goldDetailUrl goes through
            // buildUrlWithUser before it is opened.
            if(!AppHelper.isLoggedIn())
                presenter.openLogin();
            else
                AppHelper.openUrl(context, AppHelper.buildUrlWithUser(AppConfig.goldDetailUrl), true);
        }
    }


    @Override
    public void complete() {

    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Wired to tv_setting by the view binder. Settings open without a login check, unlike the
     * header and message clicks below.
     */
    @OnClick(R.id.tv_setting)
    public void clickSetting() {
        presenter.openSettings();
    }

    /**
     * Logged-in users go to their profile screen. Others are sent to login, since the profile
     * needs an account.
     */
    @OnClick(R.id.iv_header)
    public void clickHeader() {
        if (!AppHelper.isLoggedIn()) {
            presenter.openLogin();
        } else {
            AppHelper.startActivity(context, MyUserInfoActivity.class);
        }
    }

    @OnClick(R.id.iv_message)
    public void clickMessage() {
        if (!AppHelper.isLoggedIn()) {
            presenter.openLogin();
        } else {
            AppHelper.startActivity(context, MessageActivity.class);
        }
    }

    /**
     * Recharge is handed to the presenter directly, with no login check in this fragment.
     */
    @OnClick(R.id.tv_btn1)
    public void clickBtn1() {
        presenter.openRecharge();
    }

    /**
     * Main-thread subscriber for every posted UserInfo, including the one logout posts. It does
     * nothing unless the event is non-null and AppHelper.isLoggedIn() is true. It sets the vip
     * tips on the me_tequan row and the coin text; buildSettings always adds that row, so both
     * updates happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserInfo userInfo1) {
        if (null != userInfo1 && AppHelper.isLoggedIn()) {
            for (int i = 0; i < settingList.size(); i++) {
                SettingInfo.SettingBean item = settingList.get(i);
                if ("me_tequan".equals(item.getTag())) {
                    item.setTips(userInfo1.getVipTips());
                    settingAdapter.notifyItemChanged(i);
                    tv_cloudbeans.setText(userInfo1.getCoinsTips());
                    break;
                }
            }
            // After the tips update, buildSettings creates fresh row beans and hands them to the
            // adapter. The adapter is then cleared and refilled from settingList, leaving it with
            // one copy of the rebuilt rows.
            buildSettings();
            settingAdapter.clear();
            settingAdapter.addSettings(settingList);
        }
    }

    /**
     * Main-thread subscriber that receives UserDetail events and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserDetail userDetail) {
    }

    /**
     * Local state is cleared first: the cloud-computer init flag is reset and UserInfo.exitLogin
     * runs. MobSDK is then initialised so ShareSDK platforms can be queried. Each of QQ, Wechat
     * and SinaWeibo that still holds a valid authorisation has its account removed, and platforms
     * without one are skipped.
     */
    final void logout() {
        SpUtils.getInstance().put("hasInitCloudComputer", false);
        UserInfo.exitLogin();
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wchat = ShareSDK.getPlatform(Wechat.NAME);
        if (wchat.isAuthValid()) {
            wchat.removeAccount(true);
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina.isAuthValid()) {
            sina.removeAccount(true);
        }
        // The header is reset by hand because refreshHeader only loads an avatar for a non-empty
        // URL and would leave the old image in place.
        Glide.with(context)
                .load(R.drawable.store_icon)
                .crossFade()
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .into(iv_header);
        // Name, coin and grade texts are reset directly. loadUserInfo only writes the coin text
        // while AppHelper.isLoggedIn() is true.
        tv_name.setText("未登录");
        tv_cloudbeans.setText("魔币：0");
        tv_Grade.setText("V 0");
        // Posts the logged-out UserInfo singleton so other subscribers can react. The cloud-PC SDK
        // sign-out comes last, with a callback bound to this fragment.
        EventBus.getDefault().post(UserInfo.getInstance());
        DLPcProviderApi.getInstance().loginOut(context, new UserResultCallback(this));
    }

    private boolean isLoggingOut = false;
}
