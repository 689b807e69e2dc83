package com.gx.dfttsdk.sdk.news.business.search.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Holds the search page, {@link SearchFragment} (search box, hot words, history), over the whole
 * window; the fragment's back button finishes it.
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchFragment()).commit();
        }
    }
}
