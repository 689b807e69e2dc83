/*
 * Parses the cloud PC websocket's incoming text messages and keeps the link alive.
 * preProcessMessage reads each JSON message's type and then does one of several things: confirms
 * the message id back to the server, vibrates, posts a system notification, or returns the parsed
 * payload in a map keyed by type. Any parsed message also restarts the keepalive timer. A
 * KeepAliveThread ticks once a second and sends a get_online packet after about a minute of
 * silence. If no get_online reply arrives within ten ticks, it reconnects through WebSocketUtil.
 * The message handler and the thread share the counters and flags below, and nothing is sent until
 * startKeepAlive enables the thread.
 */
package com.lornelia.cloudpcsdk.cloudpc.websocket;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lornelia.base.communication.websocket.AbstractWebSocketHandleStub;
import com.lornelia.base.communication.websocket.WebSocketClientWrapper;
import com.lornelia.base.components.AppInfo;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.ProcessingNotificationActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.provider.MyLifecycleHandler;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import okio.ByteString;

/**
 * Also serves as the Runnable for the 60-second wait-success countdown that preProcessMessage
 * starts.
 */
public class WebSocketHandle extends AbstractWebSocketHandleStub implements Runnable {


    /**
     * 后台websocket重连次数
     */
    private int mReconnectCount;
    /**
     * Length in seconds of the wait-success countdown; mTimeCount starts at this value and is
     * reset to it.
     */
    private static final int Time_Len = 60;
    private NotificationManager mNotificationManager;
    private NewConnect.Meal mRestartFinishMeal;
    private Context mContext;
    /**
     * Remaining seconds of the countdown, decremented by run() and read through getNowTimeValue;
     * it stays at Time_Len while no countdown runs.
     */
    private int mTimeCount = Time_Len;
    /**
     * Queue-success payload, stored only when no listener was registered, so that getWaitSucData
     * can hand it out later.
     */
    private DataBean.WaitSucc mWaitSucBean;
    /**
     * True while the countdown thread runs; run() clears it when the count reaches zero.
     */
    private boolean mWaitSucNotifyFlag = false;
    private static final int KeepAliveTime = 60;//keepalive时长 (/s)
    private boolean mIsSendKeepAlivePkg;
    private boolean mIsRecKeepAlivePkg;
    /**
     * Seconds since the last send or the last parsed message; the keepalive thread increments it
     * every tick, and both sendKeepAlive and preProcessMessage reset it to 0.
     */
    private int mKeepAliveCount;
    /**
     * Ticks spent waiting for a get_online reply; reaching NeedReConnectTime (10) forces a
     * reconnect.
     */
    private int mNotRecPkgCount;
    private KeepAliveThread mKeepAliveThread;
    private static final int NeedReConnectTime = 10;
    /**
     * A fixed id, so each new notification replaces the previous one.
     */
    private static final int Notify_ID = 888;
    private DLConfig.Helper dlConfigHelper;
    /**
     * The get_online packet, built once from the stored phone number and then reused;
     * startKeepAlive clears it so the packet is rebuilt.
     */
    private DataBean.SendBean mKeepAliveBean;

    public WebSocketHandle(Context context) {

        // The keepalive thread starts here but stays idle until startKeepAlive enables it; it
        // holds a partial wake lock from this point on.
        this.mContext = context;
        mNotificationManager = (NotificationManager) AppInfo.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mKeepAliveThread = new KeepAliveThread(context);
        mKeepAliveThread.start();
    }




