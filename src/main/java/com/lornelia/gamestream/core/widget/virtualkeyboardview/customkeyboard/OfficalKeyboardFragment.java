/*
 * Shows the official keyboard names as a two-column grid. The names come from a string array
 * resource. Tapping a cell marks it selected in VirtualKeyboardMainAdapter. It also posts a
 * TypedItem of type 3 with the item and its position on the default EventBus. One TypedItem
 * instance is reused for every post. It starts with type -1, and it is posted again whenever the
 * fragment becomes visible after being hidden. The adapter's data is reloaded on every onStart.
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
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.SpaceItemDecoration;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TypedItem;

import java.util.Arrays;
import java.util.List;

public class OfficalKeyboardFragment extends Fragment {

    private View rootView;
    private RecyclerView keyboardRecycler;
    private VirtualKeyboardMainAdapter mainAdapter;
    private String[] officeKeyNames;
    private List<String> officeKeyList;
    /**
     * One event object is mutated and re-posted each time. Subscribers that keep the reference
     * will see later selections in it.
     */
    private TypedItem selectEvent;

    private void initialize() {
        setupRecycler();
        // Type -1 marks that no item has been chosen yet. Showing the page before any tap posts
        // this placeholder.
        selectEvent = new TypedItem();
        selectEvent.setType(-1);
    }

    private void setupRecycler() {
        keyboardRecycler = rootView.findViewById(R.id.dl_virtual_keyboard_recycler);
        keyboardRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        keyboardRecycler.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px5)));
        mainAdapter = new VirtualKeyboardMainAdapter();
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof VirtualKeyboardMainAdapter) {
                    ((VirtualKeyboardMainAdapter) adapter).setSelectedPosition(position);
                }

                selectEvent.setType(3);
                selectEvent.setObject(adapter.getItem(position));
                selectEvent.setPosition(position);
                EventBus.getDefault().post(selectEvent);
            }
        });
        keyboardRecycler.setAdapter(mainAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the recycler and the event only on the first call. Later calls reuse the cached
        // view after removing it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dl_virtual_keyboard_recyclerview, container, false);
            initialize();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-post the last selection when the page becomes visible again
        if(!hidden && selectEvent != null) {
            EventBus.getDefault().post(selectEvent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so mainAdapter already exists. Arrays.asList gives a fixed-size
        // list backed by the resource array. It is passed to the adapter with type 3, the same
        // type used for the click event.
        officeKeyNames = getContext().getResources().getStringArray(R.array.dl_virtual_keyboard_office);
        officeKeyList = Arrays.asList(officeKeyNames);
        mainAdapter.setNewData(3, officeKeyList);
    }
}
