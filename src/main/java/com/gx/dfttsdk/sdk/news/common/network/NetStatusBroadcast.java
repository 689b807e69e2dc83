/*
 * Receives connectivity broadcasts and forwards real network-type changes to the two registered
 * listeners. It refreshes NetTypeChecker on every broadcast and compares the result with the last
 * type it forwarded. It stores the new type and notifies the primary listener, then the secondary,
 * only when the type differs and the action is CONNECTIVITY_CHANGE.
 */
package com.gx.dfttsdk.sdk.news.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStatusBroadcast extends BroadcastReceiver {

    private static final String TAG = "NetStatusBroadcast";

    /**
     * Static and shared by all receiver instances; it starts null, so the first reported type
     * counts as a change.
     */
    private static NetType currentNetType;
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";


    @Override
    public void onReceive(Context context, Intent intent) {
        //检查网络类型，未变化则不处理
        NetTypeChecker.update(context);
        // The type check runs before the action check, so a changed type on another action returns
        // without updating currentNetType.
        if(NetTypeChecker.getCurrentNetType() == currentNetType){
            return;
        }

        if (intent.getAction().equals(CONNECTIVITY_ACTION)) {
            currentNetType = NetTypeChecker.getCurrentNetType();
            NetTypeListener primaryListener = NetListenerRegistry.getPrimaryListener();
            if(primaryListener != null) {
                primaryListener.onNetTypeChanged(currentNetType);
            }

            NetTypeListener secondaryListener = NetListenerRegistry.getSecondaryListener();
            if(secondaryListener != null) {
                secondaryListener.onNetTypeChanged(currentNetType);
            }

        }
    }
}
