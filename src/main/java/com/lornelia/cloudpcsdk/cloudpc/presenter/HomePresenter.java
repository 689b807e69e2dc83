/*
 * Loads home-screen data and pushes it to the home view. Member checks come from UserSession and
 * the account name from the UserPhoneNum preference. Each request is signed by hashing
 * RequestSigner's output over its parameters. Both network calls run through Retrofit's enqueue,
 * so their callbacks can reach the view in either order, and only after finishRefresh has already
 * been called.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.iview.Contract;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 云电脑首页：用户详情与使用时长来自服务器；常用与推荐服务在本 SDK 的接口里没有来源，
 * 只通知视图刷新结束
 */
public class HomePresenter extends BasePresenter<Contract.IHomeActivityView> {

    private String getUname() {
        // Falls back to an empty string when the preference was never written, so requests go out
        // with an empty account rather than null.
        return (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", "");
    }

    public void requestAllData() {
        // finishRefresh fires synchronously here, before either network reply arrives.
        getOfenUsedService();
        getUserDetailInfo();
        getUsedTimeLen();
    }

    public void requestHomeData() {
        getOfenUsedService();
    }

    public void requestServiceData() {
        mView.finishRefresh();
    }

    public void getOfenUsedService() {
        mView.finishRefresh();
    }

    /**
     * 游客不请求，视图显示未登录状态
     */
    public void getUserDetailInfo() {
        // The literal is on the left, so a null user type counts as a guest instead of throwing.
        if (!"member".equals(UserSession.getUserType())) {
            mView.setUserDetailInfo(null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", getUname());
        params.put("token", PartnerDataStore.getToken());
        // auth is added last, so the map being signed holds only account and token.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        RetrofitUtil.createYunApi().getDetailInfo(params).enqueue(new Callback<ApiResponse<CheckUserData>>() {
            @Override
            public void onResponse(Call<ApiResponse<CheckUserData>> call, Response<ApiResponse<CheckUserData>> response) {
                ApiResponse<CheckUserData> body = response.body();
                if (body != null && body.isSuccess()) {
                    mView.setUserDetailInfo(body.getData());
                } else {
                    mView.setUserDetailInfo(null);
                    // A null body, as Retrofit gives for an error HTTP status, shows the generic
                    // server-error text; otherwise the server's own message is shown.
                    mView.showToast(body != null ? body.getMsg() : getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CheckUserData>> call, Throwable t) {
                mView.setUserDetailInfo(null);
                // Any transport failure, not only a timeout, shows the time-out text.
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    public void getUsedTimeLen() {
        if (!"member".equals(UserSession.getUserType())) {
            mView.setUsedTimeLen(null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uname", getUname());
        // Signed over uname alone, since it is the only entry when auth is computed; this call
        // goes through createApi, not the createYunApi used for details.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        RetrofitUtil.createApi().getUsedTime(params).enqueue(new Callback<UsedTimeLen>() {
            @Override
            public void onResponse(Call<UsedTimeLen> call, Response<UsedTimeLen> response) {
                UsedTimeLen body = response.body();
                // Errors are silent here: a missing or unsuccessful body clears the usage view
                // with null and shows no toast.
                mView.setUsedTimeLen(body != null && body.isSuccess() ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<UsedTimeLen> call, Throwable t) {
                mView.setUsedTimeLen(null);
            }
        });
    }
}
