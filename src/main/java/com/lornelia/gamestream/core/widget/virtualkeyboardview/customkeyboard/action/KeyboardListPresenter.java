/*
 * Loads two paged keyboard lists for the current user, the user's own keyboards and collected
 * ones, and feeds either into the same ConfigMineView. onCreate registers with EventBus and builds
 * both callbacks. The get methods send requests through the VirtualKeyboardRequestManager
 * singleton with those callbacks, and onDestroy unregisters and cancels both. While registered, it
 * relays KeyboardConfigNew events posted on the bus to the view's selection refresh on the main
 * thread.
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
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListReceiver;

import java.util.List;

/**
 * @describe: 我的键盘/收藏键盘的获取逻辑
 */
public class KeyboardListPresenter {
    private Context context;
    private KeyboardContract.ConfigMineView view;

    private KeyboardListListener myKeyboardsCallback;
    private KeyboardListReceiver collectKeyboardsCallback;


    public KeyboardListPresenter(Context context, KeyboardContract.ConfigMineView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * pageNum goes to the request manager as an int, while getMyKeyboards turns its page into a
     * string; explicit only controls the loading indicator.
     */
    public void getCollectKeyboards(int pageNum, boolean explicit) {
        if (explicit) {
            view.showLoading();
        }
        VirtualKeyboardRequestManager.getInstance().getCollectKeyboards(GlobalConfig.userName, pageNum, collectKeyboardsCallback);
    }

    public void getMyKeyboards(int page, boolean explicit) {
        if (explicit) {
            view.showLoading();
        }
        // The page is sent as text, so page 2 becomes "2".
        VirtualKeyboardRequestManager.getInstance().getMyKeyboardList(GlobalConfig.userName, page + "", myKeyboardsCallback);
    }

    /**
     * Must run before either get method, since the callbacks passed to the requests are created
     * here.
     */
    public void onCreate() {
        EventBus.getDefault().register(this);

        /**我的虚拟键盘列表回调*/
        myKeyboardsCallback = new KeyboardListListener() {
            @Override
            public void onKeyboardListFaile(String msg) {
                // On failure the loading indicator is hidden and loadMoreFail is called; no data
                // reaches the view.
                view.hideLoading();
                view.loadMoreFail();
            }

            @Override
            public void onKeyboardListSuccess(List<KeyboardConfigNew> keyboardConfigs) {
                // Both callbacks pass their list to the same setData, so the view is not told
                // which of the two lists the data came from.
                view.hideLoading();
                view.setData(keyboardConfigs);
            }
        };

        /**收藏的虚拟键盘列表回调*/
        collectKeyboardsCallback = new KeyboardListReceiver() {
            @Override
            public void onKeyboardListFaile(String msg) {
                view.hideLoading();
                view.loadMoreFail();
            }

            @Override
            public void onKeyboardListSuccess(List<KeyboardConfigNew> keyboardConfigs) {
                view.hideLoading();
                view.setData(keyboardConfigs);
            }
        };
    }

    public void onDestroy() {
        // Unregisters first so no more bus events reach this presenter while its requests are
        // cancelled.
        EventBus.getDefault().unregister(this);
        //取消请求
        if (myKeyboardsCallback != null) {
            // Cancels by the tag made from the callback's toString(), then nulls the field so a
            // repeated onDestroy skips it.
            VirtualKeyboardRequestManager.getInstance().cancelRequestByTag(myKeyboardsCallback.toString());
            myKeyboardsCallback = null;
        }
        if (collectKeyboardsCallback != null) {
            VirtualKeyboardRequestManager.getInstance().cancelRequestByTag(collectKeyboardsCallback.toString());
            collectKeyboardsCallback = null;
        }
    }

    /**
     * EventBus calls this on the main thread for every posted KeyboardConfigNew while the
     * presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelected(KeyboardConfigNew keyboardConfig) {
        view.refreshSelected(keyboardConfig);
    }
}
