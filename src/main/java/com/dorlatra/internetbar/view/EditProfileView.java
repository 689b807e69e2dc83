/*
 * Screen contract for profile editing. onInfoModified forwards to refreshSettings, refreshAvatar
 * forwards to onUpdateSuccess, and complete does nothing.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * 编辑个人资料。
 */
public interface EditProfileView extends LoadingView {

    /** 资料修改成功，重新显示资料 */
    void refreshSettings();

    /** 头像上传成功 */
    void onUpdateSuccess();

    default void onInfoModified() {
        refreshSettings();
    }

    default void refreshAvatar() {
        onUpdateSuccess();
    }

    /** 资料页的加载框由修改和上传的结果关闭，presenter 不调用它。 */
    @Override
    default void complete() {
    }
}
