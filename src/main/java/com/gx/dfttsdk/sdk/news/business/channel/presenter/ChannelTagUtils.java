/*
 * Static helpers over channel tag lists. One compares two lists in order and records any change
 * through PreferenceCache. The other appends the tags marked up to a list the caller supplies.
 */
package com.gx.dfttsdk.sdk.news.business.channel.presenter;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;

import java.util.LinkedList;

public class ChannelTagUtils {

    /**
     * 用於判断频道栏目是否有變化
     *
     * @return true - 有变化，false - 无变化
     */
    public static boolean isTagsChanged(LinkedList<ColumnTag> oldTags, LinkedList<ColumnTag> tagInfos) {
        // This returns true when the lists differ; any size change counts as a
        // change and records it through PreferenceCache before returning.
        if (oldTags.size() != tagInfos.size()) {
            PreferenceCache.markChannelUpdated();
            return true;
        }
        // Compares position by position on type and title only, so a pure reorder counts as a
        // change: [A, B] against [B, A] differs at index 0. Both lists must be non-null.
        for (int i = 0; i < oldTags.size(); i++) {
            ColumnTag oldColumnTag = oldTags.get(i);
            ColumnTag columnTag = tagInfos.get(i);
            if (!StringUtils2.equals(oldColumnTag.getType(), columnTag.getType())
                    || !StringUtils2.equals(oldColumnTag.getTitle(), columnTag.getTitle())) {
                PreferenceCache.markChannelUpdated();
                return true;
            }
        }
        // Equal sizes with matching type and title at every position leave PreferenceCache
        // untouched.
        return false;
    }

    /**
     * 获取选择的栏目标签
     */
    public static void collectSelectedTags(LinkedList<ColumnTag> userTags, LinkedList<ColumnTag> selectedTags) {
        if (userTags == null || selectedTags == null) {
            return;
        }
        addSelectedTags(userTags, selectedTags);
    }

    private static void addSelectedTags(LinkedList<ColumnTag> userTags,
                                        LinkedList<ColumnTag> selectedTags) {
        if (ObjectUtils.isEmpty(userTags) || selectedTags == null) {
            return;
        }
        // Appends in list order without clearing selectedTags first, so calling twice with the
        // same lists adds each up tag twice.
        for (int i = 0; i < userTags.size(); i++) {
            ColumnTag columnTag = userTags.get(i);
            if (columnTag.isUp()) {
                selectedTags.add(columnTag);
            }
        }
    }
}
