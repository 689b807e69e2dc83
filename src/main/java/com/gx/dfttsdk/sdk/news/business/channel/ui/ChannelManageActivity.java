/*
 * Shows the channel manage screen with two grids: the user's chosen channels, which can be
 * dragged, and the remaining ones. The user can move tags between the grids, reorder them and pick
 * one to open. onCreate asks the presenter to load channels, and the presenter's callback fills
 * both lists through setUserTags and setOtherTags; the snapshot of the user list taken there is
 * what later changes are compared against. Edit mode, switched on by the edit text or a long
 * press, decides whether tapping a user tag removes it or selects it. refreshSelection and
 * refreshViews keep the selected flag, the response flag and both adapters in step after each
 * change, and leaving posts the selected index on the event bus.
 */
package com.gx.dfttsdk.sdk.news.business.channel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;
import com.gx.dfttsdk.sdk.news.business.adapter.ColumnTagAdapter;
import com.gx.dfttsdk.sdk.news.business.channel.presenter.ChannelManagePresenter;
import com.gx.dfttsdk.sdk.news.business.channel.presenter.ChannelTagUtils;
import com.gx.dfttsdk.sdk.news.common.base.BaseActivity;
import com.gx.dfttsdk.sdk.news.common.widget.DfttOtherGridView;
import com.gx.dfttsdk.sdk.news.common.widget.draggridview.DragGrid;
import com.gx.dfttsdk.sdk.news.common.widget.draggridview.DragGridAdapter;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Description: 頻道管理
 */
@RequiresPresenter(ChannelManagePresenter.class)
public class ChannelManageActivity extends BaseActivity<ChannelManagePresenter> {

    private DragGrid userGrid;
    private DfttOtherGridView otherGrid;
    private DragGridAdapter userAdapter;
    private ColumnTagAdapter otherAdapter;
    /**
     * Changed only in place (clear, add, remove, swap) and never reassigned, so the instance given
     * to userAdapter in initData stays the one being edited.
     */
    private LinkedList<ColumnTag> userTags = new LinkedList<ColumnTag>();
    /**
     * Copy of the user list as last loaded; only setUserTags refreshes it, so saveIfChanged always
     * compares against the load-time order.
     */
    private LinkedList<ColumnTag> originalUserTags = new LinkedList<ColumnTag>();
    private LinkedList<ColumnTag> otherTags = new LinkedList<ColumnTag>();
    private TextView editText;
    private ImageView closeView;
    private boolean editMode = false;
    /**
     * Index into userTags of the highlighted channel; it is -1 until refreshSelection or a tap
     * outside edit mode sets it, and finishWithSelection posts only when it is 0 or more.
     */
    private int selectedIndex = -1;
    private Intent intent;
    private ColumnTag selectedTag;

    public static final String SELECTED_COLUMNTAG = "SELECTED_COLUMNTAG";

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_activity_channel_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        intent = getIntent();
        // The tag that was current when the screen opened; refreshSelection matches user tags
        // against its title and type.
        selectedTag = intent.getParcelableExtra(SELECTED_COLUMNTAG);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        editText = findView(R.id.tv_edit);
        userGrid = findView(R.id.userGridView);
        otherGrid = findView(R.id.otherGridView);
        closeView = findView(R.id.iv_close);
        userAdapter = new DragGridAdapter(this, userTags);
        otherAdapter = new ColumnTagAdapter(this, otherTags);

