package com.gx.dfttsdk.sdk.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.NewsPageTag;
import com.gx.dfttsdk.sdk.news.business.channel.ui.ChannelManageActivity;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsDetailsH5Activity;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsFragment;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsListPage;
import com.gx.dfttsdk.sdk.news.business.video.ui.VideoNewsFragment;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Read news: MainActivity's news tab (the fragment FragmentProvider hands it) lists the
 * stand-in's articles of the chosen channel, loads the next page and opens a tapped article;
 * the channel manager keeps its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    /** Up before the Application starts the news SDK, whose start asks the server's time. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(80);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * The SDK starts once a process (DFTTSdkNews keeps its first Application), so what it saved in
     * an earlier test, a channel's paging keys and its last refresh time, would carry over and turn
     * the next first list into a refresh: each test starts as after a fresh install, with none.
     */
    @Before
    public void clearSavedLists() throws Exception {
        clearSavedListState();
    }

    static void clearSavedListState() throws Exception {
        for (com.google.gson.JsonElement c : dataJson().getAsJsonArray("channels")) {
            String type = c.getAsJsonObject().get("type").getAsString();
            NewsPageTag.create().clearCache(type);
            PrefsUtils.clear(DFTTSdkNews.getInstance().getContext(), "com_gx_dfttsdk_sdk_news_cache_full_refresh_time_" + type);
        }
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        started.add(0, c);
        return c.setup().get();
    }

    /**
     * The activities are closed as the user leaving them would close them, newest first. Leaving
     * the news tab makes the SDK reload the list (BasePage.onPause), so the test ends once the
     * SDK's requests are answered: a later answer would save its paging keys into the next test's
     * app, whose first list would then be asked for as a refresh (pgnum -1).
     */
    @After
    public void closeActivities() throws Exception {
        for (ActivityController<?> c : started)
            c.pause().stop().destroy();
        okhttp3.Dispatcher calls = com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest.getInstance().getOkHttpClient().dispatcher();
        waitFor("the SDK's requests", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock 100 ms a turn) until done; the stand-in answers on its own threads. */
    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call())
                return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what);
    }

    /** MainActivity as the host starts it, switched to its news tab, once the first list shows. */
    static NewsFragment openNewsTab(MainActivity main) throws Exception {
        ((BottomNavigationBar) main.findViewById(com.dorlatra.internetbar.R.id.bbl)).selectTab(1);
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().getFragments().get(1);
        waitFor("first list", () -> news.getCurrentPage() != null && !news.getCurrentPage().getNewsList().isEmpty());
        return news;
    }

    static List<String> titles(List<News> list) {
        List<String> out = new ArrayList<>();
        for (News n : list)
            if (n.getTitle() != null) // the "refreshed here" marker row has no title
                out.add(n.getTitle());
        return out;
    }

    /** The stand-in's data (stubs/server/data/news.json). */
    static com.google.gson.JsonObject dataJson() throws Exception {
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/news.json")), "UTF-8");
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
    }

    /** The titles of the stand-in's articles, in its order. */
    static List<String> articleTitles() throws Exception {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : dataJson().getAsJsonArray("articles"))
            out.add(e.getAsJsonObject().get("topic").getAsString());
        return out;
    }

    MainActivity main;

    /** The news tab as the host starts MainActivity and the user picks the tab. */
    NewsListPage openNewsList() throws Exception {
        main = start(MainActivity.class, null);
        return (NewsListPage) openNewsTab(main).getCurrentPage();
    }

    /** The SDK's video tab added to a plain host screen, once it lists its first videos. */
    FragmentActivity hostVideoTab(VideoNewsFragment video) throws Exception {
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        waitFor("videos", () -> video.getCurrentPage() != null && !video.getCurrentPage().getNewsList().isEmpty());
        return host;
    }

    /** A tap on the list's first article; the detail the SDK starts for it. */
    NewsDetailsH5Activity tapFirstArticle(NewsListPage page) throws Exception {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        MonitorListView list = (MonitorListView) page.getTopMonitor();
        int row = 0;
        while (page.getNewsList().get(row).getTitle() == null) // the "refreshed here" marker row
            row++;
        Thread.sleep(1001); // the SDK takes one tap a second (NewsClickHandler.isClickAllowed)
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsH5Activity.class.getName(), open.getComponent().getClassName());
        NewsDetailsH5Activity detail = start(NewsDetailsH5Activity.class, open);
        assertEquals(page.getNewsList().get(row).getTitle(), detail.getNews().getTitle());
        // the article's page: the WebView is given room on the screen (its frame itself is kept by
        // the browser engine, which Robolectric lacks) and loads the article
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WebView web = detail.getWebView();
        assertTrue(web.getMeasuredWidth() + "x" + web.getMeasuredHeight(), web.isShown() && web.getMeasuredWidth() > 0 && web.getMeasuredHeight() > 100);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(detail.getNews().getContent() + "?"));
        return detail;
    }

    @Test
    public void newsTabListsTheStandInsArticlesAndATapOpensOne() throws Exception {
        NewsListPage page = openNewsList();
        // the first channel, 推荐 ("toutiao"), carries every article of the stand-in, a page of 4
        assertEquals("推荐", page.getColumnTag().getTitle());
        List<String> shown = titles(page.getNewsList());
        assertEquals(4, shown.size());
        assertTrue(shown.toString(), articleTitles().containsAll(shown));
        // a shown title is readable: the theme's 16sp (16 px here), not the 1 px fallback
        MonitorListView list = (MonitorListView) page.getTopMonitor();
        TextView title = (TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_title);
        assertTrue(title.getText().toString(), shown.contains(title.getText().toString()));
        assertEquals(16f, title.getTextSize(), 0.01f);
        // its thumbnail is the stand-in's picture, loaded by the app's image loader (not the shape placeholder)
        android.widget.ImageView thumb = (android.widget.ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_img);
        waitFor("thumbnail", () -> thumb.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);

        tapFirstArticle(page);
    }

    /** A favourite (from_page H5_FAVORATE) carries its article in NEWS_INFO like the list does, and its detail stays open. */
    @Test
    public void aFavouriteOpensItsDetail() throws Exception {
        NewsListPage page = openNewsList();
        News article = null;
        for (News n : page.getNewsList())
            if (article == null && n.getTitle() != null) // the "refreshed here" marker row has no title
                article = n;
        Intent open = new Intent(main, NewsDetailsH5Activity.class);
        open.putExtra("from_page", "H5_FAVORATE");
        open.putExtra("NEWS_INFO", article);
        NewsDetailsH5Activity detail = start(NewsDetailsH5Activity.class, open);
        assertFalse(detail.isFinishing());
        assertEquals(article.getTitle(), detail.getNews().getTitle());
    }

    @Test
    public void channelManagerAddsRemovesButKeepsTheFirstChannel() throws Exception {
        main = start(MainActivity.class, null);
        NewsFragment news = openNewsTab(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        View arrow = news.getNewsArrowView();
        assertTrue(arrow.getWidth() + "x" + arrow.getHeight(), arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        arrow.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelManageActivity.class.getName(), open.getComponent().getClassName());
        ChannelManageActivity manage = start(ChannelManageActivity.class, open);
        GridView user = (GridView) manage.findViewById(R.id.userGridView);
        GridView other = (GridView) manage.findViewById(R.id.otherGridView);
        waitFor("channels", () -> user.getAdapter().getCount() == 4 && other.getAdapter().getCount() == 1);

        // 体育 is offered (isup 0) and a tap adds it to the user's channels
        other.performItemClick(other.getAdapter().getView(0, null, other), 0, other.getAdapter().getItemId(0));
        assertEquals(5, user.getAdapter().getCount());
        assertEquals("体育", ((ColumnTag) user.getAdapter().getItem(4)).getTitle());

        // in edit mode a tap removes a channel, but never the first one
        assertEquals("编辑", ((TextView) manage.findViewById(R.id.tv_edit)).getText().toString());
        manage.findViewById(R.id.tv_edit).performClick();
        user.performItemClick(user.getAdapter().getView(0, null, user), 0, 0);
        assertEquals(5, user.getAdapter().getCount());
        user.performItemClick(user.getAdapter().getView(1, null, user), 1, 1);
        assertEquals(4, user.getAdapter().getCount());
        assertEquals("游戏", ((ColumnTag) other.getAdapter().getItem(0)).getTitle());
        manage.findViewById(R.id.tv_edit).performClick();
        manage.onBackPressed();
        assertTrue(manage.isFinishing());

        // the news tab follows the saved channels
        waitFor("tabs", () -> news.getViews().size() == 4);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < news.getViews().size(); i++)
            tabs.add(news.getViews().get(i).getColumnTag().getTitle());
        assertFalse(tabs.toString(), tabs.contains("游戏"));
        assertTrue(tabs.toString(), tabs.contains("体育"));
    }

    /** The 视频 channel (type shiping) is a video page: it lists the stand-in's videos and a tap opens one. */
    @Test
    public void theVideoChannelListsVideosAndATapOpensOne() throws Exception {
        main = start(MainActivity.class, null);
        NewsFragment news = openNewsTab(main);
        tapTab(news, "视频");
        NewsListPage page = (NewsListPage) news.getCurrentPage();
        assertTrue(page instanceof com.gx.dfttsdk.sdk.news.business.news.ui.BackPressablePage);
        assertEquals(java.util.Arrays.asList("云电脑开黑实况", "三分钟看懂显卡天梯"), titles(page.getNewsList()));
        // a video row (display type 4) shows as a video with its length, not as a picture gallery,
        // and its title at the theme's 16sp
        MonitorListView list = (MonitorListView) page.getTopMonitor();
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(row.findViewById(R.id.dftt_lay_video_small) != null);
        assertEquals(16f, ((TextView) row.findViewById(R.id.tv_title)).getTextSize(), 0.01f);
        NewsDetailsH5Activity detail = tapFirstArticle(page);
        assertEquals("http://downloads.example/news/sv1.mp4", detail.getNews().getVideo().getVideoUrl());
    }

    /**
     * The SDK's video tab (VideoNewsFragment, its layout names no title layout) as a host embeds it:
     * it lists the stand-in's videos, a player going full screen turns the screen landscape and
     * leaving full screen turns it back.
     */
    @Test
    public void theVideoTabListsVideosAndFullScreenTurnsLandscape() throws Exception {
        VideoNewsFragment video = new VideoNewsFragment();
        FragmentActivity host = hostVideoTab(video);
        JCVideoPlayer player = (JCVideoPlayer) video.getCurrentPage().getContentView().findViewById(R.id.jcvp_video);
        player.toggleFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        player.toggleFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
    }

    /** A host that turns load more off before it adds the video tab: its list shows, and the list's end asks for no more. */
    @Test
    public void theVideoTabKeepsLoadMoreOffThatTheHostSetBeforeAddingIt() throws Exception {
        VideoNewsFragment video = new VideoNewsFragment();
        video.setLoadMoreEnable(false);
        hostVideoTab(video);
        SmartRefreshLayout srl = ((NewsListPage) video.getCurrentPage()).getRefreshLayout();
        waitFor("idle", () -> srl.getState() == RefreshState.None);
        assertFalse(srl.n()); // what the list's end asks for
    }

    /** The news tab keeps load more off that its host turned off, also once the screen comes back. */
    @Test
    public void theNewsTabKeepsLoadMoreOffThatTheHostSet() throws Exception {
        main = start(MainActivity.class, null);
        NewsFragment news = openNewsTab(main);
        news.setLoadMoreEnable(false);
        started.get(0).pause().resume();
        SmartRefreshLayout srl = ((NewsListPage) news.getCurrentPage()).getRefreshLayout();
        waitFor("idle", () -> srl.getState() == RefreshState.None);
        assertFalse(srl.n()); // what the list's end asks for
    }

    /** The city picker (the SDK's city channel) lists the stand-in's cities under their pinyin initials. */
    @Test
    public void cityPickerIndexesCitiesByPinyinInitial() throws Exception {
        com.gx.dfttsdk.sdk.news.business.city.ui.CityActivity city = start(com.gx.dfttsdk.sdk.news.business.city.ui.CityActivity.class, null);
        List<String> headers = new ArrayList<>();
        waitFor("cities", () -> {
            headers.clear();
            collectTexts(city.findViewById(R.id.slhlv), R.id.tv_header, headers);
            return headers.size() == 3;
        });
        assertEquals("[B, H, S]", headers.toString());
    }

    static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id)
            out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), id, out);
    }

    /** A tap on a channel's tab shows its articles, and the tab strip marks that tab. */
    @Test
    public void aTappedChannelShowsAndTheStripFollows() throws Exception {
        main = start(MainActivity.class, null);
        NewsFragment news = openNewsTab(main);
        SmartTabLayout strip = (SmartTabLayout) news.getView().findViewById(R.id.stl_title);
        int tab = tapTab(news, "科技");
        assertTrue(strip.getTabAt(tab).isSelected());
        assertFalse(strip.getTabAt(0).isSelected());
    }

    /**
     * 科技 holds two articles, a list that can't scroll: a pull-up past the footer, released,
     * asks for the next page and the footer goes back, so a later pull-down still refreshes.
     */
    @Test
    public void aPullUpAtTheEndOfAShortListLoadsAndLetsGo() throws Exception {
        main = start(MainActivity.class, null);
        NewsFragment news = openNewsTab(main);
        tapTab(news, "科技");
        SmartRefreshLayout srl = ((NewsListPage) news.getCurrentPage()).getRefreshLayout();
        waitFor("idle", () -> srl.getState() == RefreshState.None);
        drag(srl, 300, 20);
        assertTrue(srl.getState().toString(), srl.getState() == RefreshState.Loading || srl.getState() == RefreshState.LoadFinish);
        waitFor("loaded", () -> srl.getState() == RefreshState.None);
        drag(srl, 20, 300);
        assertEquals(RefreshState.Refreshing, srl.getState());
    }

    /** A tap on the strip's tab of that channel (the saved channels decide where it stands); its index once its list shows. */
    static int tapTab(NewsFragment news, String title) throws Exception {
        int tab = 0;
        while (!title.equals(news.getViews().get(tab).getColumnTag().getTitle()))
            tab++;
        ((SmartTabLayout) news.getView().findViewById(R.id.stl_title)).getTabAt(tab).performClick();
        waitFor(title, () -> news.getCurrentPage().getColumnTag().getTitle().equals(title)
                && ((NewsListPage) news.getCurrentPage()).isRequestIdle() && !news.getCurrentPage().getNewsList().isEmpty());
        return tab;
    }

    /** A finger put down at y, moved to toY and lifted. */
    static void drag(View v, float y, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + (toY - y) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stand-in serves pages of 4 after the last article the list holds (its "newkey"); a
     * pull-down (pgnum -1) asks after the same key and its articles go on top.
     */
    @Test
    public void loadMoreAndRefreshBringTheNextArticles() throws Exception {
        NewsListPage page = openNewsList();
        List<String> all = articleTitles();
        waitFor("first load ends", page::isRequestIdle); // isRequestIdle is true when no request runs
        List<String> first = titles(page.getNewsList());
        int last = all.indexOf(first.get(first.size() - 1));
        assertTrue(page.getRefreshLayout().n()); // what the list's end asks for
        waitFor("more", () -> page.isRequestIdle() && titles(page.getNewsList()).size() > first.size());
        List<String> more = titles(page.getNewsList());
        // the next page follows, below what was shown
        assertEquals(first, more.subList(0, first.size()));
        assertEquals(all.subList(last + 1, Math.min(last + 5, all.size())), more.subList(first.size(), more.size()));

        // a pull-down brings the articles after the last one held (here the data's rest), on top
        assertTrue(page.getRefreshLayout().m());
        waitFor("refresh", () -> page.isRequestIdle() && titles(page.getNewsList()).size() > more.size());
        List<String> refreshed = new ArrayList<>(all.subList(all.indexOf(more.get(more.size() - 1)) + 1, all.size()));
        refreshed.addAll(more);
        assertEquals(refreshed, titles(page.getNewsList()));
        // once the list holds the data's last article a pull-down brings nothing, and the list stays
        assertTrue(page.getRefreshLayout().m());
        waitFor("empty refresh", page::isRequestIdle);
        assertEquals(refreshed, titles(page.getNewsList()));
    }

    /**
     * On a fresh install the list's refresh interval comes from the cloud control (the stand-in's
     * 30 s); once it has passed, the list drops the pages it holds and loads its first page again.
     */
    @Test
    public void theListReloadsItsFirstPageOnceTheRefreshIntervalPasses() throws Exception {
        PrefsUtils.clear(DFTTSdkNews.getInstance().getContext(), "sdk_full_refresh_time");
        NewsListPage page = openNewsList();
        waitFor("first load ends", page::isRequestIdle);
        int first = titles(page.getNewsList()).size();
        assertTrue(page.getRefreshLayout().n());
        waitFor("more", () -> page.isRequestIdle() && titles(page.getNewsList()).size() > first);
        for (long end = System.currentTimeMillis() + 40_000; titles(page.getNewsList()).size() != first; Thread.sleep(200)) {
            assertTrue("no refresh in 40 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitFor("first page", page::isRequestIdle);
        assertEquals(first, titles(page.getNewsList()).size());
    }
}
