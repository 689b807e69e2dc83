/*
 * Drives the search page: it loads hot words once SDK init and the column load both succeed, keeps
 * the keyword history list owned by the view in sync with one preference-cache entry, and opens
 * the result screen. Each history change edits the view's LinkedList in place, saves it under the
 * same key and tells the view to redraw. The result screen posts ACTIVITY_SEARCH_RESULT_KEYWORD
 * events, handled here on the main thread, which move that keyword to the front of history.
 * Event-bus registration is tied to onStart and onDestroy, and the SDK init listener is keyed by
 * hashCode so onDestroy can remove it.
 */
package com.gx.dfttsdk.sdk.news.business.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.enumparams.HistoryItemType;
import com.gx.dfttsdk.sdk.news.business.gallery.repository.GalleryRepository;
import com.gx.dfttsdk.sdk.news.business.search.request.SearchApi;
import com.gx.dfttsdk.sdk.news.business.search.ui.SearchFragment;
import com.gx.dfttsdk.sdk.news.business.search.ui.SearchResultActivity;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.dispatch.SdkInitListenerManager;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchHotWords;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Response;

public class SearchFragmentPresenter extends BaseEventPresenter<SearchFragment> implements TypedCallback<HistoryItemType> {

    /**
     * Sent as the "type" parameter of the hot-word request.
     */
    private static final String TYPE_NOW = "now";
    /**
     * Last keyword searched here or received from the result screen; openSearchResult sends this
     * field as the SEARCH_INFO extra.
     */
    private String keyword;

    /**
     * 保存历史记录
     */
    private boolean saveHistoryKeyword() {
        // The keyword is removed before being re-added at the head, so history never holds
        // duplicates; for example history [b, a] with keyword a becomes [a, b]. Returns false for
        // an empty keyword, which stops search() from opening results.
        LinkedList<String> historyKeywordList = getView().getHistoryKeywordList();
        String keyword = this.keyword;
        if (StringUtils2.isEmpty(keyword)) {
            return false;
        }
        // Puts the saved keyword back into the search box, so the box matches history even when
        // the keyword came from the result screen.
        getView().setEtSearchData(keyword);
        if (historyKeywordList.contains(keyword)) {
            historyKeywordList.remove(keyword);
        }
        historyKeywordList.addFirst(keyword);
        PreferenceCache.saveObject(getView().getActivity(), "gxcoreframework_SEARCH_HISTORY", historyKeywordList);
        getView().notifyHistoryList();
        return true;
    }

    @Override
    public void onDestroy() {
        // Only unregisters when onStart registered this presenter.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
        // Drops the init listener that loadData registered under the same hashCode key.
        SdkInitListenerManager.getInstance().removeListener(hashCode());
    }

    @Override
    public void onResult(int position, HistoryItemType itemClick, Object data) {
        // Empty data is ignored; otherwise data is taken as the history keyword string.
        if (ObjectUtils.isEmpty(data)) return;
        String keyword = (String) data;
        // SEARCH reruns a search with the clicked history word; DELETE removes it from the list
        // and saves the shortened list.
        switch (itemClick) {
            case SEARCH:
                getView().setEtSearchData(keyword);
                search();
                break;
            case DELETE:
                LinkedList<String> historyKeywordList = getView().getHistoryKeywordList();
                historyKeywordList.remove(keyword);
                PreferenceCache.saveObject(getView().getActivity(), "gxcoreframework_SEARCH_HISTORY", historyKeywordList);
                getView().notifyHistoryList();
                break;
        }
    }

    public enum ActivityType {
        /** 搜索表示 */
        ACTIVITY_SEARCH,
    }

    /**
     * Only ACTIVITY_SEARCH is handled; the result screen reads the keyword from the SEARCH_INFO
     * extra.
     */
    public void openSearchResult(ActivityType type, Object o) {
        Intent intent = new Intent();
        switch (type) {
            case ACTIVITY_SEARCH:
                intent.setClass(getView().getActivity(), SearchResultActivity.class);
                intent.putExtra("SEARCH_INFO", keyword);
                launchActivity(intent);
                break;
        }
    }

