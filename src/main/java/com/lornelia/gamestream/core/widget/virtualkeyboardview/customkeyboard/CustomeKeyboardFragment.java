/*
 * Shows keyword search results for keyboards in a paged two-column grid and publishes the tapped
 * result on the EventBus with event type 4. A caller starts a search with getData(..., true),
 * which stores the keyword and category, clears the grid and requests page 1. Scrolling to the end
 * calls loadMore, which repeats the stored query for the current page. The presenter is created in
 * onCreate and replies through setData, showLoading, hideLoading and loadMoreFail, while
 * refreshSelected copies like and collect changes into the matching result.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action.SearchPresenter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.SpaceItemDecoration;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.KeyboardLoadMoreView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TypedItem;

import java.util.List;

/**
 * 描述: 搜索页面
 */
public class CustomeKeyboardFragment extends Fragment implements KeyboardContract.ConfigListView{
    private final int pageSize = 8;
    /**
     * Next page to request: set to 1 by a new search and advanced in setData after each reply.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private VirtualKeyboardMainAdapter adapter;
    private SearchPresenter presenter;
    private View loadingView;
    /**
     * Query of the latest new search, reused by loadMore for later pages.
     */
    private String keyword;
    /**
     * Category of the latest new search, reused by loadMore together with keyword.
     */
    private String category;
    private TypedItem selectEvent;
    private View rootView;

    private void initRecyclerView() {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.dl_virtual_keyboard_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px5)));
        adapter = new VirtualKeyboardMainAdapter();
        adapter.setLovedDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_love));
        adapter.setUnlovedDrawable(getResources().getDrawable(R.mipmap.dl_keyboard_unlove));
        adapter.setLoadMoreView(new KeyboardLoadMoreView(), pageSize);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter instanceof VirtualKeyboardMainAdapter ){
                    ((VirtualKeyboardMainAdapter)adapter).setSelectedPosition(position);
                }
                // Type 4 marks a pick from the search results.
                selectEvent.setType(4);
                selectEvent.setObject(adapter.getItem(position));
                selectEvent.setPosition(position);
                EventBus.getDefault().post(selectEvent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initViews(View rootView) {
        loadingView = rootView.findViewById(R.id.dl_virtual_keyboard_loading);
        initRecyclerView();
        selectEvent = new TypedItem();
        // -1 means nothing has been picked yet, and a visibility re-post before any tap carries
        // that state.
        selectEvent.setType(-1);
    }

    public static CustomeKeyboardFragment newInstance() {
        Bundle args = new Bundle();
        CustomeKeyboardFragment fragment = new CustomeKeyboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isNewSearch true, it stores the query, empties the grid and asks for page 1. With
     * false, it asks for the current page using the given arguments, which loadMore fills from the
     * stored query.
     */
    public void getData(String keyWords, String type, boolean isNewSearch) {
        if (isNewSearch){//查询
            page = 1;
            this.keyword = keyWords;
            this.category = type;
            // Empties the grid at once, so results of the previous query are not shown while the
            // new one loads.
            adapter.setNewData(4, null);
            presenter.getSearchData( keyWords, type, page, true);
        }else {//翻页
            presenter.getSearchData( keyWords, type, page, false);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void loadMore(){
        getData(keyword,category,false);
    }

    @Override
    public void loadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists; paired with
        // presenter.onDestroy() in onDestroy.
        presenter = new SearchPresenter(getContext(), this);
        presenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dl_virtual_keyboard_recyclerview, container, false);
            initViews(rootView);
        }else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshSelected(KeyboardConfigNew kcn) {
        if (kcn == null)return;
        // Nothing to update when no results are shown.
        if(adapter.getData() == null || adapter.getData().size() < 1)return;
        List<KeyboardConfigNew> configList = BaseQuickAdapter.cast(adapter.getData());
        for (int i=0;i < configList.size();i++) {
            KeyboardConfigNew keyboardConfigNew = configList.get(i);
            if(keyboardConfigNew.getKey_id() == kcn.getKey_id()){
                // The like count is copied only together with a like-state change, so a match
                // whose like state already agrees keeps its own count.
                if(keyboardConfigNew.getIs_like() != kcn.getIs_like()){
                    keyboardConfigNew.setIs_like(kcn.getIs_like());
                    keyboardConfigNew.setZan_num(kcn.getZan_num());
                }
                if(keyboardConfigNew.getIs_collect() != kcn.getIs_collect()){
                    keyboardConfigNew.setIs_collect(kcn.getIs_collect());
                }
                // The matched card is redrawn even if nothing changed, and the search stops at the
                // first key id match.
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void setData(List<KeyboardConfigNew> list) {
        if (page == 1) {//第一页
            adapter.setNewData(4, list);
            // A fresh first page clears the highlighted card, since the old position would now
            // point at a different result.
            adapter.setSelectedPosition(-1);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(list);
            // A null or short later page (fewer than 8 items) ends loading; a full page lets
            // scrolling fetch the next one.
            if (list == null || list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Advanced even for an empty reply, so the next loadMore asks for the page after this one.
        page++;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         // Re-posts the current selection, or its -1 state, whenever the page becomes visible, so
         // receivers match what this page shows.
         if(isVisibleToUser && selectEvent != null){
            EventBus.getDefault().post(selectEvent);
         }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }
}
