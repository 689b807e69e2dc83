/*
 * Sets up, in one fixed sequence, the shared services the stream library needs before use.
 */
package com.lornelia.gamestream.core.init;

import android.content.Context;

import com.lornelia.base.communication.http.okhttp.OkHttpManager;
import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.computers.IdentityManager;
import com.lornelia.gamestream.core.utils.LogToFile;
import com.lornelia.gamestream.core.utils.ToastUtil;

/**
 * gamestreamlib初始化的一些配置
 */
public class GameStreamInit {

    /**
     * SPController must be initialised before loadGameConfig reads from it. IdentityManager.init
     * runs here, so getUniqueId is non-null after this call.
     */
    public static void init(Context context){
        AppInfo.obtainAppInfo(context);
        SPController.getInstance().init(context);
        SPController.getInstance().loadGameConfig();
        OkHttpManager.getInstance().init(context);
        ToastUtil.getInstance().init(context);
        IdentityManager.init(context);
        LogToFile.initLog(context);
    }
}
