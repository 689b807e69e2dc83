/*
 * Receives the result of a user data request: the parsed result on success, a failure log
 * otherwise.
 */
package com.lornelia.cloudpcsdk.cloudpc.callback;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;

/**
 * 用户数据接口返回调用
 */
public interface UserDataCallback {

    void onSuccess(SimpleResult result);

    void onFailure(DLFailLog result);
}
