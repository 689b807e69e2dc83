/*
 * Runs paged keyboard searches for the current user and hands the results to a list view. onCreate
 * registers with EventBus and creates the search callback, getSearchData sends the query with it,
 * and onDestroy unregisters and cancels by that callback. While registered, it forwards posted
 * KeyboardConfigNew events to the view's selection refresh on the main thread.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action;

import android.content.Context;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.network.VirtualKeyboardRequestManager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SearchCallback;

import java.util.List;

/**
 * @describe: 用于搜索页面
 */
public class SearchPresenter {
    private KeyboardContract.ConfigListView view;
    private Context context;
    private SearchCallback searchCallback;

    public SearchPresenter(Context context, KeyboardContract.ConfigListView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * key and classifyId are passed on unchanged, and page is sent as text, so 3 becomes "3";
     * explicit only decides whether the loading indicator is shown.
     */
    public void getSearchData(String key, String classifyId, int page, boolean explicit) {
        if (explicit) {
            view.showLoading();
        }
        VirtualKeyboardRequestManager.getInstance().getSearchKeyboards(GlobalConfig.userName, key, classifyId, page + "", searchCallback);
    }

    public void onCreate() {
        EventBus.getDefault().register(this);
        searchCallback = new SearchCallback() {
            @Override
            public void onSearchFail(String msg) {
                // A failure hides the indicator and calls loadMoreFail, while a success hands the
                // page to setData.
                view.hideLoading();
                view.loadMoreFail();
            }

            @Override
            public void onSearchSuccess(List<KeyboardConfigNew> mConfigList) {
                view.hideLoading();
                view.setData(mConfigList);
            }
        };
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        //取消请求
        if (searchCallback != null) {
            // Cancels by the tag made from the callback's toString(), then nulls the field so a
            // second call does nothing.
            VirtualKeyboardRequestManager.getInstance().cancelRequestByTag(searchCallback.toString());
            searchCallback = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelected(KeyboardConfigNew keyboardConfig) {
        view.refreshSelected(keyboardConfig);
    }
}
