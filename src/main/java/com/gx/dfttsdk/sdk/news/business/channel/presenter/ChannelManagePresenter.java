/*
 * Connects the channel manage screen to the stored channel tags. loadChannels asks the request
 * service for columns and, on success, rereads the cached tags and splits them into selected and
 * unselected lists for the activity. saveTags writes the activity's two lists back as one cached
 * list. The view is cast to ChannelManageActivity before each update.
 */
package com.gx.dfttsdk.sdk.news.business.channel.presenter;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.channel.service.ChannelRequestService;
import com.gx.dfttsdk.sdk.news.business.channel.ui.ChannelManageActivity;
import com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Response;

public class ChannelManagePresenter extends BaseEventPresenter<ChannelManageActivity> {

    /**
     * 按是否已选拆分频道标签并交给界面显示
     */
    private void splitTagsToViews(List<ColumnTag> list) {
        LinkedList<ColumnTag> userTags = new LinkedList<>();
        LinkedList<ColumnTag> otherTags = new LinkedList<>();
        // A null or empty list still reaches the view as two empty lists, so both grids are
        // cleared.
        if (!ObjectUtils.isEmpty(list)) {
            for (ColumnTag columnTag : list) {
                // isUp decides the side, and each side keeps the cached order.
                if (columnTag.isUp()) {
                    userTags.add(columnTag);
                } else {
                    otherTags.add(columnTag);
                }
            }
        }
        ((ChannelManageActivity) getView()).setUserTags(userTags);
        ((ChannelManageActivity) getView()).setOtherTags(otherTags);
    }

    /**
     * 保存频道管理内容
     */
    public void saveTags(LinkedList<ColumnTag> userTags,
                            LinkedList<ColumnTag> otherTags) {
        // User tags come first and other tags follow, so the saved list keeps the chosen channels
        // at the front.
        ArrayList<ColumnTag> currentTags = new ArrayList<>();
        if (!ObjectUtils.isEmpty(userTags)) {
            currentTags.addAll(userTags);
        }
        if (!ObjectUtils.isEmpty(otherTags)) {
            currentTags.addAll(otherTags);
        }
        if (ObjectUtils.isEmpty(currentTags)) {
            return;
        }
        // These are the same objects the activity holds, so clearing selected and response here
        // also clears them on the screen's tags.
        for (ColumnTag tag : currentTags) {
            tag.setSelected(false);
            tag.setResponse(false);
        }
        ColumnTagCache2.getInstance().saveCurrentTags(currentTags);
    }

    public void loadChannels() {
        ChannelRequestService.getInstance().requestChannels(getContext().hashCode(),  new SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>>() {
            @Override
            public void onSuccess(LinkedList<ColumnTag> t, ArrayList<DfttColumn> c, @Nullable Response response) {
                // The tags and columns passed to onSuccess are not used; the view is filled from
                // ColumnTagCache2 once the request succeeds.
                List<ColumnTag> list = ColumnTagCache2.getInstance().loadCurrentTags();
                splitTagsToViews(list);
            }
        });

    }


}
