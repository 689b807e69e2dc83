package com.gx.dfttsdk.sdk.news.business.search.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The search bar of the news tab (shdsn_fragment_news): a tap opens the search page.
 */
public class SearchBarView extends TextView implements View.OnClickListener {

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), SearchActivity.class));
    }
}
