/*
 * Groups the callback interfaces through which the cloud PC SDK hands asynchronous results back to
 * the host app. Each interface has a single onResult method, so it can be supplied as an anonymous
 * class or a lambda. Several interfaces also carry int status constants that the matching onResult
 * status or flag argument is compared against. The same number can mean different things in
 * different interfaces, so compare only against constants of the interface that delivered it.
 * @Keep on the class and its methods keeps these names intact under code shrinking, so host code
 * compiled against them still resolves.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.callback;

import android.support.annotation.Keep;

import com.lornelia.cloudpcsdk.cloudpc.bean.MultipleServiceStatus;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServicePrice;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;

import java.util.List;

@Keep
public class DLPcCallBack {
    /**
     * description 获取服务价格的回调
     */
    public interface PriceCallBack{
        /**
         * Despite its name, the second parameter carries the ServicePrice result.
         */
        @Keep
        void onResult(boolean isSuccess,ServicePrice PriceCallBack);
    }
    /**
     * description 退出服务的回调
     */
    public interface ExitServiceCallBack{
        @Keep
        void onResult(boolean isSuccess,String msg);
    }
    /**
     * description 重启云电脑是否成功
     */
    public interface RestartCallBack{
        @Keep
        void onResult(boolean isSuccess, String msg);
    }
    /**
     * description 获取多服务连线状态信息
     */
    public interface MultipleServiceStatusCallBack{
        @Keep
        void onResult(boolean Success, List<MultipleServiceStatus.DataBean> data);
    }
    /**
     * description 更新回调
     */
    public interface UpdateCallBack{
        @Keep
        void onResult(boolean Success,String msg);
    }
    /**
     * description 消耗确认回调
     */
    public interface ConsumeConfirmCallback{
        @Keep
        void onResult(boolean Success,Object data);
    }
    /**
     * description 获取使用状态的回调
     */
    public interface ServiceUseStatusCallback{
        @Keep
        void onResult(int status, String data);
        /**
         * Interface fields are implicitly public static final. The network timeout here is 102,
         * while ConnectServiceCallBack uses 221 for its timeout, so the two codes are not
         * interchangeable.
         */
        int STATUS_UNKNOWN = 0;
        /**
         * 正在使用
         */
        int STATUS_USING = 100;
        /**
         * 未使用
         */
        int STATUS_UNUSED = 101;
        /**
         * 网络超时
         */
        int STATUS_NETWORK_TIMEOUT = 102;
    }
    /**
     * description 连接结果的回调
     */
    public interface ConnectServiceCallBack {
        @Keep
        void onResult(boolean isSuccess, int status, String msg);
        /**
         * Connection statuses lie between 200 and 270. Both 240 and 241 carry the same queueing
         * description, so a handler that treats queueing as one state has to check both values,
         * plus 242 for queue success.
         */
        int STATUS_CONNECT_NEED_SPEED = 250;
        /**
         * 连接成功
         */
        int STATUS_CONNECT_SUCCESS = 200;
        /**
         * token 过期
         */
        int STATUS_CONNECT_TOKEN_EXPIRE = 230;
        /**
         * 排队中
         */
        int STATUS_CONNECT_WAIT = 240;
        /**
         * 排队中
         */
        int STATUS_CONNECT_WAITING = 241;
        /**
         * 排队成功
         */
        int STATUS_CONNECT_WAIT_SUCCESS = 242;
        /**
         * 网络请求超时
         */
        int STATUS_NETWORK_TIMEOUT = 221;
        /**
         *  余额不足
         */
        int STATUS_NO_BLANCE = 210;
        /**
         * 无资源
         */
        int STATUS_NO_RESOURE = 260;

        /**
         * These two have no description of their own, like STATUS_CONNECT_NEED_SPEED, so only
         * their names describe them.
         */
        int STATUS_SERVER_BUSY = 220;
        int STATUS_CONNECT_OTHER = 270;
    }

    /**
     * description 简单结果回调
     */
    public interface SimpleCallback {
        @Keep
        void onResult(boolean isSuccess, String msg);
    }

    /**
     * description 登录结果的回调
     */
    public interface LoginCallBack {
        @Keep
        void onResult(boolean isSuccess, String msg);
    }

    /**
     * description 通知合作方开通VIP
     */
    public interface OpenPartnerVipCallBack{
        @Keep
        void onResult( boolean isSuccess, String msg);
    }

    /**
     * description 通知合作方更新用户信息
     */
    public interface PartnerUserInfoCallBack{
        @Keep
        void onResult( boolean isUpdate, String msg,UserDetail userDetail);
    }

    /**
     * description 通用回调
     */
    public interface CommonCallBack {
        /**
         * Login codes reuse 200, the same value as ConnectServiceCallBack.STATUS_CONNECT_SUCCESS.
         * A flag received by onResult must be read against this interface's constants only.
         */
        int STATUS_LOGIN_SUCCESS = 200;
        int STATUS_LOGIN_FAIL = 201;
        int STATUS_HINT_LOGIN = 203;
        int STATUS_RECHARGE = 100;
        int STATUSS_UPDATE = 300;
        int STATUS_HINT_BIND_PHONE = 400;
        @Keep
        void onResult(int flag, String msg);
    }
}
