package com.gx.dfttsdk.sdk.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsFragment;
import com.gx.dfttsdk.sdk.news.business.search.ui.SearchActivity;
import com.gx.dfttsdk.sdk.news.business.search.ui.SearchResultActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * J29, search: from the news tab's search bar the search page shows the hot words; a word lists the
 * stand-in's articles and videos whose titles hold it, and an empty search opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(80);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** As after a fresh install: no list state saved by an earlier test (see NewsJobTest). */
    @Before
    public void clearSavedLists() throws Exception {
        NewsJobTest.clearSavedListState();
    }

    @Test
    public void aWordListsTheMatchingArticlesAndAnEmptySearchOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = NewsJobTest.openNewsTab(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        news.getView().findViewById(R.id.tv_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        GridView hot = (GridView) search.findViewById(R.id.dgv_hot);
        NewsJobTest.waitFor("hot words", () -> hot.getAdapter().getCount() > 0);
        EditText box = (EditText) search.findViewById(R.id.et_search);

        // an empty (blank) search opens no result page
        box.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());

        // a tap on a hot word searches it: the results are the articles and videos whose titles hold it
        String word = (String) hot.getAdapter().getItem(0);
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        open = shadowOf(search).getNextStartedActivity();
        assertEquals(word, open.getStringExtra(SearchResultActivity.EXTRA_SEARCH_INFO));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        NewsJobTest.waitFor("results", () -> NewsJobTest.titles(result.getNewsList()).size() > 0);
        // articles first, then videos (stubs/server/data/news.json)
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/news.json")), "UTF-8")).getAsJsonObject();
        List<String> expected = new ArrayList<>();
        for (String kind : new String[] {"articles", "videos"})
            for (JsonElement e : data.getAsJsonArray(kind))
                if (e.getAsJsonObject().get("topic").getAsString().contains(word))
                    expected.add(e.getAsJsonObject().get("topic").getAsString());
        assertFalse(expected.isEmpty());
        assertEquals(expected, NewsJobTest.titles(result.getNewsList()));
    }
}
