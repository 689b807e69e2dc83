/*
 * Drives a desktop-style home screen: a ViewPager whose first page holds two game lists and whose
 * later pages each show one desk of apps, plus a search bar, a start button and a coin label. Data
 * arrives from HomePresenter through the GameView callbacks (handleGameData, handleGameBean,
 * setNewsList, onCloudModeChanged) and from EventBus subscribers. Each pass rebuilds adapters and
 * pager pages from shared fields such as gameDateList, cloudMode and newsList. One-time flags kept
 * in SpUtils make the guide, the popup ads and the first ShareInstall query appear only once. The
 * adapter fields exist only after handleGameData has called createHomeView, and onDestroy
 * unregisters the bus and the receiver and uses up one cached news item.
 */
package com.dorlatra.internetbar.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.ad.AdLauncher;
import com.dorlatra.internetbar.ad.AdManager2;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.GameAd;
import com.dorlatra.internetbar.bean.GameApp;
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.presenter.HomePresenter;
import com.dorlatra.internetbar.task.MasterActivity;
import com.dorlatra.internetbar.ui.adapter.DeskAdapter;
import com.dorlatra.internetbar.ui.adapter.GameAdAdapter;
import com.dorlatra.internetbar.ui.adapter.GameAppAdapter;
import com.dorlatra.internetbar.ui.adapter.ViewListPagerAdapter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheManager;
import com.dorlatra.internetbar.utils.DateUtils2;
import com.dorlatra.internetbar.utils.KeyboardUtil;
import com.dorlatra.internetbar.utils.NotificationHelper;
import com.dorlatra.internetbar.utils.PermissionUtils;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.GameView;
import com.dorlatra.internetbar.view.widget.StartMenuWindows10;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GameView so that HomePresenter, attached in initView, can push loaded data back
 * through the overridden callbacks.
 */
public class Win10Activity extends BaseActivity<HomePresenter> implements GameView {

