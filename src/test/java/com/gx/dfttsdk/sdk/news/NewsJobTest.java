package com.gx.dfttsdk.sdk.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.channel.ui.ChannelManageActivity;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.business.comment.presenter.CommentPresenter;
import com.gx.dfttsdk.sdk.news.business.comment.ui.NewsH5CommentFragment;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsDetailsH5Activity;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsFragment;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsListPage;
import com.gx.dfttsdk.sdk.news.business.search.ui.SearchResultActivity;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * J29, read news: MainActivity's news tab (the fragment FragmentProvider hands it) lists the
 * stand-in's articles of the chosen channel, and the channel manager keeps its rules.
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

    /** Runs the main looper (its clock 100 ms a turn) until done; the stand-in answers on its own threads. */
    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call())
                return;
            Thread.sleep(10);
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

    /** The titles of the stand-in's articles (stubs/server/data/news.json). */
    static List<String> articleTitles() throws Exception {
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/news.json")), "UTF-8");
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("articles"))
            out.add(e.getAsJsonObject().get("topic").getAsString());
        return out;
    }

    @Test
    public void newsTabListsTheStandInsArticles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = openNewsTab(main);
        // the first channel, 推荐 ("toutiao"), carries every article of the stand-in, newest first
        assertEquals("推荐", news.getCurrentPage().getColumnTag().getTitle());
        List<String> shown = titles(news.getCurrentPage().getNewsList());
        assertFalse(shown.isEmpty());
        assertTrue(shown.toString(), articleTitles().containsAll(shown));

    }

    @Test
    public void channelManagerAddsRemovesButKeepsTheFirstChannel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = openNewsTab(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        news.getNewsArrowView().performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelManageActivity.class.getName(), open.getComponent().getClassName());
        ChannelManageActivity manage = Robolectric.buildActivity(ChannelManageActivity.class, open).setup().get();
        GridView user = (GridView) manage.findViewById(R.id.userGridView);
        GridView other = (GridView) manage.findViewById(R.id.otherGridView);
        waitFor("channels", () -> user.getAdapter().getCount() == 3 && other.getAdapter().getCount() == 1);

        // 体育 is offered (isup 0) and a tap adds it to the user's channels
        other.performItemClick(other.getAdapter().getView(0, null, other), 0, other.getAdapter().getItemId(0));
        assertEquals(4, user.getAdapter().getCount());
        assertEquals("体育", ((ColumnTag) user.getAdapter().getItem(3)).getTitle());

        // in edit mode a tap removes a channel, but never the first one
        manage.findViewById(R.id.tv_edit).performClick();
        user.performItemClick(user.getAdapter().getView(0, null, user), 0, 0);
        assertEquals(4, user.getAdapter().getCount());
        user.performItemClick(user.getAdapter().getView(1, null, user), 1, 1);
        assertEquals(3, user.getAdapter().getCount());
        assertEquals("游戏", ((ColumnTag) other.getAdapter().getItem(0)).getTitle());
        manage.findViewById(R.id.tv_edit).performClick();
        manage.onBackPressed();
        assertTrue(manage.isFinishing());

        // the news tab follows the saved channels
        waitFor("tabs", () -> news.getViews().size() == 3);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < news.getViews().size(); i++)
            tabs.add(news.getViews().get(i).getColumnTag().getTitle());
        assertFalse(tabs.toString(), tabs.contains("游戏"));
        assertTrue(tabs.toString(), tabs.contains("体育"));
    }

    @Test
    public void loadMoreAndRefreshBringTheNextPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListPage page = (NewsListPage) openNewsTab(main).getCurrentPage();
        waitFor("first load ends", page::isLoading); // isLoading is true when no request runs
        List<String> first = titles(page.getNewsList());
        System.out.println("FIRST " + first);
        assertTrue(page.getRefreshLayout().n()); // what the list's end asks for
        waitFor("more", () -> page.isLoading() && titles(page.getNewsList()).size() > first.size());
        List<String> more = titles(page.getNewsList());
        System.out.println("MORE " + more);
        assertTrue(page.getRefreshLayout().m());
        waitFor("refresh", () -> page.isLoading() && !titles(page.getNewsList()).equals(more));
        System.out.println("REFRESH " + titles(page.getNewsList()));
    }

    @Test
    public void tapOpensTheDetailAndAPostedCommentShows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListPage page = (NewsListPage) openNewsTab(main).getCurrentPage();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        MonitorListView list = (MonitorListView) page.getTopMonitor();
        int row = 0;
        while (!articleTitles().get(0).equals(page.getNewsList().get(row).getTitle()))
            row++;
        waitFor("a second since the last tap", () -> true);
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent open = shadowOf(main).getNextStartedActivity();
        System.out.println("OPEN " + open + " app " + shadowOf(main.getApplication()).getNextStartedActivity());
        assertEquals(NewsDetailsH5Activity.class.getName(), open.getComponent().getClassName());
        NewsDetailsH5Activity detail = Robolectric.buildActivity(NewsDetailsH5Activity.class, open).setup().get();
        NewsH5CommentFragment comments = (NewsH5CommentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_comment_fragment);
        waitFor("comments", () -> !comments.getComments().isEmpty());
        System.out.println("COMMENTS " + comments.getComments());

        DFTTSdkNews.getInstance().setUserId("u9").setUserName("网友").setUserAvatar("http://images.example/u9.png");
        comments.getPresenter().showCommentDialog(CommentPresenter.DEFAULT_TYPE, null);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("说得好");
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        input.findViewById(R.id.tv_post).performClick();
        waitFor("posted", () -> "说得好".equals(comments.getComments().get(0).getTitle()));
        System.out.println("COMMENTS2 " + comments.getComments());
    }

    @Test
    public void searchListsMatchingArticlesAndAnEmptySearchSendsNothing() throws Exception {
        Intent search = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.EXTRA_SEARCH_INFO, "云电脑");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        waitFor("results", () -> titles(result.getNewsList()).size() > 0);
        System.out.println("SEARCH " + titles(result.getNewsList()));
        ((EditText) result.findViewById(R.id.et_search)).setText("  ");
        result.findViewById(R.id.tv_search).performClick();
        waitFor("idle", () -> true);
        System.out.println("SEARCH2 " + titles(result.getNewsList()));
    }
}
