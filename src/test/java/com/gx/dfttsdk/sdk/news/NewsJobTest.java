package com.gx.dfttsdk.sdk.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.channel.ui.ChannelManageActivity;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsFragment;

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

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