    @Bind(R.id.iv_start)
    ImageView iv_start;
    @Bind(R.id.bottom_bar)
    RelativeLayout bottom_bar;
    @Bind(R.id.tv_yunbean)
    TextView tv_yunbean;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.ed_search)
    EditText ed_search;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_dot)
    LinearLayout ll_dot;
    @Bind(R.id.iv_ie)
    ImageView iv_ie;
    private ViewGroup decorView;
    private GameBean gameBean;
    private List<NewsBean> newsList;
    /**
     * Set in onCreate and read through getInstance, which returns the most recently created
     * activity, or null before any onCreate has run.
     */
    private static Win10Activity instance;
    @Override
    public int getLayoutId() {
        return R.layout.activity_win10;
    }

    public static Win10Activity getInstance(){
        return instance;
    }

    /**
     * The translucent status and navigation flags exist only from API 19, so older devices keep
     * opaque bars.
     */
    private void setTranslucentWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static handle is set before the permission request and the login check, so
        // getInstance already returns this activity while those run.
        instance = this;
        PermissionUtils.requestPermissions(this, new Win10ResultCallback(this),
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionUtils.checkPermissions(this);

        // The login screen is opened on top, but setup below still continues for this activity.
        if (!AppHelper.isLoggedIn())
            AppHelper.startActivity(this, LoginActivity.class);

        // The flag is stored as the string "true" or "false" and defaults to "true". The first
        // launch therefore always queries ShareInstall and then flips the flag. Later launches
        // query only when the intent carries data whose scheme equals the constant checked below.
        if (SpUtils.getInstance().getString("sharefirstintall", "true").equals("true")) {

            SpUtils.getInstance().putString("sharefirstintall", "false");
            ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);

        } else {
            if (getIntent() == null) {
                return;
            }
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (uri.getScheme().equals("dgpg1348")) {
                    ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);
                }
            }
        }

        //获取广告
        AdManager2.init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIntent returns the new intent, letting an intent delivered
        // to a running activity reach ShareInstall the same way onCreate does.
        setIntent(intent);
        if (getIntent() == null) {
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.getScheme().equals("dgpg1348")) {
                ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);
            }
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the listener
     * already exists when onCreate passes it to ShareInstall.
     */
    private AppGetInfoListener shareInstallListener = new ShareInstallInfoListener(this);

    @Override
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    @Override
    public void initData() {
        decorView = (ViewGroup) getWindow().getDecorView();
        MobclickAgent.openActivityDurationTrack(false);
        EventBus.getDefault().register(this);
        DLPcProviderApi.getInstance().onCreate(this);
        mPresenter.loadVersion();
        // Reset to false on every initData.
        SpUtils.getInstance().putBoolean("hasInitCloudComputer", false);
        mPresenter.refreshUserInfoIfLoggedIn();
        // A value of 1 selects the senior game list in handleGameData and onCloudModeChanged; any
        // other value, including the default 0, selects the standard list.
        cloudMode = SpUtils.getInstance().getInt("CloudComputer_config", 0);

        mPresenter.loadGames();
        setTranslucentWindow();

        // FRISTOPEN defaults to true, so the guide shows on the first run only. popupShown then
        // stops handleGameData from adding the server popup ad and the AdLauncher load on top of
        // it.
        if (SpUtils.getInstance().getBoolean("FRISTOPEN", true)) {
            popupShown = true;
            showFirstOpenGuide();
            SpUtils.getInstance().putBoolean("FRISTOPEN", false);
        }
    }

    /**
     * Shared by every grid: columnCount is the span count of each StaggeredGridLayoutManager, and
     * cellWidth is passed to the adapters.
     */
    private int columnCount;
    private int cellWidth;

    @Override
    public void initView() {
        mPresenter.attachView(this);
        // The receiver object is reused if one already exists, and a fresh registration is made on
        // each initView.
        if (broadcastReceiver == null)
            broadcastReceiver = new mBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(broadcastReceiver, intentFilter);
        // Example: if dp2px(62) gives 186 and dp2px(70) gives 210 on a 1080 px wide screen,
        // totalWidth is 894, columnCount is 894/210 = 4 and cellWidth is 894/4 = 223.
        float totalWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(62);
        float eachWidth = ScreenUtils.dp2px(70);
        columnCount = (int) (totalWidth / eachWidth);
        cellWidth = (int) (totalWidth / columnCount);
        iv_search.setImageResource(R.drawable.search_img);
        // DotPageChangeListener gets this activity so that page changes can reach currentDot and
        // updateDots.
        viewpager.setOnPageChangeListener(new DotPageChangeListener(this));

        ed_search.setOnEditorActionListener(new Win10SearchActionListener(this));

        loadCachedData();
    }

    private int cloudMode;

    /**
     * Shows cached data at once, before any network result, by passing the cached GameDateList to
     * handleGameData; a null cache entry is handled there as no data.
     */
    private void loadCachedData() {
        CacheManager cache = CacheManager.getInstance(mContext);
        final GameDateList gameData = (GameDateList) cache.getObject("GameDateList");
        handleGameData(gameData);

        final List<NewsBean> newsList = (List<NewsBean>) cache.getObject("NewsList");
        this.newsList = newsList;

        // A missing cache, or fewer than five cached items, triggers a fresh load.
        // consumeFirstNews removes one item per call, so the count falls toward this threshold
        // over time.
        if (newsList == null || newsList.size() < 5) {
            mPresenter.loadNews();
        }
    }

    @Override
    public void handleGameData(GameDateList gameDateList) {
        List<View> viewList = new ArrayList<>();
        this.gameDateList = gameDateList;
        if (gameDateList != null && gameDateList.getPopAdList() != null && gameDateList.getPopAdList().size() > 0) {
            // The preference key is the ad's own name with a default of true, so each distinct
            // popup ad shows at most once; an ad under a new name shows again.
            if (!popupShown && SpUtils.getInstance().getBoolean(gameDateList.getPopAdList().get(0).getName(), true)) {
                SpUtils.getInstance().putBoolean(gameDateList.getPopAdList().get(0).getName(), false);
                showAdDialog(gameDateList.getPopAdList().get(0));
            }
        }

        // bottomAds and gameAds refer to the same list; they change only when a non-empty bottom
        // list arrives.
        if (gameDateList != null && gameDateList.getBottomAdList() != null && gameDateList.getBottomAdList().size() > 0) {
            bottomAds = gameDateList.getBottomAdList();
            gameAds = bottomAds;
        }
        if (gameDateList != null && gameDateList.getContactUrl() != null) { // 联系客服
            contactUrl = gameDateList.getContactUrl();
        }
        // Pages are rebuilt only when the senior list is non-empty. Otherwise the pager keeps its
        // previous adapter, and searchUrl and the hint stay as they were.
        if(gameDateList != null && gameDateList.getSeniorGame() != null && gameDateList.getSeniorGame().size() > 0) {
            searchUrl = gameDateList.getSearchUrl();
            // The hint is filled only while the user has typed nothing, so a refresh never
            // overwrites their text.
            if (TextUtils.isEmpty(ed_search.getText().toString().trim()))
                fillSearchHint();
            // The home page must be built before refreshGameLists, because createHomeView creates
            // the adapters that refreshGameLists fills.
            viewList.add(createHomeView());
            refreshGameLists(cloudMode == 1 ? gameDateList.getSeniorGame() : gameDateList.getStandardGame(), gameDateList.getAdList());
            List<GameDateList.DeskListBean> deskListBeans = gameDateList.getDeskList();
            // A null desk list is treated as empty, so only the home page is set.
            if (deskListBeans == null)
                deskListBeans = new ArrayList<>();
            // The flag is true exactly when at least one desk page will be added.
            BaseApplication.debugEnabled = deskListBeans.size() > 0;
            if (!popupShown && BaseApplication.debugEnabled) {
                AdLauncher alauncher = new AdLauncher();
                alauncher.load("YOUR_AD_CODE_ID", "WebView", this);
            }
            // buildDots adds one dot for the home page, so with 2 desks it makes 3 dots for the 3
            // pages added below.
            buildDots(deskListBeans.size());
            for (int i = 0; i < deskListBeans.size(); ++i)
                viewList.add(createDeskView(deskListBeans.get(i)));
            // A new adapter is set on each pass, with pages in the order home, then desks by list
            // index.
            ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(viewList);
            viewpager.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // restartedOnce limits this reload to the first restart of this activity instance on which
        // AppHelper.isNightTime() is true.
        if (AppHelper.isNightTime() && !restartedOnce) {
            mPresenter.loadConfig(false);
            restartedOnce = true;
        }
    }

    private boolean restartedOnce = false;
    private boolean firstLoad = true;
    Handler handler = new Handler();

    /**
     * Fills the home page's two lists: the chosen game list goes to seniorGameAdapter, and the ads
     * go to adAdapter behind a fixed header of three entries.
     */
    private void refreshGameLists(List<GameApp> seniorGame, List<GameAd> adList) {
        // The Win10FadeRunnable is posted once per activity, 2000 ms after the first refresh;
        // later refreshes skip it.
        if (firstLoad) {
            firstLoad = false;
            handler.postDelayed(new Win10FadeRunnable(this), 2000);
        }
        // A null or empty game list leaves the adapter's previous items in place.
        if (null != seniorGame && seniorGame.size() > 0)
            seniorGameAdapter.setItems(seniorGame);

        // Three empty GameAd entries always lead the list, followed by at most three server ads.
        // For example, 5 server ads give 6 items, 2 give 5 and none give 3.
        ArrayList<GameAd> newAdList = new ArrayList<>();
        newAdList.add(new GameAd());
        newAdList.add(new GameAd());
        newAdList.add(new GameAd());
        if (null != adList && adList.size() > 0) {
            newAdList.addAll(adList.size() >= 3 ? adList.subList(0, 3) : adList);
        }

        adAdapter.setItems(newAdList);
    }

    private void refreshState() {
    }

    private StartMenuWindows10 startMenu;

    private String searchKeyword;
    private String searchUrl;
    private boolean popupShown = false;

    /**
     * Picks a random keyword from searchKeyList. When the keyword contains "#", each "#" is
     * replaced with a random app name taken either from one random desk or from the senior game
     * list. The result is stored in searchKeyword and shown in ed_search; nothing changes when
     * there are no desks or no keywords.
     */
    private void fillSearchHint() {
        final Random r = new Random();
        GameDateList gameDateList = this.gameDateList;
        if (gameDateList != null && gameDateList.getDeskList() != null && gameDateList.getDeskList().size() > 0) {
            String keyWord = "";
            List<GameDateList.SearchKeyListBean> keys = gameDateList.getSearchKeyList();
            if (keys != null && keys.size() > 0) {
                keyWord = keys.get(r.nextInt(keys.size())).getKey();
                if (keyWord.contains("#")) {
                    List<GameDateList.DeskListBean> desks = gameDateList.getDeskList();
                    // rand ranges from 0 to desks.size() inclusive, so the extra value picks the
                    // senior list. With 2 desks, rand 0 or 1 picks a desk and rand 2 picks the
                    // senior list, a one-in-three chance each.
                    int rand = r.nextInt(desks.size() + 1);
                    if (rand < desks.size()) {
                        List<GameDateList.DeskListBean.AppListBean> gameName = desks.get(rand).getAppList();
                        if (gameName.size() > 0)
                            keyWord = keyWord.replace("#", gameName.get(r.nextInt(gameName.size())).getName());
                    } else {
                        List<GameApp> gameApps = gameDateList.getSeniorGame();
                        if (gameApps.size() > 0)
                            keyWord = keyWord.replace("#", gameApps.get(r.nextInt(gameApps.size())).getName());
                    }
                }
                searchKeyword = keyWord;
                ed_search.setText(searchKeyword);
            }
        }
    }

    List<GameAd> bottomAds;
    List<GameAd> gameAds;
    int adIndex;

    private String contactUrl = "";
    /**
     * Builds the first pager page and stores its views and adapters in fields, which later
     * refreshes reuse; each call replaces them.
     */
    private View createHomeView() {

        View homeView = LayoutInflater.from(mContext).inflate(R.layout.view_game_grid, null);
        headerImage = (ImageView) homeView.findViewById(R.id.title_image);
        // headerImage, iconView and adView all refer to the same title image.
        iconView = adView = headerImage;
        seniorGameList = (RecyclerView) homeView.findViewById(R.id.recycler_view);
        standardGameList = (RecyclerView) homeView.findViewById(R.id.standard_game);
        seniorGameList.setHasFixedSize(true);
        // With HORIZONTAL orientation the span count sets the number of rows, and the grid scrolls
        // sideways.
        seniorGameList.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.HORIZONTAL));
        seniorGameAdapter = new GameAppAdapter(mContext, cellWidth);
        seniorGameList.setAdapter(seniorGameAdapter);

        standardGameList.setHasFixedSize(true);
        standardGameList.setLayoutManager(new LinearLayoutManager(mContext));
        adAdapter = new GameAdAdapter(mContext, mPresenter);
        standardGameList.setAdapter(adAdapter);

        // Config is requested only when no GameBean has arrived yet; handleGameBean stores the
        // result.
        if (null == gameBean) {
            mPresenter.loadConfig(false);
        }

        return homeView;
    }

    GameAdAdapter adAdapter;
    GameAppAdapter seniorGameAdapter;
    ImageView headerImage;
    ImageView iconView;
    ImageView adView;
    RecyclerView seniorGameList;
    RecyclerView standardGameList;

    /**
     * Each desk page gets its own grid with the same span count and cell width as the home page,
     * filled once from the desk's app list, and its title image is loaded from the desk URL.
     */
    private View createDeskView(GameDateList.DeskListBean bean) {
        View deskView = LayoutInflater.from(mContext).inflate(R.layout.view_desk_grid, null);
        RecyclerView recyclerView = (RecyclerView) deskView.findViewById(R.id.recycler_view);
        ImageView titleView = (ImageView) deskView.findViewById(R.id.title_image);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.HORIZONTAL));
        DeskAdapter adapter = new DeskAdapter(mContext, cellWidth);
        recyclerView.setAdapter(adapter);
        adapter.setItems(bean.getAppList());
        Glide.with(mContext).load(bean.getUrl()).into(titleView);
        return deskView;
    }

    /**
     * Marks the dot at currentDot orange and all others white; an index outside the list leaves
     * every dot white.
     */
    final void updateDots() {
        for (int i = 0; i < dotViews.size(); ++i) {
            dotViews.get(i).setImageResource(currentDot == i
                    ? R.drawable.dot_orange
                    : R.drawable.dot_white);
        }
    }

    List<ImageView> dotViews = new ArrayList<>();
    int currentDot = 0;

    /**
     * 构建小圆点
     */
    private void buildDots(int appCount) {
        // Old dots are cleared from both the list and the layout first, so repeated calls never
        // add to an earlier set.
        dotViews.clear();
        ll_dot.removeAllViews();
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.dot_size);
        // The loop runs appCount + 1 times to add a dot for the home page as well as one per desk.
        for (int i = 0; i < appCount + 1; i++) {
            ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    size,
                    size);
            // Each dot has a margin of one dot size on every side, so neighbouring dots sit two
            // sizes apart.
            layoutParams.setMargins(size, size, size, size);
            view.setLayoutParams(layoutParams);

            dotViews.add(view);
            ll_dot.addView(view);
        }
    }

    /**
     * Scales the image to 620/1080 of the screen width at an 800:620 aspect. For example, a 720 px
     * screen gives 720*620/1080 = 413 px wide and 413*800/620 = 532 px high.
     */
    private void showBannerDialog(GameBean.BannerListBean bannerListBean) {
        int width = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pop_advert, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_image);
        int ivWidth = width * 620 / 1080;
        int ivHeight = ivWidth * 800 / 620;
        AppHelper.setViewSize(imageView, ivWidth, ivHeight);
        ImageView iv_cancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        Glide.with(this)
                .load(bannerListBean.getIconurl())
                .placeholder(R.drawable.default_advert)
                .into(imageView);
        iv_cancel.setOnClickListener(new DismissClickListener(this, dialog));
        imageView.setOnClickListener(new BannerClickListener(this, bannerListBean, dialog));
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception thrown by show is caught, and the dialog then simply does not appear.
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint is redrawn on each resume while the field is empty, so it can change between
        // visits.
        if (TextUtils.isEmpty(ed_search.getText().toString().trim()))
            fillSearchHint();
        // The flag is cleared before the refresh, so the next resume skips it unless something
        // sets it again.
        if (AppHelper.refreshUserInfoOnResume) {
            AppHelper.refreshUserInfoOnResume = false;
            mPresenter.refreshUserInfoIfLoggedIn();
        }
    }

    @OnClick(R.id.iv_start)
    public void click() {
        MobclickAgent.onEvent(this, "Start_button");
        // The menu is created on the first tap and reused after that; onDestroy drops it.
        if (startMenu == null)
            startMenu = new StartMenuWindows10(this);
        startMenu.show(bottom_bar, mPresenter);
    }

    /** What the user typed into ed_search; the suggested keyword when the field is empty. */
    private String searchWord() {
        String typed = ed_search.getText().toString().trim();
        return TextUtils.isEmpty(typed) ? searchKeyword : typed;
    }

    @OnClick(R.id.iv_ie)
    public void clickIe() {
        // Does nothing until both a keyword (typed into ed_search, else the one fillSearchHint
        // set) and a search URL from the server data exist.
        if (!TextUtils.isEmpty(searchWord()) && !TextUtils.isEmpty(searchUrl)) {
            AppHelper.openBrowserNews(mContext, searchUrl + UrlEncoder.encode(searchWord()));
            //校验键盘是否弹出
            if (KeyboardUtil.isSoftInputShown(Win10Activity.this)) {
                KeyboardUtil.hideSoftInput(ed_search, Win10Activity.this);
            }
        }
    }

    @OnClick(R.id.rl_search)
    public void clickSearch() {
        // Uses the same keyword and URL rules as clickIe, but opens the result through
        // AppHelper.openUrl and also logs two analytics events.
        if (!TextUtils.isEmpty(searchWord()) && !TextUtils.isEmpty(searchUrl)) {
            MobclickAgent.onEvent(this, "Search_button");
            // The search icon stays on the pressed image after a search; it is set back only in
            // initView.
            iv_search.setImageResource(R.drawable.search_over_img);
            AppHelper.openUrl(mContext, searchUrl + UrlEncoder.encode(searchWord()), true);
            //校验键盘是否弹出
            if (KeyboardUtil.isSoftInputShown(Win10Activity.this)) {
                KeyboardUtil.hideSoftInput(ed_search, Win10Activity.this);
            }
            BaseApplication.trackEvent(Win10Activity.this, "day_search");
        }
    }

    /**
     * Shows a three-page guide that the back key and outside touches cannot close. Every page has
     * a close icon, and only the third page shows the extra button, which has its own dismiss
     * listener.
     */
    private void showFirstOpenGuide() {
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_first_open, null);
        ViewPager guide_viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        List<View> views = new ArrayList<>();
        View view_first = null;
        for (int i = 0; i < 3; i++) {
            view_first = LayoutInflater.from(mContext).inflate(R.layout.view_first_open, null);
            ImageView imageView = (ImageView) view_first.findViewById(R.id.imageview);
            ImageView iv_cancel = (ImageView) view_first.findViewById(R.id.iv_close);
            iv_cancel.setOnClickListener(new DialogDismissListener(this,dialog));
            switch (i) {
                case 0:
                    imageView.setImageResource(R.drawable.guide_one);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.guide_two);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.guide_three);
                    Button bt_kinfe_first_open = (Button) view_first.findViewById(R.id.bt_kinfe);
                    bt_kinfe_first_open.setVisibility(View.VISIBLE);
                    bt_kinfe_first_open.setOnClickListener(new DialogDismissListenerAlt(this,dialog));
                    break;
            }
            views.add(view_first);
        }

        ViewListPagerAdapter mViewListPagerAdapter = new ViewListPagerAdapter(views);
        guide_viewpager.setAdapter(mViewListPagerAdapter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.closeOptionsMenu();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String str) {

        // Only the exact string "refresh_userinfo" triggers a refresh; any other String event is
        // ignored here.
        if ("refresh_userinfo".equals(str))
            mPresenter.refreshUserInfoIfLoggedIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(final UserInfo userInfo) {
        // The label is chosen by AppHelper.isLoggedIn(), not by the event, so userInfo is read
        // only when the user is logged in.
        adAdapter.notifyDataSetChanged();
        if (!AppHelper.isLoggedIn())
            tv_yunbean.setText("未登录");
        else
            tv_yunbean.setText("魔币：" + userInfo.getCurrentCoins());
        refreshState();
    }

    private GameDateList gameDateList;
    private mBroadcastReceiver broadcastReceiver;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGradeSuccess(String getGrade) {
        // Only the exact string "GET_GRAGDE_SUCCESS" calls refreshState.
        if (getGrade.equals("GET_GRAGDE_SUCCESS")) {
            refreshState();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(Win10Activity.this);
    }

    @Override
    public void complete() {
    }

    @Override
    public void onBaseReady() {
        hideLoading();
    }

    @Override
    public void onPageReady() {

    }

    public void showAdDialog(final GameAd gameAd) {
        int width = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_advert, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_image);
        ImageView imageView_back = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        int ivWidth = width * 620 / 1080;
        int ivHeight = ivWidth * 800 / 620;
        AppHelper.setViewSize(imageView, ivWidth, ivHeight);
        Glide.with(mContext).load(gameAd.getIconUrl()).placeholder(R.drawable.default_advert).into(imageView);
        imageView_back.setOnClickListener(new DialogDismissListenerSecond(this,dialog));
        imageView.setOnClickListener(new GameAdClickListener2(this, gameAd, dialog));
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same as openRechargeOrLogin.
     */
    final void openRecharge() {
        openRechargeOrLogin();
    }

    /**
     * A logged-out user is sent to login instead of recharge.
     */
    final void openRechargeOrLogin() {
        Class<?> cls = AppHelper.isLoggedIn()
                ? RechargeActivity.class
                : LoginActivity.class;
        AppHelper.startActivity(this, cls);
    }

    @Override
    public void handleGameBean(final GameBean gameBean) {
        Win10Activity.this.gameBean = gameBean;

        // The banner shows only when the user is logged in, gameBean is non-null, getIsOverNight()
        // is 1, AppHelper.isGradeActive() is true and the popup list is non-empty.
        if (AppHelper.isLoggedIn() && gameBean != null) {
            if (gameBean.getIsOverNight() == 1) { //账户进入包夜状态
                if (AppHelper.isGradeActive()) {
                    if (gameBean.getPopupAdList() != null && gameBean.getPopupAdList().size() > 0) {
                        // The date stored under "show_pop_time" limits the banner to once per
                        // value of DateUtils2.getCurrentDate().
                        if (!SpUtils.getInstance().getString("show_pop_time", "").equals(DateUtils2.getCurrentDate())) {
                            SpUtils.getInstance().putString("show_pop_time", DateUtils2.getCurrentDate());
                            showBannerDialog(gameBean.getPopupAdList().get(0));
                        }
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GameBean gameBean) {
        Win10Activity.this.gameBean = gameBean;
        refreshState();
    }

    @OnClick(R.id.tv_yunbean)
    public void clickYunbean() {
        AppHelper.startActivity(mContext, AppHelper.isLoggedIn() ? MasterActivity.class : LoginActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the presenter confirms the exit.
        if (mPresenter.confirmExit()) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity myUserInfo) {
        // Same refresh as after a user-info event, so the ad list redraws with current user data.
        adAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloudModeChanged(int cloudMode) {
        if (adAdapter != null)
            adAdapter.notifyDataSetChanged();
        // Lists are rebuilt and the mode stored only when the mode really changes and data has
        // loaded. The stored key is the one initData reads, so the choice applies on the next
        // launch.
        if (this.cloudMode != cloudMode && gameDateList != null) {
            this.cloudMode = cloudMode;
            refreshGameLists(this.cloudMode == 1 ? gameDateList.getSeniorGame() : gameDateList.getStandardGame(), gameDateList.getAdList());
            SpUtils.getInstance().putInt("CloudComputer_config", this.cloudMode);
        }
    }

    int pendingIndex = -1;
    Handler delayHandler = new Handler();

    /**
     * Takes the first news item, shows it through NotificationHelper and writes the shorter list
     * back to the cache. Each call uses up one item, and an empty or null list does nothing.
     */
    private void consumeFirstNews() {
        if (newsList != null && newsList.size() > 0) {
            NewsBean newsBean = newsList.get(0);
            newsList.remove(newsBean);
            NotificationHelper.showNews(this, newsBean);
            CacheManager.getInstance(mContext).put("NewsList", (Serializable) newsList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus is unregistered first so no subscriber runs on a destroyed activity. One news
        // item is then consumed, the same as when the home key is pressed.
        EventBus.getDefault().unregister(this);
        consumeFirstNews();
        mPresenter.detachView();
        startMenu = null;
        // The receiver is unregistered only if initView created one.
        if (null != broadcastReceiver)
            unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Registered in initView for ACTION_CLOSE_SYSTEM_DIALOGS only; a "homekey" reason
            // consumes one cached news item, and any other reason is ignored.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    consumeFirstNews();
                }
            } else {
                if (AppHelper.isLoggedIn()) {
                    AppHelper.loginCloudPcSilently(Win10Activity.this);
                } else
                    AppHelper.startActivity(Win10Activity.this, LoginActivity.class);
            }
        }
    }

}
