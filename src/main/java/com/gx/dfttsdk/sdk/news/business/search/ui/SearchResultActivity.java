/*
 * Shows news results for a keyword taken from the starting Intent, as a pull-to-refresh list
 * driven by SearchResultPresenter. initData finds the views. initViews then reads
 * EXTRA_SEARCH_INFO, fills the box, builds columnTag for the keyword, places a tag row and
 * attaches the adapter over newsList. newsList is exposed through getNewsList and clearNewsList,
 * and notifyNewsListChanged puts the tag row back at the head before redrawing. Each search passes
 * the keyword directly to requestData, and onCreate sends the first request.
 */
package com.gx.dfttsdk.sdk.news.business.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core.common.infrastructure.expansion.base.BeamActivityPresenter;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.adapter.NewsAdapter;
import com.gx.dfttsdk.sdk.news.business.search.presenter.SearchResultPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseActivity;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;

import java.util.concurrent.CopyOnWriteArrayList;

@RequiresPresenter(SearchResultPresenter.class)
public class SearchResultActivity extends BaseActivity<SearchResultPresenter> {

    /**
     * Intent extra key for the starting keyword. initViews reads it as a String and it may be
     * absent.
     */
    public static final String EXTRA_SEARCH_INFO = "SEARCH_INFO";

    private ImageView backView;
    private TextView searchButton;
    private RelativeLayout clearLayout;
    private EditText searchEdit;
    private LinearLayout rootLayout;


    private Intent intent;
    /**
     * Starts as the Intent extra, which is null when it is absent. The clear button sets it to ""
     * and the search button sets it to the normalized box text; getSearchKeyword returns it.
     */
    private String searchKeyword;

    private SmartRefreshLayout refreshLayout;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter refreshFooter;

    private FrameLayout listContainer;

    private NewsAdapter searchResultAdapter;
    private MonitorListView listView;
    /**
     * Iterators over a CopyOnWriteArrayList see a snapshot, so changes to the list made while it
     * is being iterated do not throw.
     */
    private CopyOnWriteArrayList<News> newsList = new CopyOnWriteArrayList<>();
    /**
     * Holds the item most recently tapped in the list.
     */
    private News selectedNews = new News();

    //搜索也包装一个columnTag为bean传给新闻列表
    private ColumnTag columnTag = new ColumnTag();
    private boolean tagAdded;//是否已经添加了专题,默认false未添加

    // The base calls initData before initViews, so the views are found here.
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the presenter to implement BeamActivityPresenter.Host; otherwise a
        // ClassCastException is thrown before any view is found.
        getBijectionHelper().setHost((BeamActivityPresenter.Host) getPresenter());
        backView = (ImageView) findView(R.id.iv_back);
        searchButton = (TextView) findView(R.id.tv_search);
        clearLayout = (RelativeLayout) findView(R.id.rl_clear);
        searchEdit = (EditText) findView(R.id.et_search);
        rootLayout = (LinearLayout) findView(R.id.ll_search_root);

        refreshLayout = (SmartRefreshLayout) findView(R.id.srl);
        // The layout's own header and footer are cast to the SDK's abstract types, and both are
        // set to the Translate spinner style.
        refreshHeader = ((AbsRefreshHeader) refreshLayout.getRefreshHeader());
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        refreshFooter = (AbsFooter) refreshLayout.getRefreshFooter();
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);

        listContainer = (FrameLayout) findView(R.id.fl_mlv);
        listView = (MonitorListView) findView(R.id.mlv);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        intent = getIntent();
        searchKeyword = (String) intent.getStringExtra(EXTRA_SEARCH_INFO);
        //设置搜索输入框文案
        searchEdit.setText(searchKeyword);

        // The tag's title is the starting keyword, so a null extra gives a null title.
        columnTag.setSource("SEARCH_KEY");
        columnTag.setUp(true);
        columnTag.setFromLocalCache(true);
        columnTag.setTitle(searchKeyword);

        //插入一条搜索关键字专题
        insertTagNews();

        searchResultAdapter = new NewsAdapter(this, newsList, (TypedCallback) getPresenter());
        searchResultAdapter.setReportType("SEARCH");
        listView = (MonitorListView) findView(R.id.mlv);
        listView.setAdapter(searchResultAdapter);
        refreshLayout.c(false);
        refreshLayout.a(getPresenter());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_activity_search_result;
    }

    @Override
    protected void setViewListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultActivity.this.finish();
            }
        });
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = "";
                searchEdit.setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The normalized text is stored and also passed straight to requestData, so the
                // presenter receives the same value that getSearchKeyword returns.
                searchKeyword = StringUtils2.normalize(searchEdit.getText().toString());
                getPresenter().requestData(true, true, searchKeyword);

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A negative row id returns early. Otherwise the id indexes newsList, which can
                // include the tag row at index 0.
                int pos = (int) id;
                if (pos < 0) {
                    return;
                }

                selectedNews = newsList.get(pos);
                getPresenter().onItemClick(pos, NewsItemDisplay.NewsItemDisplayEnum.NID_ACTIVITY_NEWS_DETAILS, selectedNews);
            }
        });
    }

    /**
     * For example, after clearNewsList and a refill to [a, b], this call gives [tag, a, b] and
     * redraws. A second call leaves the list as it is.
     */
    public void notifyNewsListChanged() {
        insertTagNews();
        searchResultAdapter.notifyDataSetChanged();
    }

    private void insertTagNews() {
        boolean hasSubscribed = getPresenter().isSubscribed(columnTag);
        Logger.d(searchKeyword);
        // A tag row is added only if the presenter reports columnTag as not subscribed, no tag has
        // been added since the last clear, and the tag itself is not a subscription.
        if (!hasSubscribed && !tagAdded && !columnTag.isSubscription()) {
            News tagNews = new News();
            tagNews.setDisplayType(8);
            tagNews.setColumnTag(columnTag);
            // Both branches leave the tag at index 0, because adding to an empty list and
            // inserting at 0 have the same result.
            if (ObjectUtils.isEmpty(newsList)) {
                newsList.add(tagNews);
            } else {
                newsList.add(0, tagNews);
            }
            tagAdded = true;
        }
    }

    public CopyOnWriteArrayList<News> getNewsList() {
        return newsList;
    }

    public void clearNewsList() {
        // Resetting the flag together with the list lets the next notifyNewsListChanged insert the
        // tag row again at the head.
        tagAdded = false;
        newsList.clear();
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onTitleBackClick() {
        getPresenter().showErrorPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses searchKeyword, which must already hold the Intent value at this point, so initViews
        // has to have run inside super.onCreate.
        getPresenter().requestData(true, true, searchKeyword);
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Reapplies the root background and the box text and hint colors from the current theme's
        // attributes.
        ThemeAttrs.setBackgroundFromAttr(context, rootLayout, R.attr.dftt_news_bg_color);
        ThemeAttrs.setTextColorFromAttr(context, searchEdit, R.attr.dftt_search_edit_text_color);
        ThemeAttrs.setHintColorFromAttr(context, searchEdit, R.attr.dftt_search_edit_text_hint_color);
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
