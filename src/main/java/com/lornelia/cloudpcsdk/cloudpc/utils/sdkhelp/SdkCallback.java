/*
 * Callback contract for the deprecated helper; it reports a status code, a message and a Profile,
 * and the helper's own argument failures use Status_Faild with a null profile.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import com.lornelia.cloudpcsdk.cloudpc.bean.Profile;

public interface SdkCallback {
    int Status_Success = 101;
    int Status_Faild = 102;
    int Status_NotRegister = 103;

    void onResult(int status, String msg, Profile profile);
}
