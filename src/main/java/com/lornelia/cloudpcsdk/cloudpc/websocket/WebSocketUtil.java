/*
 * Static entry point that owns at most one WebSocketHandle, shared by every caller. The first
 * startConnect creates the handle, registers it with the shared client wrapper and gives the
 * wrapper an OkHttpClient with connection-failure retry turned off. Every startConnect then resets
 * the keepalive and connects with a URL built from the stored phone number. disConnect pauses
 * keepalive; destroyWebSocket ends its thread and drops the handle, so the next startConnect
 * builds a new one. The getters return 0, null or false when there is no handle.
 */
package com.lornelia.cloudpcsdk.cloudpc.websocket;

import android.content.Context;

import com.lornelia.base.communication.websocket.WebSocketClientWrapper;
import com.lornelia.base.components.AppInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.LoginBean;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;

import okhttp3.OkHttpClient;

public class WebSocketUtil {

    private static WebSocketHandle mWebSocketHandle;

    /**
     * 获取websocket的url
     *
     * @param phoneNum
     * @return
     */
    public static String getWsUrl(final String phoneNum) {
        // Development mode picks the test server; the query part is LoginBean's string form, with
        // the phone number as uname and type "26".
        String serverUrl = AppInfo.isDevelopMode() ? "ws://ws-test.example:9504?" : "ws://ws.example:9504?";
        LoginBean bean = new LoginBean();
        bean.setUname(phoneNum);
        bean.setType("26");
        return serverUrl + bean.toString();
    }

    public static void sendBra() {

    }

    public static void startConnect(Context mContext) {
        if (mWebSocketHandle == null) {
            mWebSocketHandle = new WebSocketHandle(mContext);
            WebSocketClientWrapper.getInstance().setWebSocketHandleStub(mWebSocketHandle);
            // With OkHttp's own retry off, reconnecting is done by the keepalive thread.
            final OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false).build();
            WebSocketClientWrapper.getInstance().initOkhttpClient(client);
        }
        mWebSocketHandle.startKeepAlive();
        final String phoneNum = (String) PrefsHelper.get(mContext, "UserPhoneNum", "");
        WebSocketClientWrapper.getInstance().connect(getWsUrl(phoneNum));
    }

    public static void disConnect() {
        WebSocketClientWrapper.getInstance().disConnect();
        if (mWebSocketHandle != null) {
            mWebSocketHandle.stopKeepAlive();
        }
    }


    public static void destroyWebSocket() {
        if (mWebSocketHandle != null) {
            mWebSocketHandle.destroyKeepAliveThread();
            mWebSocketHandle = null;
        }

    }

    public static void checkIsConnect() {
        if (mWebSocketHandle != null) {
            mWebSocketHandle.checkIsConnect();
        }
    }

    public static int getNowTimeValue() {
        return mWebSocketHandle == null ? 0 : mWebSocketHandle.getNowTimeValue();
    }

    public static DataBean.WaitSucc getWaitSucData() {
        return mWebSocketHandle == null ? null : mWebSocketHandle.getWaitSucData();
    }

    public static boolean getWaitSucNofifyFlag() {
        return mWebSocketHandle != null &&  mWebSocketHandle.getWaitSucNofifyFlag();
    }

    public static NewConnect.Meal getRestartFinishData() {
        if(mWebSocketHandle != null){
            return mWebSocketHandle.getmRestartFinishMeal();
        }
        return null;
    }
}
