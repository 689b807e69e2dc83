/*
 * Loads the list of selectable servers, measures latency to them, and switches the account to a
 * chosen server. fetchServerList merges freshly fetched servers with latency values from
 * TestNetCache, shows them, and writes the list back to the cache. testDelay runs LatencyTester
 * over a list, reports each result to the view and a progress dialog, and on completion saves the
 * view's list into the cache. onCreate must run first because it creates the loading dialog the
 * requests use.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import android.text.TextUtils;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.server.ServerContract;
import com.lornelia.cloudpcsdk.cloudpc.utils.LatencyTester;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.NetDelayDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerSelectPresenter extends BasePresenter<ServerContract.ServerView> {
    private DlLoadingUtil loadingUtil;
    private NetDelayDialog progressDialog;
    private LatencyTester delayTester;


    /**
     * The only signed parameter is the stored user name, which falls back to an empty string. auth
     * is the MD5 of the signature and is added after signing.
     */
    public void fetchServerList() {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        loadingUtil.show();
        RetrofitUtil.createApi().getServerList(params).enqueue(new Callback<TestDelayServerData>() {
            @Override
            public void onResponse(Call<TestDelayServerData> call, Response<TestDelayServerData> response) {
                loadingUtil.dismiss();
                String msg;
                if (response.isSuccessful() && response.body() != null) {
                    TestDelayServerData body = response.body();
                    if (body.isSuccess()) {
                        // On success, control passes to handleData, which shows the list itself,
                        // so the error toast below is skipped.
                        handleData(body);
                        return;
                    }
                    msg = body.getMsg();
                } else {
                    msg = getString(R.string.dl_server_err);
                }
                mView.showToast(msg);
            }

            @Override
            public void onFailure(Call<TestDelayServerData> call, Throwable t) {
                loadingUtil.dismiss();
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    // 用缓存中的延迟结果补全新获取的服务器列表
    private void handleData(TestDelayServerData body) {
        // A successful response with null data shows nothing and leaves the cache untouched.
        if (body.getData() == null) return;
        TestDelayServerData netCache = TestNetCache.getTestDelayData();
        if (netCache != null && netCache.getData() != null) {
            // Servers without an id are not matched and keep whatever delay they arrived with.
            for (TestServerInfo info : body.getData()) {
                if (info == null || TextUtils.isEmpty(info.getId())) continue;
                // Walking the cache backwards lets a matched entry be removed by index without
                // shifting the entries not yet visited. Removing it also stops one cached result
                // from being copied onto two new servers with the same id. If the cache holds
                // duplicates, the one with the highest index wins.
                for (int i = netCache.getData().size() - 1; i >= 0; i--) {
                    TestServerInfo info1 = netCache.getData().get(i);
                    if (info1 == null) continue;
                    if (info.getId().equals(info1.getId())) {
                        info.setDelay(info1.getDelay());
                        netCache.getData().remove(i);
                        break;
                    }
                }
            }
        }
        mView.showDelayResult(body);
        // The cache is replaced by the new list, so cached servers missing from the response are
        // dropped.
        TestNetCache.saveTestDelayData(body);
    }

    // 切换服务器
    public void changeServer2(final TestServerInfo info) {
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }
        if (info == null) {
            mView.showToast(getString(R.string.dl_change_server_err));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("idc_id", info.getId());
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        loadingUtil.show();
        RetrofitUtil.createApi().changeServer(params).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                loadingUtil.dismiss();
                String msg;
                // Every failure, whether an HTTP error, an empty body or a body reporting failure,
                // gets the same error message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // showToast2 receives the chosen server id before the general success toast.
                    mView.showToast2(info.getId());
                    msg = getString(R.string.dl_change_server_succ);
                } else {
                    msg = getString(R.string.dl_change_server_err);
                }
                mView.showToast(msg);
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                loadingUtil.dismiss();
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadingUtil = DlLoadingUtil.generate(mView.getContext());
    }

    public void testDelay(List<TestServerInfo> servers) {
        // A null or empty list does nothing, and no dialog is shown.
        if (servers == null || servers.size() == 0) return;
        final int total = servers.size();
        // The tester and dialog are created once and reused by later calls. Each call replaces the
        // server list and the listener, so the count restarts at 0.
        if (delayTester == null) {
            delayTester = new LatencyTester();
            progressDialog = new NetDelayDialog(mView.getContext());
        }
        delayTester.setServers(servers);
        delayTester.setListener(new LatencyTester.ResultListener() {
            int count = 0;

            @Override
            public void onResult(TestServerInfo server) {
                if (server == null) return;
                LogUtil.log("ming", "delay" + server.getDelay());
                count++;
                // Integer division makes the step 100 / total. With 3 servers, progress goes 33,
                // 66, 99 and never reaches 100, so count == total is what ends the run. With more
                // than 100 servers the step is 0 and the bar stays at 0.
                int duration = (100 / total) * count;
                progressDialog.setProgress(duration);
                mView.updateServerState(server.getId(), server.getDelay());
                if (duration == 100 || count == total) {
                    progressDialog.dismiss();
                    // Completion only updates an existing cache entry with the view's current
                    // list. If nothing is cached yet, the results are not saved.
                    TestDelayServerData testNetCache = TestNetCache.getTestDelayData();
                    if (testNetCache != null) {
                        testNetCache.setData(mView.getServerList());
                        TestNetCache.saveTestDelayData(testNetCache);
                    }
                    mView.hideProgress();
                }
            }
        });
        delayTester.startTests();
        progressDialog.show();
    }
}