    //关闭时用来ReConnect
    @Override
    public HashMap<String, Object> onCloseInBackground(int close_code) {

        /**
         * 1、发送发心跳包，判断当前是否还处于和服务器连接的状态
         * 2、若判断当前已和服务器断开则由心跳线程进行重连，后台重连最大次数为5次
         */
        if(!mIsSendKeepAlivePkg && mReconnectCount < 5){
            // Setting the counter to 59 makes the thread probe within about two ticks: it becomes
            // 60, the check 60 > 60 fails, and at 61 sendKeepAlive runs. This is skipped while a
            // probe is outstanding, and after five closes with no get_online reply in between,
            // since only that reply resets mReconnectCount.
            mKeepAliveCount = KeepAliveTime -1;
            ++mReconnectCount;
            if (DLConfig.getInstance().isDebugLog()) {
                Log.i("cz_tag_webSocket", "Websocket closed send pkg");
            }
        }


        // The close code is returned under "close_code" to the caller of this hook.
        HashMap<String, Object> map = new HashMap<>();
        map.put("close_code", close_code);
        return map;
    }


    /**
     * 将Json字符串唯一id 反馈回服务器
     * @param id
     */
    private void sendReceiveConfirmPkg(int id) {

        // Echoes the server's message id with type confirm_msgid, telling the server this push
        // arrived.
        final DataBean.SendBean mReceiveConfirmBean = new DataBean.SendBean("confirm_msgid", null, id, "1");
        WebSocketClientWrapper.getInstance().send(new Gson().toJson(mReceiveConfirmBean));
    }

