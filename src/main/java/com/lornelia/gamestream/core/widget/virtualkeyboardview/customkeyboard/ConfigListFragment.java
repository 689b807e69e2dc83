/*
 * Shows the keyboard categories in a two-column grid and publishes the tapped category on the
 * EventBus. The view is inflated once and reused. On first inflation the presenter is created, the
 * grid is seeded with two built-in entries, and a forced category request is sent. The presenter
 * answers through setData, showLoding and hideLoading. A further non-forced request is made each
 * time the page becomes visible after its view exists, and taps reuse one TypedItem event object.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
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
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action.ClassifyPresenter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.SpaceItemDecoration;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TypedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 键盘分类列表
 */
public class ConfigListFragment extends Fragment implements KeyboardContract.ClassifyListView{
    private String keyboardTag = "keyboard";
    /**
     * Backing list handed to the adapter; it is cleared and rebuilt on every setData call.
     */
    private List<ClassifyData> classifies = new ArrayList<>();
    private RecyclerView recyclerView;
    private VirtualKeyboardMainAdapter adapter;
    private ClassifyPresenter presenter;
    /**
     * Read from the "type" argument and passed to the adapter with each data set.
     */
    private int type;
    private View loadingView;
    /**
     * One event object reused for every post; it starts with type -1 until a category is tapped.
     */
    private TypedItem selectEvent;
    private View rootView;

    private void initRecyclerView() {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.dl_virtual_keyboard_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px5)));
        adapter = new VirtualKeyboardMainAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 marks a category pick; the tapped position and item travel with it.
                selectEvent.setType(0);
                selectEvent.setPosition(position);
                selectEvent.setObject(adapter.getItem(position));
                EventBus.getDefault().post(selectEvent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Fills the grid with just the two built-in entries, so the page is not empty before the
        // presenter replies.
        setData(null);
    }

    private void initViews(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        presenter = new ClassifyPresenter(getContext(), this);
        presenter.onCreate();
        loadingView = rootView.findViewById(R.id.dl_virtual_keyboard_loading);
        initRecyclerView();
        // Requested only after loadingView and the adapter exist, since the presenter's replies
        // through showLoding, hideLoading and setData touch both.
        presenter.getClassifyData(true);
        selectEvent = new TypedItem();
        selectEvent.setType(-1);
    }

    public static ConfigListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ConfigListFragment fragment = new ConfigListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached so the list survives view re-creation. A cached view still
        // attached to an old parent is detached first, because Android will not add a view that
        // already has a parent.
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
        // Pairs with presenter.onCreate() in initViews; this assumes onCreateView ran, since that
        // is where the presenter is created.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(List<ClassifyData> list) {
        Context context = getContext();
        // Returns without touching the list when the fragment is not attached, as the built-in
        // entry names come from string resources.
        if (context == null)return;
        classifies.clear();
        // Both built-in entries are inserted at index 0, so the second one ends up first. With a
        // three-item reply the list becomes word keyboard ("-2"), office keyboard ("-1"), then the
        // three received items, five in all.
        ClassifyData officeData = new ClassifyData("-1", context.getString(R.string.dl_keyboard_office_keyboard), "10");
        classifies.add(0, officeData);
        ClassifyData gameData = new ClassifyData("-2", context.getString(R.string.dl_keyboard_word_keyboard), "-1");
        classifies.add(0, gameData);
        if (list != null && !list.isEmpty())classifies.addAll(list);
        adapter.setNewData(type, classifies);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The rootView check skips the call when visibility is set before onCreateView, because
        // the presenter only exists after initViews.
        if (isVisibleToUser && rootView != null) {
            presenter.getClassifyData(false);
        }
    }

    @Override
    public void showLoding() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance().show(msg);
    }
}
