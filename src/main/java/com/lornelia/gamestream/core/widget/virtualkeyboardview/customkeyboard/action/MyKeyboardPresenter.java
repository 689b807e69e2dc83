/*
 * Fetches the user's own keyboards and the category list for the main keyboard view. onCreate
 * builds both callbacks, and the two get methods pass them to the VirtualKeyboardRequestManager
 * singleton, so onCreate must run first. The presenter registers with no event bus, and its
 * onDestroy has an empty body.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action;

import android.content.Context;

import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.network.VirtualKeyboardRequestManager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardClassifyCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListListener;

import java.util.List;

/**
 * @describe: 我的键盘与分类数据的获取逻辑
 */
public class MyKeyboardPresenter {
    private Context context;
    private KeyboardContract.MainView view;
    private KeyboardListListener myKeyboardsCallback;
    private KeyboardClassifyCallback classifyCallback;

    public MyKeyboardPresenter(Context context, KeyboardContract.MainView view) {
        this.context = context;
        this.view = view;
    }

    public void onCreate() {
        myKeyboardsCallback = new KeyboardListListener() {
            @Override
            public void onKeyboardListFaile(String msg) {
                // A list failure hides the loading indicator and calls loadMoreFail; a success
                // hands the list to setMyConfigData.
                view.hideLoading();
                view.loadMoreFail();
            }

            @Override
            public void onKeyboardListSuccess(List<KeyboardConfigNew> mConfigList) {
                view.hideLoading();
                view.setMyConfigData(mConfigList);
            }
        };

        classifyCallback = new KeyboardClassifyCallback() {
            @Override
            public void onKeyboardClassifyFailed(String msg) {
            }

            @Override
            public void onKeyboardClassifySuccess(List<ClassifyData> classifyDataList) {
                // Category failures are ignored, and a null success list is skipped, so
                // setClassifyData never receives null.
                if (classifyDataList != null) {
                    view.setClassifyData(classifyDataList);
                }
            }
        };
    }

    public void onDestroy(){
    }

    /** 分类*/
    public void getClassifyList() {
        // The result goes to classifyCallback, and nothing is cached here.
        VirtualKeyboardRequestManager.getInstance().getClassifyList(GlobalConfig.userName, classifyCallback);
    }

    /** 我的键盘*/
    public void getMyKeyboardList(int round) {
        // The round number is sent as text, so 1 becomes "1". No loading indicator is shown here,
        // though the callback hides one.
        VirtualKeyboardRequestManager.getInstance().getMyKeyboardList(GlobalConfig.userName, round + "", myKeyboardsCallback);
    }

}
