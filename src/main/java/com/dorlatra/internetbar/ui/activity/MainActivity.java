/*
 * Main screen hosting four tab pages in a non-swiping ViewPager that is driven by a bottom
 * navigation bar. onCreate starts LoginActivity for users who are not logged in and passes
 * matching launch intents to ShareInstall. initSdks registers with EventBus, starts the cloud PC
 * SDK, and asks MainPresenter for version info and a user refresh. initViews builds the pages and
 * tabs and loads cached news. The news list acts as a queue: each Home-key press, and each
 * destruction of the activity, pops one item into a notification and writes the rest back to the
 * cache. The presenter refills the list when fewer than five items remain at startup.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import butterknife.Bind;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.di.ActivityComponent;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.MainPresenter;
import com.dorlatra.internetbar.provider.FragmentProvider;
import com.dorlatra.internetbar.ui.fragment.CourseFragment;
import com.dorlatra.internetbar.ui.fragment.GameFragment;
import com.dorlatra.internetbar.ui.fragment.UserFragment;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheManager;
import com.dorlatra.internetbar.utils.NotificationHelper;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.MainView;
import com.dorlatra.internetbar.view.widget.NoScrollViewPager;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @Bind(R.id.vp_viewpager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.bbl)
    BottomNavigationBar mIndicator;

    private FragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    private List<String> tabTitles;

    /**
     * Index of the selected page; it starts on the first tab.
     */
    int currentTab = 0;

    /**
     * Guards onRestart so that the game page reloads at most once per activity instance during
     * night time.
     */
    private boolean gameRefreshed = false;

    // 新闻通知栏
    private List<NewsBean> newsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        ActivityComponent uiComponent = builder.build();
        uiComponent.inject(this);
    }

    /**
     * Listens for system dialog closes. The "homekey" reason, sent when Home is pressed, pops the
     * next news notification. Any other action either logs a logged-in user into the cloud PC
     * silently or opens LoginActivity.
     */
    public class mBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    // 显示通知栏
                    showNextNews();
                }
            }else {
                if (AppHelper.isLoggedIn())
                    AppHelper.loginCloudPcSilently(MainActivity.this);
                else
                    AppHelper.startActivity(MainActivity.this, LoginActivity.class);
            }
        }
    }

    /**
     * Created in initViews, and unregistered in onDestroy only when it was set.
     */
    private mBroadcastReceiver receiver;


    @Override
    public void initViews() {
        presenter.attachView(this);

        if (receiver == null) {
            receiver = new mBroadcastReceiver();
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, filter);

        // The tab title array needs at least four entries; otherwise tabTitles.get(3) below
        // throws.
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.tabArray));
        fragments = new ArrayList<Fragment>();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Page order is game, the fragment chosen by the provider, course, then user; the bar
        // items below are added in the same order, so index i means the same page in both.
        gameFragment = new GameFragment();
        fragments.add(gameFragment);
        fragments.add(fragmentProvider.createFragment());
        fragments.add(new CourseFragment());
        fragments.add(new UserFragment());

        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 pages beside the current one keeps all four fragments alive, so switching
        // tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        // Swiping is turned off, so page changes come from code such as selectTab.
        mViewPager.setScrollEnabled(false);

        mIndicator.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mIndicator.setMode(BottomNavigationBar.MODE_FIXED);

        BottomNavigationItem firstTab = new BottomNavigationItem(R.drawable.icon_tab1, tabTitles.get(0));
        firstTab.setInActiveColorResource(R.color.colorAccent);
        firstTab.setActiveColorResource(R.color.colorPrimary);
        firstTab.setInactiveIconResource(R.drawable.bg_tab1);
        BottomNavigationItem secondTab = new BottomNavigationItem(R.drawable.icon_tab3, tabTitles.get(1));
        secondTab.setInActiveColorResource(R.color.colorAccent);
        secondTab.setActiveColorResource(R.color.colorPrimary);
        secondTab.setInactiveIconResource(R.drawable.icon_tab3_bg);
        BottomNavigationItem thirdTab = new BottomNavigationItem(R.drawable.icon_tab2, tabTitles.get(2));
        thirdTab.setInActiveColorResource(R.color.colorAccent);
        thirdTab.setActiveColorResource(R.color.colorPrimary);
        thirdTab.setInactiveIconResource(R.drawable.icon_tab2_bg);
        BottomNavigationItem fourthTab = new BottomNavigationItem(R.drawable.icon_tab4, tabTitles.get(3));
        fourthTab.setInActiveColorResource(R.color.colorAccent);
        fourthTab.setActiveColorResource(R.color.colorPrimary);
        fourthTab.setInactiveIconResource(R.drawable.icon_tab4_bg);

        // initialise builds the bar from the items added before it, so it comes after every
        // addItem call and after setFirstSelectedPosition; position 0 matches the first page.
        mIndicator
                .addItem(firstTab)
                .addItem(secondTab)
                .addItem(thirdTab)
                .addItem(fourthTab)
                .setFirstSelectedPosition(0)
                .initialise()
        ;

        mIndicator.setAutoHideEnabled(true);
        // Tab selections go to MainTabListener, which also receives the fragment provider; page
        // changes are reported through MainPageChangeListener.
        mIndicator.setTabSelectedListener(new MainTabListener(this, fragmentProvider));

        mViewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        loadCachedNews();
    }

    /**
     * Reads the cached list stored under "NewsList". A missing list, or one with fewer than five
     * items (for example three left), triggers presenter.loadNews, whose result arrives in
     * onNewsLoaded.
     */
    private void loadCachedNews() {
        newsList = (List<NewsBean>) CacheManager.getInstance(context).getObject("NewsList");
        if (newsList == null || newsList.size() < 5)
            presenter.loadNews();
    }

    /**
     * Pops the head of the list into a notification and writes the shorter list back to the cache.
     * The next call, even in a later session, therefore shows the following item. A null or empty
     * list does nothing.
     */
    private void showNextNews() {
        if (newsList != null && newsList.size() > 0) {
            NewsBean bean = newsList.get(0);
            newsList.remove(bean);
            NotificationHelper.showNewsNotification(MainActivity.this, bean);

            CacheManager.getInstance(context).putObject("NewsList", (Serializable) newsList);
        }
    }

    @Override
    public void initSdks() {
        //统计时长
        MobclickAgent.openActivityDurationTrack(true);

        // Registered here and unregistered in onDestroy; this registration is what lets message()
        // receive posted strings.
        EventBus.getDefault().register(this);

        DLPcProviderApi.getInstance().onCreate(this);

        // 检查版本更新
        presenter.loadVersion();
        // Each start resets the stored cloud computer init flag to false.
        SpUtils.getInstance().putBoolean("hasInitCloudComputer", false);

        // 刷新用户信息
        presenter.refreshUserInfoIfLoggedIn();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void complete() {

    }

    /**
     * Runs on the main thread for every String posted on the default bus; only "refresh_userinfo"
     * has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String message) {
        if ("refresh_userinfo".equals(message)) {
            presenter.refreshUserInfoIfLoggedIn();
        }
    }

    // 新闻通知栏
    @Override
    public void onNewsLoaded(List<NewsBean> newsList) {
        // Replaces the whole queue with the fetched list, which is only written to the cache when
        // showNextNews runs.
        this.newsList = newsList;

    }

    @Override
    public void onBackPressed() {
        // Back is consumed unless the presenter confirms the exit.
        if (presenter.confirmExit())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LoginActivity is started on top, but this activity is not finished and the rest of
        // onCreate still runs.
        if (!AppHelper.isLoggedIn()) {
            AppHelper.startActivity(this, LoginActivity.class);
        }

        // On the first launch the stored value is "true". It is flipped to "false", and the code
        // falls through to getInfo with the launch intent. On later launches getInfo runs only
        // when the intent data has the expected scheme; otherwise onCreate returns.
        String isshareinstallfirst = SpUtils.getInstance().getString("sharefirstintall", "true");
        if (isshareinstallfirst.equals("true")) {
            SpUtils.getInstance().putString("sharefirstintall", "false");
        } else {
            if (getIntent() == null) return;
            Uri uri = getIntent().getData();
            if (uri == null) return;
            if ("dgpg1348".equals(uri.getScheme())){
                ShareInstall.getInstance().getInfo(getIntent(), installInfoListener);
                return;
            }else {
                return;
            }
        }
        //唤醒即装匹配取回数据
        ShareInstall.getInstance().getInfo(getIntent(), installInfoListener);
    }
    /**
     * Field initialisers run during construction, so the listener already exists when onCreate and
     * onNewIntent use it.
     */
    private AppGetInfoListener installInfoListener = new MainGroupSaleInfoListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Destroying the activity also pops one news item into a notification, just as the Home
        // key does.
        showNextNews();

        presenter.detachView();
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    private GameFragment gameFragment;

    /**
     * setIntent makes getIntent return the new intent, so intents delivered to a running instance
     * go through the same scheme check as onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() == null) return;
        Uri uri = getIntent().getData();
        if (uri == null) return;
        if ("dgpg1348".equals(uri.getScheme())){
            ShareInstall.getInstance().getInfo(getIntent(), installInfoListener);
            return;
        }else {
            return;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the game page on a restart during night time, at most once per instance. If
        // gameFragment is still null, the flag stays false and a later restart tries again.
        if (AppHelper.isNightTime() && !gameRefreshed) {
            if (gameFragment != null) {
                gameFragment.reloadGame();
                gameRefreshed = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A static one-shot flag that is cleared before refreshing, so each time it is set
        // elsewhere it causes a single refresh on the next resume.
        if (AppHelper.refreshUserInfoOnResume) {
            AppHelper.refreshUserInfoOnResume = false;
            presenter.refreshUserInfoIfLoggedIn();
        }
    }

    /**
     * Moves the pager to the given page index, 0 to 3 for the four pages added in initViews.
     */
    public void selectTab(int value) {
        mViewPager.setCurrentItem(value);
    }
}
