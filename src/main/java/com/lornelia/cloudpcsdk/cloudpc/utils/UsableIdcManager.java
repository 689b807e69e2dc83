/*
 * Puts TestNetManager's latency testing behind an on/off switch. setData hands server data to
 * TestNetManager for preparation, and fetch asks it for the usable rooms, passing each status
 * change on to the listener. Both do nothing while the manager is disabled.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;

import java.util.List;

/**
 * 可用机房的测速入口：在 TestNetManager 之上加一个开关，关闭时不再发起测速
 */
public class UsableIdcManager {

    private static UsableIdcManager instance;
    private boolean enabled = true;

    public interface OnUsableIdcListener {
        /**
         * @param stage 与 TestNetManager 的状态相同：2 测速中，3 完成，4 出错
         */
        void onUsableIdcChanged(int stage, int code, List<UsableIdc> usableIdls);
    }

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static UsableIdcManager getInstance() {
        if (instance == null) {
            instance = new UsableIdcManager();
        }
        return instance;
    }

    /**
     * 准备默认的测速阈值
     */
    public static void refresh() {
        TestNetManager.init();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setData(TestDelayServerData data) {
        if (enabled) {
            TestNetManager.create().prepareTestNet(data);
        }
    }

    /**
     * When disabled it returns without ever calling the listener. When enabled the listener must
     * not be null, because each TestNetManager status is forwarded to it, with progress passed as
     * code.
     */
    public void fetch(Context context, final OnUsableIdcListener listener) {
        if (!enabled) {
            return;
        }
        TestNetManager.create().getUsableIdcList(context, new TestNetManager.UsableIdcCallback() {
            @Override
            public void onStatusChanged(int status, int progress, List<UsableIdc> list) {
                listener.onUsableIdcChanged(status, progress, list);
            }
        });
    }
}