        //为DfttOtherGridView选择GridAdapter
        otherGrid.setAdapter(otherAdapter);
        //设置GRIDVIEW的ADAPTER
        userGrid.setAdapter(userAdapter);

    }

    @Override
    protected void setViewListener() {

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Saving happens before the toggle, while editMode is still true, so leaving edit
                // mode commits any change.
                if (editMode) {
                    saveIfChanged();
                }
                toggleEditMode();

            }
        });
        //设置监听事件
        userAdapter
                .setDragGridListener(new DragGridAdapter.DragGridListener() {

                    @Override
                    public void onDelete(int position) {
                        moveToOtherTags(position);
                    }

                    @Override
                    public void onLongPress(int position) {
                        onItemLongPressed(position, true);
                    }

                    @Override
                    public void onMove(int startPosition,
                                        int endPosition) {
                        // Moves the dragged item from startPosition to endPosition by adjacent
                        // swaps. Example: start 1, end 4 gives step 3 and swaps (1,2), (2,3),
                        // (3,4), carrying the item to 4; start 4, end 1 gives step -3 and swaps
                        // (4,3), (3,2), (2,1). A step of 1, -1 or 0 is a single direct swap.
                        int step = endPosition - startPosition;
                        if (step > 1) {
                            for (int i = 0; i < step; i++) {
                                Collections.swap(userTags, startPosition + i,
                                        startPosition + 1 + i);
                            }
                        } else if (step < -1) {
                            for (int i = Math.abs(step); i > 0; i--) {
                                Collections.swap(userTags, endPosition + i,
                                        endPosition - 1 + i);
                            }
                        } else {
                            Collections.swap(userTags, startPosition,
                                    endPosition);
                        }
                        refreshSelection();
                    }
                });


        otherGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // The row id, not the position, is used as the index into otherTags.
                        int index = (int) arg3;
                        moveToUserTags(index);
                    }
                });
        userGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {

                        // In edit mode a tap removes by position; otherwise the row id becomes the
                        // selection and the screen closes.
                        if (editMode) {
                            moveToOtherTags(arg2);
                        } else {
                            selectedIndex = (int) arg3;
                            finishWithSelection();
                        }
                    }
                });
    }

    //set userGridView Data
    public void setUserTags(LinkedList<ColumnTag> list) {
        userTags.clear();
        originalUserTags.clear();
        // For an empty or null list both lists stay empty and refreshSelection is skipped, so the
        // adapters are not notified here.
        if (!ObjectUtils.isEmpty(list)) {
            userTags.addAll(list);
            originalUserTags.addAll(userTags);
            refreshSelection();
        }
    }

    //set otherTagsGridView Data
    public void setOtherTags(LinkedList<ColumnTag> list) {

        otherTags.clear();
        if (!ObjectUtils.isEmpty(list)) {
            otherTags.addAll(list);
            otherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loaded tags arrive later, through the presenter callback that calls setUserTags and
        // setOtherTags.
        getPresenter().loadChannels();
    }

    public LinkedList<ColumnTag> getOtherTags() {
        return otherTags;
    }

    public void onItemLongPressed(int arg2, boolean b) {
        // A long press only enters edit mode and never leaves it; the drag listener always passes
        // true.
        if (b && !editMode) {
            toggleEditMode();
        }

    }

    private void finishWithSelection() {
        // Once any user tags are loaded, refreshSelection leaves selectedIndex at 0 or more, so
        // closing then always posts a selection event.
        if (selectedIndex >= 0) {
            eventHolder.payload = selectedIndex;
            eventHolder.event = EventEnum.CHANNEL_MODIFY_SELECTED;
            eventBus.post(eventHolder);
        }
        super.finishSafely(true);
    }

    private void toggleEditMode() {
        editMode = !editMode;
        editText.setText(editMode ? "完成" : "编辑");
        refreshSelection();
    }

    private void saveIfChanged() {
        // isTagsChanged returns true on a difference, so this saves and posts only when the user list
        // changed.
        if (ChannelTagUtils.isTagsChanged(originalUserTags, userTags)) {
            getPresenter().saveTags(userTags, otherTags);

            eventHolder.payload = userTags;
            eventHolder.event = EventEnum.CHANNEL_MODIFY;
            eventBus.post(eventHolder);
        }
    }

    /**
     * 点击item移动到频道管理栏目
     *
     * @param index 所在的位置
     */
    private void moveToUserTags(int index) {
        ColumnTag columnTag = otherTags.get(index);
        columnTag.setUp(true);
        otherTags.remove(columnTag);
        userTags.add(columnTag);
        refreshSelection();
        // A tag moved into the user list is saved at once, even outside edit mode, whereas
        // removals wait for the edit button.
        saveIfChanged();
    }


    /**
     * 点击item移动到其他栏目
     *
     * @param index 所在的位置
     */
    private void moveToOtherTags(int index) {
        if (index < 0 || index >= userTags.size()) {
            return;
        }
        // The first user tag is pinned and can never be removed.
        boolean canMove = (index != 0);
        if (canMove) {
            ColumnTag tag = userTags.get(index);
            tag.setUp(false);
            // A tag from the local cache returns to the other list only when its source is GALLERY
            // or EASTNO; any other cached tag is dropped from both lists. Tags that do return go
            // to the front of the other list.
            if (!tag.isFromLocalCache() || StringUtils2.equals(tag.getSource(), "GALLERY") || StringUtils2.equals(tag.getSource(), "EASTNO")) {
                otherTags.addFirst(tag);
            }
            userTags.remove(tag);
            refreshSelection();
        }
    }

    /**
     * 刷新选择索引
     */

    private void refreshSelection() {
        if (ObjectUtils.isEmpty(userTags)) {
            return;
        }
        //是否可以保持原来选择标识
        boolean isLocate = false;
        // The loop stops at the first tag whose title and type both match selectedTag and makes
        // that index the selection.
        for (int i = 0; i < userTags.size(); i++) {
            ColumnTag columnTag = userTags.get(i);
            columnTag.setSelected(false);
            if (StringUtils2.equals(columnTag.getTitle(), selectedTag.getTitle()) && StringUtils2.equals(columnTag.getType(), selectedTag.getType())) {
                selectedIndex = i;
                isLocate = true;
                break;
            }
        }
        if (!isLocate){
            // Without a match, the previous index is kept if it is still in range and otherwise
            // falls back to 0: with 5 user tags and selectedIndex 5 after a removal, it becomes 0.
            if (selectedIndex >= userTags.size() ||selectedIndex< 0){
                selectedIndex = 0;
            }
        }
        // The highlight shows only outside edit mode.
        userTags.get(selectedIndex).setSelected(!editMode);
        refreshViews();
    }

    private void refreshViews() {
        for (int i = 0; i < userTags.size(); i++) {
            // Every user tag's response flag follows edit mode, and the adapter receives the same
            // state along with the selected index.
            userTags.get(i).setResponse(editMode);
        }
        userAdapter.setEditState(editMode, selectedIndex);
        userAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

}
