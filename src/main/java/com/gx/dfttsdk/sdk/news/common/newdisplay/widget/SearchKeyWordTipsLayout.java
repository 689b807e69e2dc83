/*
 * Shows one related-keyword row in search results: the keyword's first character as a badge, the
 * full keyword, a subscribe toggle and an optional divider. bind pulls the ColumnTag from the
 * news, fills the views and installs a click handler that reports a subscribe request to the
 * callback with the row position and the news. onSkinChanged recolors each view from theme
 * attributes.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 搜索结果中的相关关键字
 */
public class SearchKeyWordTipsLayout extends LinearLayoutWrapper {
    private News news;
    private TextView keywordFirstView;
    private TextView keywordView;
    private TextView subscribeView;

    /**
     * Taken from the news on each bind and dereferenced there, so the news must carry a column
     * tag.
     */
    private ColumnTag columnTag;
    /**
     * Read inside bind, so setDriverLineShow must be called before bind to affect that row.
     */
    private boolean driverLineShow = true;
    private View driverLine;
    private TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> listener;
    private int position;

    public SearchKeyWordTipsLayout(Context context) {
        this(context, null);
    }

    public SearchKeyWordTipsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchKeyWordTipsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    protected void initViews() {
        driverLine = findViewById(R.id.driverline);
        keywordFirstView = (TextView) findViewById(R.id.tv_keyword_first);
        keywordView = (TextView) findViewById(R.id.tv_keyword);
        subscribeView = (TextView) findViewById(R.id.tv_subscribe);
    }

    @Override
    protected void onThemeUpdated() {

    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_search_key_word_tips;
    }

    public void bind(final News news, int position, TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> listener){
        // Runs the base refresh first, then overwrites the fields, so a rebound view reports its
        // new position and listener.
        super.refreshSkin();
        this.news = news;
        columnTag = news.getColumnTag();
        this.listener = listener;
        this.position = position;

        keywordView.setText(columnTag.getTitle());
        // The selected state carries the tag's subscription flag.
        subscribeView.setSelected(columnTag.isSubscription());

        // Takes the characters from index 0 up to 1 of the title, e.g. "Sports" gives "S"; what
        // happens for a null or empty title is up to StringUtils2.
        String keywordFirst = StringUtils2.substring(columnTag.getTitle(), 0, 1);
        keywordFirstView.setText(keywordFirst);
        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);
        subscribeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and position are read from the fields at click time, so they follow
                // the latest bind, while news is the final parameter captured by this bind; a null
                // listener makes the click do nothing.
                if(ObjectUtils.isEmpty(SearchKeyWordTipsLayout.this.listener)) return;
                SearchKeyWordTipsLayout.this.listener.onResult(SearchKeyWordTipsLayout.this.position,
                        NewsItemDisplay.NewsItemDisplayEnum.NID_SEARCH_RESULT_KEYWORD_SUBSCRIBE,news);
            }
        });
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        ThemeAttrs.setTextColorFromAttr(context, keywordFirstView, R.attr.dftt_search_result_item_color_ketword_first);
        ThemeAttrs.setBackgroundFromAttr(context, keywordFirstView, R.attr.dftt_search_result_item_bg_ketword_first);

        ThemeAttrs.setTextColorFromAttr(context, keywordView, R.attr.dftt_search_result_item_color_ketword);

        ThemeAttrs.setTextColorFromAttr(context, subscribeView, R.attr.dftt_search_result_item_color_subscribe);
        ThemeAttrs.setBackgroundFromAttr(context, subscribeView, R.attr.dftt_search_result_item_bg_subscribe);

        ThemeAttrs.setBackgroundFromAttr(context, driverLine, R.attr.dftt_news_item_driver_color);
    }


    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }
}
