/*
 * Runs the game home screen: a user header with name, grade and coins, a banner carousel, two
 * server-tier tiles and a two-page ViewPager of game grids. initListeners sizes the layout from
 * the screen width and registers on EventBus. It then builds the pager and its two GameAdapters
 * before asking the presenter to load games. onGameLoaded fills the banner and both adapters and
 * may show a popup at most once per day. Overnight updates, from the presenter or from EventBus
 * GameBean messages, patch only three fields of the stored gameBean. EventBus events about user
 * info, the profile screen or a grade change re-render the header.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.dorlatra.internetbar.base.BaseFragment2;
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.GameListPresenter;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.ui.adapter.GameAdapter;
import com.dorlatra.internetbar.ui.adapter.ViewListPagerAdapter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.DateUtils2;
import com.dorlatra.internetbar.utils.GlideCircleTransform;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.ContentView;
import com.dorlatra.internetbar.view.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏展示界面
 */

public class GameFragment extends BaseFragment2<GameListPresenter> implements ContentView {
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_login_des)
    TextView tvLoginDes;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.tv_coins)
    TextView tvCoins;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.ll_coins)
    LinearLayout llCoins;
    @Bind(R.id.banner)
    BannerView banner;
    @Bind(R.id.view_making_two)
    View viewMakingTwo;
    @Bind(R.id.iv_making)
    ImageView ivMaking;
    @Bind(R.id.tv_making)
    TextView tvMaking;
    @Bind(R.id.tv_making_des)
    TextView tvMakingDes;
    @Bind(R.id.rl_making)
    RelativeLayout rlMaking;
    @Bind(R.id.view_high_match_two)
    View viewHighMatchTwo;
    @Bind(R.id.iv_high_match)
    ImageView ivHighMatch;
    @Bind(R.id.tv_high_match)
    TextView tvHighMatch;
    @Bind(R.id.tv_high_match_des)
    TextView tvHighMatchDes;
    @Bind(R.id.rl_high_match)
    RelativeLayout rlHighMatch;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_change)
    LinearLayout ll_change;

    /**
     * Index of the selected pager page: 0 is the standard-server grid and 1 the senior-server
     * grid. onViewClicked uses it to ignore a tap on the tile that is already selected.
     */
    int currentPage = 0;
    /**
     * Last full game list passed to bindGameData. applyOverNightInfo writes into this object, so
     * it needs bindGameData to have run first.
     */
    private GameBean gameBean;
    /**
     * Created in setupViewPager. bindGameData dereferences both adapters, which is why
     * initListeners builds the pager before calling loadGames.
     */
    private GameAdapter standardAdapter;
    private GameAdapter seniorAdapter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder uiBuilder = UiComponent.builder();
        uiBuilder.setComponent(appComponent);
        uiBuilder.build().inject(this);
    }


    /**
     * Presenter callback that updates only the overnight flag and the two overnight prices of the
     * stored list.
     */
    @Override
    public void onOverNightUpdated(GameBean gameList) {
        applyOverNightInfo(gameList);
    }

    @Override
    public void onGameLoaded(GameBean gameList) {
        bindGameData(gameList);
    }

    @Override
    public void complete() {

    }

    /**
     * 气泡banner弹出框
     *
     * @param bannerListBean
     */
    private void showBannerDialog(final GameBean.BannerListBean bannerListBean) {
        // The image is 620/1080 of the screen width, and its height keeps an 800:620 ratio, with
        // integer division from left to right. At 1080 px this gives 620 x 800; at 720 px it gives
        // 413 x 532.
        DisplayMetrics outMetrics = getActivity().getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_banner, null);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        AppHelper.setViewSize(ivImage, screenWidth * 620 / 1080, screenWidth * 620 / 1080 * 800 / 620);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        Glide.with(getActivity()).load(bannerListBean.getIconurl()).placeholder(R.color.games_placeholder).into(ivImage);
        // The close icon only dismisses the dialog. Tapping the image hands the banner entry and
        // the dialog to its listener.
        iv_close.setOnClickListener(new DismissDialogClickListener(this, dialog));
        ivImage.setOnClickListener(new BannerDialogClickListener(this, bannerListBean, dialog));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception thrown by show is caught and ignored, so a failed show leaves no dialog
        // and reports nothing.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void bindGameData(GameBean gameList) {
        this.gameBean = gameList;

        // 如果有banner
        if (gameList.getBannerList() != null && gameList.getBannerList().size() > 0) {
            // One full-size ImageView is made for each banner entry. Each click listener gets the
            // whole list and that entry's index.
            List<View> bannerItems = new ArrayList<>();
            for (int i = 0; i < gameList.getBannerList().size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //设置ImageView的填充类型,FIT_XY:宽高都拉伸至填满ImageView的大小
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context)
                        .load(gameList.getBannerList().get(i).getIconurl())
                        .placeholder(R.color.games_placeholder)
                        .into(imageView);
                bannerItems.add(imageView);
                imageView.setOnClickListener(new BannerClickListener(this, gameList,i));
            }

            banner.setData(bannerItems);
            // Autoplay and looping are switched on only when there are two or more banners. With
            // one banner, autoplay is turned off and the loop setting is left unchanged.
            if (gameList.getBannerList().size() > 1) {
                banner.setAutoPlay(true);
                banner.setLoop(true);
            } else {
                banner.setAutoPlay(false);
            }
        }

        // A null list leaves that adapter's previous games in place rather than clearing them.
        if (gameList.getStandardServerList() != null) {
            standardAdapter.setGames(gameList.getStandardServerList());
        }

        if (gameList.getSeniorServerList() != null) {
            seniorAdapter.setGames(gameList.getSeniorServerList());
        }

        // The popup needs all four of these: overnight flag equal to 1, an active grade, a
        // non-empty popup list, and a stored date that differs from today. The date is saved
        // before the dialog is shown, so the popup appears at most once per day, and only the
        // first popup entry is used.
        if(gameList.getIsOverNight() == 1&&AppHelper.isGradeActive()){
            if(gameList.getPopupAdList() != null && gameList.getPopupAdList().size() > 0) {
                String time = SpUtils.getInstance().getString("show_pop_time","");

                if(!time.equals(DateUtils2.getCurrentDate())){

                    SpUtils.getInstance().putString("show_pop_time",DateUtils2.getCurrentDate());
                    //显示气泡软件，且显示一次
                    showBannerDialog(gameList.getPopupAdList().get(0));
                }
            }
        }
    }

    private void applyOverNightInfo(GameBean gameList) {
        // Copies only the overnight fields into the existing gameBean. Banner and server lists are
        // not touched, so the adapters are not refreshed.
        this.gameBean.setIsOverNight(gameList.getIsOverNight());
        this.gameBean.setOverNightHighPrice(gameList.getOverNightHighPrice());
        this.gameBean.setOverNightLowPrice(gameList.getOverNightLowPrice());
    }

    /**
     * Receives every GameBean posted on EventBus and handles it on the main thread, the same way
     * as onOverNightUpdated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GameBean gameList) {
        applyOverNightInfo(gameList);
    }

    @Override
    public void initViews() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserDetail userDetail) {
    }

    @Override
    public void initListeners() {
        // Registration here is paired with unregister in onDestroy. The @Subscribe methods of this
        // class only start receiving events after this call.
        EventBus.getDefault().register(this);
        //设置动态布局宽高
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner height is 420/1080 of the screen width (1080 px gives 420). The switch bar
        // height is 90/360 of it (1080 px gives 270).
        AppHelper.setViewSize(banner, screenWidth, screenWidth * 420 / 1080);
        AppHelper.setViewSize(ll_change, screenWidth, screenWidth * 90 / 360);
        // Each tile is half the screen width minus dimen_135, and its height is 62/139 of that
        // width. For example, a width of 400 gives a height of 178.
        int width = (int) (screenWidth / 2 - getActivity().getResources().getDimension(R.dimen.dimen_135));

        AppHelper.setViewSize(rlMaking, width, width * 62 / 139);
        AppHelper.setViewSize(rlHighMatch, width, width * 62 / 139);

        // Sets the starting visuals to match page 0: the standard tile scaled to 1.2, its
        // highlight opaque, and the senior highlight hidden.
        ViewCompat.setScaleX(rlMaking, 1.2f);
        ViewCompat.setScaleY(rlMaking, 1.2f);
        ViewCompat.setAlpha(viewMakingTwo, 1);
        ViewCompat.setAlpha(viewHighMatchTwo, 0);
        refreshUserInfo();
        //设置viewpager滑动监听
        viewpager.setOnPageChangeListener(new GamePageChangeListener(this));
        //设置viewpager适配器
        setupViewPager();
        // Called last, so both adapters already exist when onGameLoaded arrives.
        presenter.loadGames(false, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached earlier, in onDestroyView, while the EventBus subscription
        // lasts until here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void attachPresenter() {
        if (presenter != null) presenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserInfo userInfo) {
        // Coins are written only for a non-null event while logged in. refreshUserInfo runs in
        // every case and blanks the coins when logged out.
        if (userInfo != null && AppHelper.isLoggedIn()) {
            //设置金币数
            tvCoins.setText("" + userInfo.getCurrentCoins());
        }

        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity myUserInfoActivity) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGradeSuccess(String grade) {
        // Every String posted on EventBus arrives here. Only this exact value triggers a refresh.
        if (grade.equals("GET_GRAGDE_SUCCESS")) {
            refreshUserInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Grade visibility here follows isGradeActive. A later refreshUserInfo call makes tvGrade
        // visible for any logged-in user, whatever that check returns.
        tvGrade.setText(AppHelper.getUserGrade() + "");
        tvGrade.setVisibility(AppHelper.isGradeActive() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * 设置viewpager的适配器
     */
    public void setupViewPager() {
        // Always builds exactly two pages, each a two-column grid. Page 0 uses standardAdapter and
        // page 1 uses seniorAdapter, and both fields are replaced on every call.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i <= 1; i++) {
            RecyclerView recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            RecyclerView.Adapter adapter;
            if (i == 0) {
                standardAdapter = new GameAdapter(getActivity());
                adapter = standardAdapter;
            } else {
                seniorAdapter = new GameAdapter(getActivity());
                adapter = seniorAdapter;
            }
            recyclerView.setAdapter(adapter);
            views.add(recyclerView);
        }

        ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(views);
        viewpager.setAdapter(viewListPagerAdapter);
    }

    /**
     * 页面滑动后切换游戏列表
     *
     * @param index
     */
    public void switchPage(int index) {
        // currentPage is set before the animation starts, so a repeat tap during the 150 ms run is
        // already ignored. The animator runs 0 to 1 linearly, and its update and end listeners
        // receive the target index.
        currentPage = index;
        viewpager.setCurrentItem(index);
        final ValueAnimator valueAnim = new ValueAnimator();
        valueAnim.setFloatValues(0f, 1f);

        valueAnim.setInterpolator(new LinearInterpolator());
        valueAnim.addUpdateListener(new TabSwitchAnimatorUpdater(this, index));
        valueAnim.addListener(new TabColorAnimatorListener(this, index));

        valueAnim.setDuration(150);
        valueAnim.start();
    }

    public void refreshUserInfo() {
        // When logged in, the head image is loaded only for a non-empty path; otherwise the
        // previous image stays. The nickname is preferred, then the user name; if both are empty,
        // the name text is left unchanged.
        if (AppHelper.isLoggedIn()) {
            tvLoginDes.setVisibility(View.GONE);
            llCoins.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            String iconPath = UserInfo.getInstance().getHeadIMG();
            String niceName = UserInfo.getInstance().getNickName();
            String userName = UserInfo.getInstance().getUserName();

            if (!TextUtils.isEmpty(iconPath)) {
                Glide.with(context).load(iconPath).placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).crossFade().centerCrop().transform(new GlideCircleTransform(context)).into(ivHead);
            }
            if (!TextUtils.isEmpty(niceName)) {
                tvName.setText(niceName);
            } else if (!TextUtils.isEmpty(userName)) tvName.setText(userName);
        } else {
            // When logged out, the name and coins are cleared, the login prompt is shown, and the
            // head image is reset to the circular app logo.
            tvName.setText("");
            tvLoginDes.setVisibility(View.VISIBLE);
            llCoins.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.ic_logo).crossFade().centerCrop().transform(new GlideCircleTransform(context)).into(ivHead);
            tvCoins.setText("");
        }
    }

    @OnClick({R.id.iv_head, R.id.rl_user_info, R.id.rl_making, R.id.rl_high_match, R.id.tv_recharge, R.id.iv_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_making:
                // Returning early avoids replaying the switch animation for a page that is already
                // shown.
                if (currentPage == 0) return;
                switchPage(0);
                break;
            case R.id.rl_high_match:
                if (currentPage == 1) return;
                switchPage(1);
                break;
            case R.id.iv_customer_service://客服信息
                // A stored customer_service_url opens a dialog. Without one, the configured
                // default URL is opened with the user's ID appended.
                if (!TextUtils.isEmpty(SpUtils.getInstance().getString("customer_service_url", ""))) {
                    AppHelper.showQqGroupDialog(getActivity(), SpUtils.getInstance().getString("customer_service_url", ""));
                } else {
                    AppHelper.openUrl(context, AppConfig.customerServiceUrl + "" + UserInfo.getInstance().getID(), true);//客服链接
                }
                break;
            case R.id.iv_head:
                // The head image and the user-info area act the same: the profile screen when
                // logged in, otherwise login.
                AppHelper.startActivity(getActivity(), AppHelper.isLoggedIn() ? MyUserInfoActivity.class : LoginActivity.class);//用户详细信息
                break;
            case R.id.rl_user_info:
                AppHelper.startActivity(getActivity(), AppHelper.isLoggedIn() ? MyUserInfoActivity.class : LoginActivity.class);//用户详细信息
                break;
            case R.id.tv_recharge:
                AppHelper.startActivity(getActivity(), AppHelper.isLoggedIn() ? RechargeActivity.class : LoginActivity.class);//余额界面
                break;
        }
    }

    /**
     * 重新加载可玩游戏列表
     */
    public void reloadGame() {
        // Same load as in initListeners, except the second argument is an empty string instead of
        // null.
        presenter.loadGames(false, "");
    }
}
