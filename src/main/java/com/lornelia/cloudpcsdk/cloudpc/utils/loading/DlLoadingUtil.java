/*
 * Keeps one loading indicator in static fields shared by all callers. generate binds it to a
 * context, init swaps in a custom ILoading, and show and dismiss drive whichever one is current.
 * show builds its DefaultLoading from the context last passed to generate.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.loading;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;

@Keep
public class DlLoadingUtil {
    private static DlLoadingUtil mLoadingUtil;
    private static Context mContext;
    private static String TAG = "DlLoadingUtil";
    private static ILoading mILoading;

    private DlLoadingUtil() {

    }

    public static DlLoadingUtil generate(Context context) {
        // A DefaultLoading is tied to its dialog's context, so on a new context it is dismissed
        // and dropped to be rebuilt below. A custom ILoading from init is kept.
        if (context != mContext && mILoading instanceof DefaultLoading) {
            mILoading.dismiss();
            mILoading = null;
        }
        mContext = context;
        if (DLConfig.getInstance().isDebugLog()) {
            Log.e(TAG, context.getClass().getSimpleName() + "" + context.toString());
        }

        if (mILoading == null) {
            mILoading = new DefaultLoading(context);
        }

        if(mLoadingUtil==null) {
            mLoadingUtil = new DlLoadingUtil();
        }
        return mLoadingUtil;
    }

    /**
     * Replaces the current loading implementation, dismissing the previous one
     *
     * @param iLoading the loading implementation to use
     */
    public static void init(ILoading iLoading) {
        if (mILoading != null) {
            mILoading.dismiss();
            mILoading = null;
        }
        mILoading = iLoading;
    }


    public  void dismiss() {
        if (mILoading != null) {
            mILoading.dismiss();
            // Dropping the instance makes the next show build a DefaultLoading, so a custom
            // ILoading set by init lasts only until the first dismiss.
            mILoading = null;
        }
    }

    public  void show() {
        if (mILoading == null) {
            mILoading = new DefaultLoading(mContext);
        }
        mILoading.show(mContext);
    }

}
