/*
 * Reports whether the stored user profile is complete. It returns true only when the SDK context
 * is available, a user is cached in preferences, and its id, nickname and avatar URL are all
 * non-empty. Any missing piece gives false.
 */
package com.gx.dfttsdk.sdk.news.business.helper;

import android.app.Application;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.User;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

/**
 * 用户信息检测是否完成
 */
public class UserInfoChecker {

    /**
     * 检测用户信息是否完成
     */
    public static boolean isUserInfoComplete() {
        final Application applicationContext = DFTTSdkNews.getInstance().getContext();

        if (ObjectUtils.isNull(applicationContext)) {
            return false;
        }

        final User user = PreferenceCache.loadUser(applicationContext);

        if (ObjectUtils.isNull(user)) {
            return false;
        }

        //登录信息
        boolean attentionEmpty = StringUtils2.isEmpty(user.getId());

        //昵称
        boolean nickNameEmpty = StringUtils2.isEmpty(user.getNickName());

        //头像
        boolean avatarUrlEmpty = StringUtils2.isEmpty(user.getAvatarUrl());

        if (attentionEmpty || nickNameEmpty || avatarUrlEmpty) {
            return false;
        }

        return true;
    }

}
