/*
 * Fetches the virtual keyboard category list for the current user, hands it to a list view, and
 * caches each successful result through GSCache. onCreate builds the shared callback,
 * getClassifyData starts a request with it, and onDestroy cancels by that callback and drops it.
 * Calls must therefore go onCreate, then any number of fetches, then onDestroy.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action;

import android.content.Context;

import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.network.VirtualKeyboardRequestManager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardClassifyCallback;

import java.util.List;

/**
 * @describe: 虚拟键盘分类逻辑
 */
public class ClassifyPresenter {
    private Context context;
    private KeyboardContract.ClassifyListView view;

    private String tag = "keyboard";
    private KeyboardClassifyCallback callback;


    public ClassifyPresenter(Context context, KeyboardContract.ClassifyListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Both outcomes hide the loading indicator, whether or not this request showed it.
     */
    private void initCallback() {
        callback = new KeyboardClassifyCallback() {
            @Override
            public void onKeyboardClassifyFailed(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void onKeyboardClassifySuccess(List<ClassifyData> classifyDataList) {
                view.hideLoading();
                //本地化
                GSCache.putClassifyData(classifyDataList);
                // The list is cached first, so the stored copy matches what the view is given.
                view.setData(classifyDataList);
            }
        };
    }

    /**
     * explicit only decides whether a loading indicator appears; the request is sent either way,
     * using the callback that onCreate set.
     */
    public void getClassifyData(boolean explicit) {
        if (explicit) {
            view.showLoding();
        }
        VirtualKeyboardRequestManager.getInstance().getClassifyList(GlobalConfig.userName, callback);
    }

    public void onCreate() {
        initCallback();
    }

    /**
     * The null check makes a repeated onDestroy, or one before onCreate, do nothing; the request
     * is cancelled by a tag made from the callback's toString().
     */
    public void onDestroy() {
        if (callback != null) {
            VirtualKeyboardRequestManager.getInstance().cancelRequestByTag(callback.toString());
            callback = null;
        }
    }

}
