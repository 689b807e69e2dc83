/*
 * Lists the user's own keyboards (type 1) or collected keyboards (type 2) in a paged two-column
 * grid and publishes the selected one on the EventBus. loadData picks the presenter call by type
 * and page. The presenter answers through setData, which replaces the list on page 1 or appends
 * later pages, then advances page. Scrolling to the end calls loadMore, and refreshSelected
 * redraws or removes a single entry after it changes elsewhere. One TypedItem event holds the
 * current selection and is re-posted when data arrives or the page becomes visible.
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
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action.KeyboardListPresenter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.SpaceItemDecoration;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.KeyboardLoadMoreView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TypedItem;

import java.util.List;

/**
 * 描述: 我的键盘 / 收藏的键盘
 */
public class ConfigMineFragment extends Fragment implements KeyboardContract.ConfigMineView{
    /**
     * Items per request; a later page shorter than this ends paging.
     */
    private final int pageSize = 8;
    /**
     * Next page to request: reset to 1 by loadData(false) and incremented after each reply in
     * setData.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private VirtualKeyboardMainAdapter adapter;
    private KeyboardListPresenter presenter;
    /**1：我的键盘，2：收藏的键盘*/
    private int type;
    private View loadingView;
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
                // Highlights the tapped card before the event goes out.
                if(adapter instanceof VirtualKeyboardMainAdapter ){
                    ((VirtualKeyboardMainAdapter)adapter).setSelectedPosition(position);
                }
                // The event type carries this list's type, 1 or 2, so receivers can tell which
                // list the pick came from.
                selectEvent.setType(type);
                selectEvent.setObject(adapter.getItem(position));
               selectEvent.setPosition(position);
                EventBus.getDefault().post(selectEvent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initViews(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        presenter = new KeyboardListPresenter(getContext(), this);
        presenter.onCreate();
        loadingView = rootView.findViewById(R.id.dl_virtual_keyboard_loading);
        initRecyclerView();
        selectEvent = new TypedItem();
    }

    public static ConfigMineFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ConfigMineFragment fragment = new ConfigMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void loadMore(){
        loadData(true);
    }

    @Override
    public void loadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dl_virtual_keyboard_recyclerview, container, false);
            initViews(rootView);
            // Loads page 1 at once only if the page is already visible. Otherwise
            // setUserVisibleHint starts the load when it becomes visible, so either call order
            // gives a first-page load.
            if (getUserVisibleHint()) {
                loadData(false);
            }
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
    public void refreshSelected(KeyboardConfigNew kcn) {
        // Finds the first entry with the same key id and stops there; null input or an empty list
        // changes nothing.
        if (kcn == null)return;
        if(adapter.getData() != null && adapter.getData().size() > 0){
            List<KeyboardConfigNew> configList = BaseQuickAdapter.cast(adapter.getData());
            for (int i=0;i < configList.size();i++) {
                KeyboardConfigNew keyboardConfigNew = configList.get(i);
                if(keyboardConfigNew.getKey_id() == kcn.getKey_id()){
                    //type收藏列表、collect为0
                    if(type == 2 &&
                            keyboardConfigNew.getIs_collect() == kcn.getIs_collect() &&
                            kcn.getIs_collect() == 0){
                        //列表中的被选中删除
                        configList.remove(keyboardConfigNew);
                        // Only position i is reported removed, so the remaining cards shift
                        // without rebinding the whole list.
                        adapter.notifyItemRemoved(i);
                        // Type -1 marks that there is no selection once the entry has left the
                        // list.
                        selectEvent.setType(-1);
                        EventBus.getDefault().post(selectEvent);
                        return;
                    }
                    // Any other match is only redrawn, for example an entry in the own-keyboards
                    // list whose collect state changed.
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void setData(List<KeyboardConfigNew> list) {
        // Page 1 replaces the list, and later pages append. With pageSize 8, a page-2 reply of 5
        // items calls loadMoreEnd, while 8 items calls loadMoreComplete so scrolling can ask for
        // page 3.
        if (page == 1) {
            adapter.setNewData(type, list);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(list);
            if (list == null || list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Advanced even for a null or empty reply, so the next loadMore asks for the following
        // page number.
        page++;
        // When a selection exists and data arrived, the event is refilled with whatever item now
        // sits at the stored position and is re-posted. If the list is no longer that long,
        // nothing is posted.
        if (list != null && list.size() > 0 && selectEvent != null && selectEvent.getType() != -1 ) {
            if(adapter.getData().size() > selectEvent.getPosition()){
                selectEvent.setObject(adapter.getData().get(selectEvent.getPosition()));
                EventBus.getDefault().post(selectEvent);
            }
        }
    }

    /**加载数据，isMore为false时从第一页开始 */
    private void loadData(boolean isMore){
        if(!isMore){
            page = 1;
        }
        boolean isFirstPage = page == 1;
        // Types other than 1 and 2 request nothing.
        if(type == 1){
            presenter.getMyKeyboards(page,isFirstPage);
        }else if(type == 2){
            presenter.getCollectKeyboards(page,isFirstPage);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page is shown with a view present, the list reloads from page 1.
        if (isVisibleToUser && rootView != null) {
            loadData(false);
        }
         // Re-posts the current selection so receivers see this page's pick again. This happens
         // even before the view exists, as long as selectEvent has been created.
         if(isVisibleToUser && selectEvent != null){
            EventBus.getDefault().post(selectEvent);
         }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }
}
