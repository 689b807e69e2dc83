/*
 * Picks the server nodes with acceptable latency for the user's network. A run looks up the user's
 * IP and ends early if that IP was seen before and a usable-node list is cached. Otherwise it
 * fetches the node list, measures each node with LatencyTester, filters by delay and fluctuation
 * thresholds, and caches the best entries through TestNetCache. Progress and outcome flow through
 * one status field whose setter notifies the single registered callback, which is dropped after a
 * completion report.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.network.GetIpMode;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class TestNetManager {

    /**
     * Created lazily by create() and shared; all status and callback fields below belong to it.
     */
    private static TestNetManager mInstance;
    public static final int Status_None = 1;
    public static final int Status_Testing = 2;
    public static final int Status_Complete = 3;
    public static final int Status_Error = 4;
    /**
     * None before any run; Testing while the IP lookup, list fetch or latency tests are under way;
     * Complete once nodes are cached or the IP is unchanged; Error when the list fetch or
     * thresholds fail.
     */
    private int mTestStatus = Status_None;
    /**
     * Percentage sent with each status change; it grows by a fixed integer step per tested node
     * and is set to 100 when the last result arrives.
     */
    private int mTestingProgress = 0;
    /**
     * Holds one listener at a time. A new getUsableIdcList call replaces it, and setTestStatus
     * clears it after reporting Complete.
     */
    private UsableIdcCallback mCallBack;
    /**
     * In-memory copy of the persisted flag read by isUserIpChanged.
     */
    private boolean mIsUserIpChanged = false;

    private LatencyTester mTestNetworkDelay = new LatencyTester();

    public interface UsableIdcCallback {
        void onStatusChanged(int status, int progress, List<UsableIdc> list);
    }

    private TestNetManager() {

    }

    public static TestNetManager create() {
        if (mInstance == null) {
            mInstance = new TestNetManager();
        }
        return mInstance;
    }

    /**
     * One Timer is shared by all startTestNet calls, and its background thread runs getUserIp.
     */
    Timer mTimer = new Timer();

    /**
     * 主线程空闲时，延迟1秒获取用户IP并开始测试延时
     */
    public void startTestNet(Context context) {
        if (context == null) {
            return;
        }
        // Repeated calls in quick succession are ignored, and nothing runs unless automatic node
        // selection is enabled for the user.
        if (ClickThrottle.isRecentCall()) {
            return;
        }
        if (!UserSession.isAutoSelectIdc()) {
            return;
        }
        // Waits until the calling thread's message queue is idle, then schedules the IP lookup one
        // second later on the Timer thread. Returning false removes the idle handler so it fires
        // only once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public boolean queueIdle() {
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getUserIp(context);
                    }
                }, 1000);
                return false;
            }
        });
    }

    /**
     * 获取可用节点数据
     */
    public void getUsableIdcList(Context context, UsableIdcCallback callBack) {
        // In None or Complete state, a cached node list is delivered at once with progress 100 and
        // no test runs. If nothing is cached, control falls through to a fresh run.
        mCallBack = callBack;
        if (getTestStatus() == Status_None || getTestStatus() == Status_Complete) {
            List<UsableIdc> cache = TestNetCache.getUsableIdcs();
            if (cache != null) {
                if (callBack != null) {
                    callBack.onStatusChanged(Status_Complete, 100, cache);
                }
                mCallBack = null;
                return;
            }
        } else if (getTestStatus() != Status_Error) {
            if (getTestStatus() == Status_Testing && mCallBack != null) {
                mCallBack.onStatusChanged(getTestStatus(), mTestingProgress, null);
            }
            return;
        }
        getUserIp(context);
    }

    /**
     * 获取用户当前IP，IP有变化时重新获取节点列表
     */
    final void getUserIp(Context context) {
        if (context == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            //无网络
            return;
        }
        // Progress resets and status becomes Testing before the asynchronous lookup, so callers
        // asking in the meantime see a run in progress.
        mTestingProgress = 0;
        //获取当前用户可上网的IP。注意，可能非服务器地址
        setTestStatus(Status_Testing);
        GetIpMode.getIp(context, new GetIpMode.CallBack() {
            @Override
            public void onResult(boolean succ, String ip) {
                // When the lookup fails, the cache check is skipped and the node list is still
                // fetched.
                if (succ) {
                    //获取到用户IP地址
                    List<String> userIpList = TestNetCache.getUserIpList();
                    if (userIpList != null) {
                        for (String cacheIp : userIpList) {
                            // The run ends as Complete only when the new IP equals a stored one
                            // and a usable-node list exists. A new IP is recorded and replaces the
                            // previous one.
                            if (ip.equals(cacheIp) && TestNetCache.getUsableIdcs() != null) {
                                //重复使用，不再更新节点渠道延时
                                setTestStatus(Status_Complete);
                                LogUtil.log("ming-testNetManager", "old ip = new ip");
                                return;
                            }
                        }
                    }
                    LogUtil.log("ming-testNetManager", "new ip:" + ip);
                    TestNetCache.addUserIp(ip);
                }
                // The changed flag is set and persisted even when the lookup failed.
                setUserIpChanged(true);
                getIdcList(context);
            }
        });
    }

    /**
     * 获取服务器节点列表
     */
    private void getIdcList(Context context) {
        Map<String, String> params = new HashMap<>();
        // Members send their stored phone number as uname; other user types send no parameter
        // besides auth.
        if ("member".equals(UserSession.getUserType())) {
            params.put("uname", (String) PrefsHelper.get(context, "UserPhoneNum", ""));
        }
        // auth is the lowercase MD5 of RequestSigner.sign over the parameters present before auth
        // is added, so auth is never part of its own input.
        String auth = StringCodec.md5(RequestSigner.sign(params));
        params.put("auth", auth);
        RetrofitUtil.createApi().getServerList(params).enqueue(new Callback<TestDelayServerData>() {
            @Override
            public void onResponse(Call<TestDelayServerData> call, Response<TestDelayServerData> response) {
                // A non-2xx reply, an empty body or a body reporting failure ends the run as
                // Error, the same as a transport failure.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    LogUtil.log("ming-testNetManager", "get idcList succ");
                    prepareTestNet(response.body());
                } else {
                    LogUtil.log("ming-testNetManager", "get idcList err");
                    setTestStatus(Status_Error);
                }
            }

            @Override
            public void onFailure(Call<TestDelayServerData> call, Throwable t) {
                LogUtil.log("ming-testNetManager", "get idcList err");
                setTestStatus(Status_Error);
            }
        });
    }

    /**
     * 逐个测试节点延时，全部完成后选出合格节点
     */
    public void prepareTestNet(TestDelayServerData data) {
        // A missing or empty node list ends the run as Error without testing.
        if (data.getData() != null && data.getData().size() != 0) {
            mTestingProgress = 0;
            setTestStatus(Status_Testing);
            // The step uses integer division. With 3 nodes the step is 33, so progress reads 33,
            // 66 and then 100; with more than 100 nodes the step is 0 until the final result.
            final int step = 100 / data.getData().size();
            mTestNetworkDelay.cancelAll();
            final List<TestServerInfo> resultList = new ArrayList<>(data.getData().size());
            mTestNetworkDelay.setListener(new LatencyTester.ResultListener() {
                @Override
                public void onResult(TestServerInfo testServerInfo) {
                    resultList.add(testServerInfo);
                    // Completion is detected by count alone, so selection happens only after every
                    // node has reported once.
                    if (resultList.size() == data.getData().size()) {
                        //测试结束
                        LogUtil.log("ming-testNetManager", "test net complete");
                        mTestingProgress = 100;
                        selectGoodIdc(resultList, data.getExtra());
                    } else {
                        mTestingProgress = mTestingProgress + step;
                        setTestStatus(Status_Testing);
                    }
                }
            });
            mTestNetworkDelay.testServers(data.getData());
        } else {
            setTestStatus(Status_Error);
        }
    }

    /**
     * 选出合格的好节点
     */
    private void selectGoodIdc(List<TestServerInfo> resultList, TestDelayServerData.Extra extra) {
        TestDelayServerData data = new TestDelayServerData();
        data.setData(resultList);
        // Raw results are cached before filtering, whether or not any node qualifies.
        TestNetCache.saveTestDelayData(data);
        // Server thresholds replace the stored ones only when both delay and network levels are
        // present. Otherwise the last stored thresholds, such as init's defaults, are used.
        if (extra == null || extra.getDelay_param() == null || extra.getNetWork_param() == null) {
            extra = TestNetCache.getDelayThreshold();
        } else {
            TestNetCache.saveDelayThreshold(extra);
        }
        List<UsableIdc> list = new ArrayList<>();
        if (extra == null || extra.getDelay_param() == null || extra.getNetWork_param() == null) {
            //验值出错
        } else {
            int delayInferior = extra.getDelay_param().getInferior();
            int networkInferior = extra.getNetWork_param().getInferior();
            // A zero upper bound for delay or fluctuation ends the run as Error without saving
            // usable nodes.
            if (delayInferior == 0 || networkInferior == 0) {
                LogUtil.log("ming-testNetManager", "delayInferior == 0");
                setTestStatus(Status_Error);
                return;
            }
            //从测试结果中筛选出合格的节点
            for (TestServerInfo info : resultList) {
                // Nodes without a delay value are skipped; a non-numeric value would make parseInt
                // throw.
                if (TextUtils.isEmpty(info.getDelay())) {
                    continue;
                }
                int delay = Integer.parseInt(info.getDelay());
                // A node qualifies when its delay and fluctuation are both within their inferior
                // bounds. With excellent 30, medium 40 and inferior 67, a delay of 35 gets grade
                // 2, 50 gets grade 3, and 70 is dropped.
                if (delay <= delayInferior && !(info.getNetFluctuate() > networkInferior)) {
                    int grade;
                    if (delay <= extra.getDelay_param().getExcellent()) {
                        grade = 1;
                    } else if (delay <= extra.getDelay_param().getMedium()) {
                        grade = 2;
                    } else {
                        grade = 3;
                    }
                    UsableIdc usableIdc = new UsableIdc(info.getId(), delay, (int) info.getNetFluctuate(), grade);
                    list.add(usableIdc);
                }
            }
        }
        if (list.size() > 1) {
            // The ordering comes from UsableIdc's own comparison.
            Collections.sort(list);
        }
        int maxIdc;
        // Without any thresholds, up to 5 nodes are kept; otherwise max_idc caps the list, and a
        // max_idc of 0 saves an empty list.
        if (extra == null) {
            maxIdc = 5;
        } else {
            maxIdc = extra.getMax_idc();
        }
        if (list.size() <= maxIdc) {
            TestNetCache.saveUsableIdcs(list);
        } else {
            TestNetCache.saveUsableIdcs(list.subList(0, maxIdc));
        }
        // Complete is reported even for an empty list, and the callback receives the list just
        // cached.
        setTestStatus(Status_Complete);
        LogUtil.log("ming-testNetManager", "selectGoodIdc succ:" + list.size());
    }

    private int getTestStatus() {
        return mTestStatus;
    }

    /**
     * 测试管理模块状态改变
     */
    private void setTestStatus(int status) {
        mTestStatus = status;
        // Complete sends the cached usable list and unregisters the callback; other states send a
        // null list and keep the callback registered.
        if (mCallBack != null) {
            if (mTestStatus == Status_Complete) {
                mCallBack.onStatusChanged(mTestStatus, mTestingProgress, TestNetCache.getUsableIdcs());
                mCallBack = null;
            } else {
                mCallBack.onStatusChanged(mTestStatus, mTestingProgress, null);
            }
        }
    }

    public boolean isUserIpChanged() {
        // Once true in memory, the flag stays true until setUserIpChanged(false). While false, the
        // stored value is reread, and a missing value counts as changed.
        if (!mIsUserIpChanged) {
            String str = TestNetCache.getString("UserIpChangedFlag_Key");
            mIsUserIpChanged = TextUtils.isEmpty(str) || "1".equals(str);
        }
        return mIsUserIpChanged;
    }

    public void setUserIpChanged(boolean isChanged) {
        mIsUserIpChanged = isChanged;
        // Keeps memory and storage in step by storing "1" or "0".
        TestNetCache.putString("UserIpChangedFlag_Key", isChanged ? "1" : "0");
    }

    private String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    private void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void init() {
        // Seeds default thresholds only when none are stored, with a cap of five usable nodes;
        // thresholds from the server later overwrite them in selectGoodIdc.
        if (TestNetCache.getDelayThreshold() == null) {
            TestDelayServerData.Extra extra = new TestDelayServerData.Extra();
            TestDelayServerData.Level delayLevel = new TestDelayServerData.Level(30, 40, 67);
            TestDelayServerData.Level netWorkLevel = new TestDelayServerData.Level(0, 0, 65);
            extra.setDelay_param(delayLevel);
            extra.setNetWork_param(netWorkLevel);
            extra.setMax_idc(5);
            TestNetCache.saveDelayThreshold(extra);
        }
    }
}
