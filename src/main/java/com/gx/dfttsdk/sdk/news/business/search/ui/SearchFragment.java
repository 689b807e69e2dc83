/*
 * Runs the search screen: an input box with clear and search buttons, a grid of hot keywords and a
 * list of past searches, with each action handed to SearchFragmentPresenter. initData starts
 * loading, then builds two adapters over hotKeywordList and historyKeywordList, and then asks for
 * the history. From outside, those lists change through fillHotSearchKeyword or through the live
 * list returned by getHistoryKeywordList followed by notifyHistoryList. Every search path first
 * stores the term in searchContent and then calls search() with no argument, so the term travels
 * only through getSearchContent. onSkinChanged reapplies theme attributes and redraws both
 * adapters.
 */
package com.gx.dfttsdk.sdk.news.business.search.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.adapter.SearchHistoryAdapter;
import com.gx.dfttsdk.sdk.news.business.adapter.HotKeywordsAdapter;
import com.gx.dfttsdk.sdk.news.business.search.presenter.SearchFragmentPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.DfttOtherGridView;
import com.gx.dfttsdk.sdk.news.common.widget.DfttOtherListView;

import java.util.ArrayList;
import java.util.LinkedList;

@RequiresPresenter(SearchFragmentPresenter.class)
public class SearchFragment extends BaseFragment<SearchFragmentPresenter> {

    private LinearLayout llSearchContainer;//中间搜索内容的容器
    private ImageView ivBack;//返回按钮
    private EditText etSearch;//搜索输入框
    private LinearLayout llSearchHeader;
    private RelativeLayout rlClear;//清除按钮
    private TextView tvSearch;//搜索按钮
    private TextView tvHotRecommend;//热搜标题
    private TextView tvClearHistory;//清除历史记录
    private TextView tvSearchHistory;//历史搜索
    private DfttOtherGridView dgvHot;//热搜
    private DfttOtherListView dlvHistory;//搜索历史列表
    private LinearLayout llHistoryProm;//搜索历史解释
    private View viewTitleBottomLine;//title下面的横线
    private View viewHistoryTitleLine;//搜索历史下面横线

    //热搜关键字
    private LinkedList<String> hotKeywordList = new LinkedList<>();
    //搜索历史对象
    private LinkedList<String> historyKeywordList = new LinkedList<>();

    private HotKeywordsAdapter hotKeywordsAdapter;//热搜关键字适配器
    private SearchHistoryAdapter historyKeywordsAdapter;//搜索历史关键字适配器

    private View view;//根view

    /**
     * Only the clear button, the search button and the two item clicks update this field; typing
     * in etSearch alone does not, so getSearchContent can differ from the visible text until
     * search is pressed.
     */
    private String searchContent;

    /**
     * Sets the field and the box together so that what the user sees matches what getSearchContent
     * returns.
     */
    public void setEtSearchData(String keyWord) {
        searchContent = keyWord;
        etSearch.setText(keyWord);
    }

    /**
     * Needs hotKeywordsAdapter, which initData creates, so it must not run before initData. An
     * empty argument leaves the grid empty.
     */
    public void fillHotSearchKeyword(ArrayList<String> keywordsList) {
        hotKeywordList.clear();
        hotKeywordList.addAll(keywordsList);
        hotKeywordsAdapter.notifyDataSetChanged();
    }

    /**
     * 返回历史搜索缓存对象
     */
    public LinkedList<String> getHistoryKeywordList() {
        // Callers that change this list must call notifyHistoryList afterwards, or the list view
        // keeps showing the old rows.
        return historyKeywordList;
    }

    /**
     * 刷新历史搜索列表
     */
    public void notifyHistoryList() {
        //设置列表显示隐藏
        llHistoryProm.setVisibility(ObjectUtils.isEmpty(historyKeywordList) ? View.GONE : View.VISIBLE);
        // Visibility is set from the list before the redraw, so an empty history hides the prompt
        // block and shows no rows.
        historyKeywordsAdapter.notifyDataSetChanged();
    }


    public String getSearchContent() {
        return searchContent;
    }

    @Override
    protected View onCreateView(ViewGroup container, Bundle savedInstanceState) {
        view = baseLayoutInflater.inflate(R.layout.shdsn_fragment_search, container, false);
        return view;
    }

