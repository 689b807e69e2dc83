/*
 * Sends actions on a keyboard configuration (opening the shop page, toggling collect and like,
 * recording use) and returns their results to a ConfigActionView. The like, collect and record-use
 * requests go through the VirtualKeyboardRequestManager singleton with GlobalConfig.userName and
 * the item's key id as a string. Each request passes one of the callback fields that onCreate
 * builds, so onCreate must run before these methods or a null callback is handed over. onCreate
 * also registers the helper on the default EventBus so that posted TypedItem events reach
 * getSelected on the main thread, and onDestroy unregisters it, so the two calls must be paired.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiHandler;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiReceiver;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract.ConfigActionView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.network.VirtualKeyboardRequestManager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TypedItem;

/**
 * 处理按键的购买、收藏、点赞、执行操作
 */
public class KeyboardActionHelper {
    /**
     * Used only to build and send the shop broadcast.
     */
    private Context context;
    /**
     * Receives selection, success and toast results from every request and event handled here.
     */
    private ConfigActionView callback;

    public KeyboardActionHelper(Context context, ConfigActionView callback) {
        this.context = context;
        this.callback = callback;
    }

    //跳转到商城地址
    public void buyKeyboard() {
        // The address extra tells the receiver which page to open.
        Intent intent = new Intent("com.lornelia.gamestream.KEY_ACTION_OPEN_URL");
        intent.putExtra("com.lornelia.gamestream.KEY_ACTION_OPEN_URL_ADDRESS", "http://mall.example/alipay.php?mod=shop&product_type=entity");
        // Setting a component makes the broadcast explicit, so only the named receiver class in
        // this context's package gets it.
        intent.setComponent(new ComponentName(context, "com.lornelia.cloud.receiver.AppBroadCastReceiver"));
        context.sendBroadcast(intent);
    }

    //收藏按键配置
    public void collectKeyboard(KeyboardConfigNew itemBean) {
        // Only an is_collect of exactly 1 sends "cancel"; 0 or any other value sends "add", so 2,
        // for example, also adds.
        String action = "add";
        if(itemBean.getIs_collect() != 0) {
            if (itemBean.getIs_collect() == 1) {
                action = "cancel";
            }
        }

        VirtualKeyboardRequestManager.getInstance().collectKeyboard(GlobalConfig.userName, "" + itemBean.getKey_id(), action, collectCallback);
    }

    //Event 点击后回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelected(TypedItem typedItem) {
        // Forwards the event's type, position and object unchanged; this runs on the main thread
        // because of the subscription's thread mode.
        callback.doSelectedTask(typedItem.getType(), typedItem.getPosition(), typedItem.getObject());
    }

    //点赞按键配置
    public void likeKeyboard(KeyboardConfigNew itemBean) {
        // The request carries the target state: 0 becomes 1 and 1 becomes 0, while any other value
        // is sent as it is.
        int is_like = itemBean.getIs_like();
        if (is_like == 0) {
            is_like = 1;
        } else if (is_like == 1) {
            is_like = 0;
        }
        VirtualKeyboardRequestManager.getInstance().likeKeyboard(GlobalConfig.userName,
                "" + itemBean.getKey_id(), "" + is_like, likeCallback);
    }

    public void onCreate() {
        EventBus.getDefault().register(this);
        // Record-use results only reach the log; a failure is dropped without telling the view.
        recordUseCallback = new SimpleApiHandler() {
            @Override
            public void onSimpleSuccess(ApiResponse response) {
                GSLog.info("BY000 recordUse: " + response.getMsg());
            }

            @Override
            public void onSimpleFail(String msg) {
            }
        };

        likeCallback = new SimpleApiListener() {
            @Override
            public void onSimpleSuccess(ApiResponse response) {
                // A null response returns before any toast, so the user sees nothing in that case.
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    callback.likeSuccess();
                }
                // The server message is shown whether or not the like succeeded; likeSuccess runs
                // only when isSuccess is true.
                callback.showToast(response.getMsg());
            }

            @Override
            public void onSimpleFail(String msg) {
                callback.showToast(msg);
            }
        };

        collectCallback = new SimpleApiReceiver() {
            @Override
            public void onSimpleSuccess(ApiResponse response) {
                // Same pattern as the like callback: no toast on null, collectSuccess only on
                // success, and the message shown either way.
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    callback.collectSuccess();
                }
                callback.showToast(response.getMsg());
            }

            @Override
            public void onSimpleFail(String msg) {
                callback.showToast(msg);
            }
        };
    }
    private SimpleApiHandler recordUseCallback;
    private SimpleApiListener likeCallback;
    private SimpleApiReceiver collectCallback;

    //记录使用
    public void recordUse(KeyboardConfigNew itemBean) {
        VirtualKeyboardRequestManager.getInstance().recordUse(GlobalConfig.userName, "" + itemBean.getKey_id(), recordUseCallback);
    }

    /**
     * Pairs with the registration in onCreate; skipping it leaves the helper subscribed to
     * TypedItem events.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
