/*
 * Contract for the loading indicator that DlLoadingUtil shows and dismisses.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.loading;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface ILoading {
    void dismiss();

    boolean isShowing();

    void show(Context context);
}