    /**
     * 解析消息
     */
    @Override
    public HashMap<String, Object> preProcessMessage(String msg) {

        if (DLConfig.getInstance().isDebugLog()) {
            Log.i("cz_tag_webSocket", "[收到消息 websock rec] :" + msg);
        }

        HashMap<String, Object> map = new HashMap<>();
        // Null or empty text yields an empty map. The message is parsed twice: first as BaseBean
        // only to read its type, then again with the payload class that type needs. Any exception
        // is swallowed, and whatever is already in the map is returned.
        if (msg != null && !msg.equals("")) {
            try {
                DataBean<DataBean.BaseBean> mBaseMsg = new Gson().fromJson(msg, new TypeToken<DataBean<DataBean.BaseBean>>() {
                }.getType());
                if (mBaseMsg != null) {
                    // Any parsed message counts as traffic, so the next keepalive is pushed back a
                    // full interval.
                    mKeepAliveCount = 0;//在收到消息时，将当前的秒数置为0
                    if ("queueing_order".equals(mBaseMsg.getType())) {
                        //更新当前的用户排队人数
                        DataBean mUserSequence = new Gson().fromJson(msg, new TypeToken<DataBean<DataBean.UserNum>>(){}.getType());
                        map.put("queueing_order", mUserSequence);

                    } else if ("push_single_queueing".equals(mBaseMsg.getType())) {
                        if (DLConfig.getInstance().isDebugLog()) {
                            Log.e("cz_tag_webSocket", "[排到资源]");
                        }
                        //排到资源 推送过来的是DataBean.WaitSucc
                        DataBean<DataBean.WaitSucc> mWaitSucBean = new Gson().fromJson(msg, new TypeToken<DataBean<DataBean.WaitSucc>>() {
                        }.getType());
                        // A push without data is neither confirmed nor announced.
                        if (mWaitSucBean == null || mWaitSucBean.getData() ==  null) {
                            return map;
                        }
                        //排队成功，将收到的msgId反馈给server
                        sendReceiveConfirmPkg(mWaitSucBean.getData().getMsgid());
                        vibrator();

                        if (dlConfigHelper == null) {
                            dlConfigHelper =  new DLConfig.Helper();
                        }
                        if(MyLifecycleHandler.isApplicationInForeground()){
                            dlConfigHelper.MsgHandle(DLConfig.Helper.WAIT_SUCCESS);
                        }
                        // With no listener, the payload is kept in the field, a notification is
                        // posted and the 60-second countdown thread starts. Otherwise the whole
                        // DataBean goes into the map and nothing is stored.
                        if(getListenerSize() == 0){
                            //若未监听到有效事件则直接弹出系统通知
                            //当前在后台，则不弹出dialog
                            this.mWaitSucBean = mWaitSucBean.getData();
                            showNotification("push_single_queueing");
                            mWaitSucNotifyFlag = true;
                            new Thread(this).start();
                        }else{
                            //若存在则走下面回调
                            //onWaitResourceSuc
                            map.put("push_single_queueing", mWaitSucBean);
                        }


                    } else if("get_online".equals(mBaseMsg.getType())) {
                        //收到PONG包时，将两个标签置位
                        mIsRecKeepAlivePkg = true;
                        // Clearing the send flag stops the missed-reply counting, and resetting
                        // mReconnectCount lets onCloseInBackground trigger probes again.
                        mIsSendKeepAlivePkg = false;
                        mReconnectCount = 0;
                        if (DLConfig.getInstance().isDebugLog()) {
                            Log.i("cz_tag_webSocket", "[Websocket RecKeepAlivePkg]");
                        }
                    } else if("push_time_msg".equals(mBaseMsg.getType()) || "notify_user_delay".equals(mBaseMsg.getType()) ||
                            "notify_user_charge".equals(mBaseMsg.getType())) {

                        DataBean<DataBean.NotifyBean> mNotifyBean = new Gson().fromJson(msg, new TypeToken<DataBean<DataBean.NotifyBean>>() {}.getType());
                        // A notification without data is neither confirmed nor forwarded.
                        if (mNotifyBean == null || mNotifyBean.getData() == null) {
                            return map;
                        }
                        DataBean.NotifyBean mNotify = mNotifyBean.getData();
                        //收到消息后，将接收到的msgId 反馈给服务器
                        sendReceiveConfirmPkg(mNotify.getMsgid());

                        //接收到以上3种消息通知，推送给游戏
                        sendNotifyToGame(mNotifyBean.getType(), mNotify);
                        if (DLConfig.getInstance().isDebugLog()) {
                            Log.i("cz_tag_webSocket", "[Websocket notify:]" + mNotify.getMsg());
                        }
                    }else if("push_single_restart_finish".equals(mBaseMsg.getType())){
                        DataBean<NewConnect.Meal> myNewConnect = new Gson().fromJson(msg, new TypeToken<DataBean<NewConnect.Meal>>(){}.getType());
                        if (myNewConnect == null || myNewConnect.getData() == null) {
                            return map;
                        }
                        vibrator();
                        if (dlConfigHelper == null) {
                            dlConfigHelper =  new DLConfig.Helper();
                        }
                        if(MyLifecycleHandler.isApplicationInForeground()){
                            dlConfigHelper.MsgHandle(DLConfig.Helper.RESTART_FINISH);
                        }
                        // Unlike queue success, the notification here is posted only when the app
                        // is in the background, though the payload is stored either way for
                        // getmRestartFinishMeal.
                        if(getListenerSize() == 0){
                            mRestartFinishMeal = myNewConnect.getData();
                            if(!MyLifecycleHandler.isApplicationInForeground()){
                                showNotification("push_single_restart_finish");
                            }
                        }else{
                            map.put("push_single_restart_finish", myNewConnect.getData());
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return map;
    }

    @Override
    public HashMap<String, Object> preProcessMessage(ByteString msg) {

        // Binary frames are not handled; this always returns null.
        return null;
    }

    /**
     * 获得当前所剩秒数时间值
     * @return
     */
    public int getNowTimeValue() {
        return mTimeCount;
    }

    //使心跳线程尽快发送心跳包
    public void checkIsConnect() {
        // Uses the same counter preset as onCloseInBackground, so the keepalive thread probes
        // within about two ticks.
        mKeepAliveCount = KeepAliveTime - 1;
    }

    public void destroyKeepAliveThread() {
        if (mKeepAliveThread != null) {
            // Ends the thread for good; there is no restart, so further keepalive needs a new
            // WebSocketHandle.
            mKeepAliveThread.terminate();
        }
    }

    public DataBean.WaitSucc getWaitSucData() {
        return mWaitSucBean;
    }

    public boolean getWaitSucNofifyFlag() {
        return mWaitSucNotifyFlag;
    }

    public NewConnect.Meal getmRestartFinishMeal() {
        return mRestartFinishMeal;
    }

    private void vibrator() {

        Vibrator vibrator = ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE));
        if(vibrator != null) {
            long[] pattern = {100, 10, 100, 500};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1);           //不重复
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        // Counts down once a second while the flag is set. When mTimeCount reaches 0 it goes back
        // to 60 and the flag is cleared, so getWaitSucNofifyFlag stays true for about 60 seconds.
        while (mWaitSucNotifyFlag) {
            if (mTimeCount <= 0) {
                mTimeCount = Time_Len;
                mWaitSucNotifyFlag = false;
                break;
            }
            SystemClock.sleep(1000);
            mTimeCount--;
        }
    }

    /**
     * 当接收到服务器推来的 push_time_msg
     *                 notify_user_delay
     *                 notify_user_charge
     * 时调用
     * @param type
     * @param msg
     */
    public void sendNotifyToGame(String type, DataBean.NotifyBean msg) {

        // push_time_msg maps to "0", notify_user_delay to "1" and any other type to "2"; the
        // broadcast goes through LocalBroadcastManager, so it stays inside this app.
        String msgType = "push_time_msg".equals(type) ? "0" : "notify_user_delay".equals(type) ? "1" : "2";
        Intent intent = new Intent("com.lornelia.gamestream.KEY_GAMESTREAM_BROADCAST_ACTION");
        intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_CID", msg.getCid());
        intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_ACT_MSG", msg.getMsg());
        intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_MSG_TYPE", msgType);
        LocalBroadcastManager.getInstance(AppInfo.getContext()).sendBroadcast(intent);
    }

    public void showNotification(String msg) {
        // Creating a channel that already exists does not create a second one, so this runs on
        // every call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("1001", getStr(R.string.dl_app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppInfo.getContext(), "1001");
        mBuilder.setSmallIcon(R.mipmap.dl_dalong_icon);
        mBuilder.setNumber(3);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Intent intent = new Intent(AppInfo.getContext(), ProcessingNotificationActivity.class);
        if (msg.equals("push_single_queueing")) {
            intent.putExtra("key_processing_notification", "value_wait_success");
            // Both branches use request code 0 with FLAG_UPDATE_CURRENT, so a newer pending intent
            // replaces the extras of an older one.
            PendingIntent pendingIntent = PendingIntent.getActivity(AppInfo.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The product name comes from preferences under Wait_ProductName, empty if absent, and
            // is the format argument for the content text.
            String mProductName = ((String) PrefsHelper.get(mContext, "Wait_ProductName", ""));
            mBuilder.setContentTitle(getStr(R.string.dl_wait_succ));
            mBuilder.setContentText(String.format(getStr(R.string.dl_waiting_have_resource), mProductName));
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setTicker(getStr(R.string.dl_wait_succ));
            mBuilder.setAutoCancel(true);
        } else if(msg.equals("push_single_restart_finish")){
            intent.putExtra("key_processing_notification", "value_restart_finish");
            PendingIntent pendingIntent = PendingIntent.getActivity(AppInfo.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentTitle(getStr(R.string.dl_restart_finish_title));
            mBuilder.setContentText(getStr(R.string.dl_restart_finish_notify));
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setTicker(getStr(R.string.dl_restart_finish_title));
        }
        mNotificationManager.notify(Notify_ID, mBuilder.build());
    }

    private String getStr(int id) {
        // Returns an empty string when there is no context or the resource id is 0.
        if (mContext != null && id != 0) {
            return mContext.getResources().getString(id);
        }
        return "";
    }

    /**
     * 开启keepAlive线程
     */
    public void startKeepAlive() {

        // Resets all keepalive state before enabling, so an outstanding probe left from an earlier
        // connection cannot trigger a reconnect.
        mKeepAliveBean = null;
        mKeepAliveCount = 0;
        mNotRecPkgCount = 0;
        mIsRecKeepAlivePkg = false;
        mIsSendKeepAlivePkg = false;
        mKeepAliveThread.enable();
        if (DLConfig.getInstance().isDebugLog()) {
            Log.i("cz_tag_webSocket", "[websock startKeepAlivep 开启心跳]");
        }

    }


    public void stopKeepAlive() {

        // Only pauses the thread; it keeps looping and keeps holding its wake lock.
        mKeepAliveThread.disable();
    }


    /**
     * Ticks once per second for its whole life. While active it sends probes and counts missed
     * replies; while inactive it only sleeps.
     */
    class KeepAliveThread extends Thread {

        private boolean running;
        private Context context;
        private PowerManager.WakeLock wakeLock;
        private boolean active;
        /**
         * Set by enable, so each enable sends a probe after a four-second wait, whatever the
         * counters say.
         */
        private boolean pendingFirstSend;

        public KeepAliveThread(Context context) {

            this.context = context;
            pendingFirstSend = true;
            running = true;
            // The wake lock taken here is released only after the run loop ends, keeping the CPU
            // awake for the thread's whole life.
            acquireWakeLock();
        }

        private void acquireWakeLock() {

            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, KeepAliveThread.class.getCanonicalName());
                wakeLock.acquire();
            }
        }

        private void sendKeepAlive() {

            if (mKeepAliveBean == null) {
                final String phoneNum = ((String) PrefsHelper.get(context, "UserPhoneNum", ""));
                mKeepAliveBean = new DataBean.SendBean("get_online", phoneNum, 0, "1");
            }
            WebSocketClientWrapper.getInstance().send(new Gson().toJson(mKeepAliveBean));
            if (DLConfig.getInstance().isDebugLog()) {
                Log.i("cz_tag_webSocket", "Websocket SendKeepAlivePkg");
            }

            // Marks a probe as outstanding and restarts both counters, so miss counting in run
            // starts from zero.
            mIsSendKeepAlivePkg = true;
            mIsRecKeepAlivePkg = false;
            mNotRecPkgCount = 0;
            mKeepAliveCount = 0;

        }

        public void enable() {


            pendingFirstSend = true;
            active = true;
        }

        public void disable() {

            active = false;
        }

        public void terminate() {

            running = false;
            try {
                // SystemClock.sleep does not stop on an interrupt, so the loop exits at its next
                // check of running: about one second later, or four during the first-send wait.
                this.interrupt();
            } catch (Exception e) {
            }
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
            while (running) {
                if (active) {
                    if (pendingFirstSend) {
                        SystemClock.sleep(4000);//等待四秒后才开始第一次真正的发送数据
                        sendKeepAlive();
                        pendingFirstSend = false;
                        if (DLConfig.getInstance().isDebugLog()) {
                            Log.i("cz_tag_webSocket", "Websocket first enter sendPkg");
                        }
                    }

                    if (mKeepAliveCount > KeepAliveTime) {
                        sendKeepAlive();
                    } else {
                        // Each tick with a probe outstanding adds one miss. After 10 misses the
                        // connection is dropped and reopened: disConnect disables this thread, and
                        // startConnect re-enables it with reset counters and a fresh first send.
                        if (mIsSendKeepAlivePkg && !mIsRecKeepAlivePkg) {
                            ++mNotRecPkgCount;
                            if (mNotRecPkgCount >= NeedReConnectTime) {
                                if (DLConfig.getInstance().isDebugLog()) {
                                    Log.i("cz_tag_webSocket", "[需要重连 Websocket NeedReConnect]");
                                }
                                WebSocketUtil.disConnect();
                                if (context != null) {
                                    WebSocketUtil.startConnect(context);
                                }
                            }
                        }
                    }
                    ++mKeepAliveCount;
                }
                SystemClock.sleep(1000);

            }
            // After the loop ends, the context reference is dropped and the wake lock released.
            this.context = null;
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (DLConfig.getInstance().isDebugLog()) {
                Log.i("cz_tag_webSocket", "KeepAliveThread destroy");
            }
        }
    }
}