    @Override
    public void onStart() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onStart();
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Returns the opposite of the base class's lazy-load setting.
        return !super.isLazyLoadEnabled();
    }

    public void loadData() {
        // The progress page stays visible until SDK init succeeds; onInitFailure leaves it as it
        // is.
        getView().showProgressPage();
        SdkInitListenerManager.getInstance().addListener(hashCode(), new SdkInitListenerManager.InitListener() {

            @Override
            public void onInitSuccess() {
                getView().dismissHintPage();

                //请求栏目数据
                GalleryRepository.getInstance().loadColumns(hashCode(), new SimpleCallback() {

                    // Hot words are requested only after columns load; a column error runs the
                    // empty onError, so no hot words are requested then.
                    public void onColumnsLoaded(LinkedList<ColumnTag> tags, ArrayList<DfttColumn> adapter, @Nullable Response response) {
                        //请求热词列表
                        SearchApi.getInstance().requestHotWords(hashCode(), TYPE_NOW, new SimpleCallback() {

                            public void onHotWordsLoaded(ArrayList<String> hotKeywordList, DfttSearchHotWords data, @Nullable Response response) {
                                // An empty or missing list leaves the hot-word area unfilled.
                                if (ObjectUtils.isEmpty(hotKeywordList)) return;
                                getView().fillHotSearchKeyword(hotKeywordList);
                            }

                            @Override
                            public void onSuccess(Object o, Object o1, @Nullable Response response) {
                                // SearchApi passes the converted word list first and the raw bean
                                // second, which is the order these casts expect.
                                onHotWordsLoaded((ArrayList<String>) o, (DfttSearchHotWords) o1, response);
                            }

                        });
                    }

                    @Override
                    public void onError(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                    }

                    @Override
                    public void onSuccess(Object o, Object o1, @Nullable Response response) {
                        // Adapts the untyped callback to the typed handler: tag list first, column
                        // list second.
                        onColumnsLoaded((LinkedList<ColumnTag>) o, (ArrayList<DfttColumn>) o1, response);
                    }

                });
            }

            @Override
            public void onInitFailure() {
            }
        });
    }

    public void loadHistory() {
        LinkedList<String> historyKeywordList = getView().getHistoryKeywordList();
        // Whatever clearHistory saved (null) or the last saved list comes back here; the view's
        // list is refilled in place rather than replaced, so the object the view holds stays
        // valid.
        Object object = PreferenceCache.loadObject(getView().getActivity(), "gxcoreframework_SEARCH_HISTORY");
        historyKeywordList.clear();
        if (!ObjectUtils.isEmpty(object)) {
            historyKeywordList.addAll((LinkedList<String>) object);
        }
        getView().notifyHistoryList();
    }

    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        switch (eventHolder.event) {
            // Posted by the result screen's searchNews on every search, so each searched keyword
            // reaches history; an empty keyword is ignored.
            case ACTIVITY_SEARCH_RESULT_KEYWORD:
                String keyword = (String) eventHolder.payload;
                if (StringUtils2.isEmpty(keyword)) return;
                this.keyword = keyword;
                saveHistoryKeyword();
                break;
        }
    }

    public void clearHistory() {
        getView().getHistoryKeywordList().clear();
        // Saving null makes a later loadHistory find nothing and show an empty history.
        PreferenceCache.saveObject((Context) getView().getActivity(), "gxcoreframework_SEARCH_HISTORY", (Object) null);
        getView().notifyHistoryList();
    }

    public void finishActivity() {
        getView().getActivity().finish();
    }

    public void search() {
        // Reads the search box; results open only when the keyword is non-empty and was saved to
        // history.
        keyword = getView().getSearchContent();
        if (saveHistoryKeyword()) {
            openSearchResult(ActivityType.ACTIVITY_SEARCH, keyword);
        }
    }

}