    @Override
    protected void initViews(View rootView) {
        // Each id is looked up under rootView, and each cast must match the view type in the
        // layout or a ClassCastException is thrown.
        ivBack = (ImageView) $(rootView, R.id.iv_back);
        tvSearch = (TextView) $(rootView, R.id.tv_search);
        rlClear = (RelativeLayout) $(rootView, R.id.rl_clear);
        etSearch = (EditText) $(rootView, R.id.et_search);
        dgvHot = (DfttOtherGridView) $(rootView, R.id.dgv_hot);
        viewTitleBottomLine = $(rootView, R.id.view_title_bottom_line);
        viewHistoryTitleLine = $(rootView, R.id.view_history_title_line);
        llSearchHeader = (LinearLayout) $(rootView, R.id.ll_search_header);
        llSearchContainer = (LinearLayout) $(rootView, R.id.ll_search_container);
        llHistoryProm = (LinearLayout) $(rootView, R.id.ll_history_prom);
        dlvHistory = (DfttOtherListView) $(rootView, R.id.dlv_history);
        tvClearHistory = (TextView) $(rootView, R.id.tv_clear_history);
        tvSearchHistory = (TextView) $(rootView, R.id.tv_search_history);
        tvHotRecommend = (TextView) $(rootView, R.id.tv_search_hot_recommend_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadData();

        //热搜关键字适配器初始化
        hotKeywordsAdapter = new HotKeywordsAdapter(ctx, hotKeywordList);
        dgvHot.setAdapter(hotKeywordsAdapter);

        // The presenter is also passed as the adapter's TypedCallback, and the cast needs
        // SearchFragmentPresenter to implement it. loadHistory runs only after the adapter is
        // attached.
        historyKeywordsAdapter = new SearchHistoryAdapter(ctx, historyKeywordList, (TypedCallback) getPresenter());
        dlvHistory.setAdapter(historyKeywordsAdapter);
        getPresenter().loadHistory();
    }

    @Override
    protected void setViewListener() {
        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the stored term and the box, so getSearchContent returns "" until
                // the search button or an item sets it again.
                searchContent = "";
                etSearch.setText("");
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box text is normalized before it is stored, because search() reads the term
                // back from searchContent rather than taking it as an argument.
                searchContent = StringUtils2.normalize(etSearch.getText().toString());

                getPresenter().search();
            }
        });
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().clearHistory();
            }
        });
        //返回按钮点击
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().finishActivity();
            }
        });
        dgvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is used as the index into hotKeywordList, and a
                // negative id returns without searching. For example, a row with id 2 puts
                // hotKeywordList.get(2) into the field and the box, then searches.
                int pos = (int) id;
                if (pos < 0) {
                    return;
                }

                searchContent = hotKeywordList.get(pos);
                setEtSearchData(searchContent);
                getPresenter().search();
            }
        });
        dlvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same rule against historyKeywordList: a negative id is ignored, and any
                // other id selects the entry that fills the box and is searched.
                int pos = (int) id;
                if (pos < 0) {
                    return;
                }

                searchContent = historyKeywordList.get(pos);
                setEtSearchData(searchContent);
                getPresenter().search();
            }
        });
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Text, hint and background colors are read again from the current theme's attributes, so
        // each call restyles the header, titles and divider lines.
        ThemeAttrs.setTextColorFromAttr(ctx, etSearch, R.attr.dftt_search_edit_text_color);
        ThemeAttrs.setTextColorFromAttr(ctx, tvClearHistory, R.attr.dftt_search_hot_recommend_title_text_color);
        ThemeAttrs.setTextColorFromAttr(ctx, tvHotRecommend, R.attr.dftt_search_hot_recommend_title_text_color);
        ThemeAttrs.setTextColorFromAttr(ctx, tvSearchHistory, R.attr.dftt_search_hot_recommend_title_text_color);
        ThemeAttrs.setTextColorFromAttr(ctx, etSearch, R.attr.dftt_search_edit_text_color);
        ThemeAttrs.setHintColorFromAttr(ctx, etSearch, R.attr.dftt_search_edit_text_hint_color);
        ThemeAttrs.setBackgroundFromAttr(ctx, llSearchHeader, R.attr.dftt_search_channel_bg_color);
        ThemeAttrs.setBackgroundFromAttr(ctx, tvClearHistory, R.attr.dftt_search_channel_bg_color);
        ThemeAttrs.setBackgroundFromAttr(ctx, llSearchContainer, R.attr.dftt_search_ll_container_drawable);
        ThemeAttrs.setBackgroundFromAttr(ctx, etSearch, R.attr.dftt_search_ll_container_drawable);
        ThemeAttrs.setBackgroundFromAttr(ctx, viewTitleBottomLine, R.attr.dftt_news_item_driver_color);
        ThemeAttrs.setBackgroundFromAttr(ctx, viewHistoryTitleLine, R.attr.dftt_news_item_driver_color);
        // Both adapters are redrawn so that rows already on screen pick up the new theme.
        historyKeywordsAdapter.notifyDataSetChanged();
        hotKeywordsAdapter.notifyDataSetChanged();
    }
}
