/*
 * Runs a slide-to-unlock check gated by a server token. requestImgCode shows a loading indicator
 * and asks the server for an image code. Only when the response body reports success does it store
 * the body's msg as the token and show the dialog; otherwise a toast appears and the dialog stays
 * hidden. A successful slide closes the dialog and passes the token to the listener, while a
 * failed slide reports false and leaves the dialog open.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.view.SlidingLockView;
import com.lornelia.gamestream.core.computers.IdentityManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationDialog extends BaseDialog {
    private SlidingLockView lockView;

    private DlLoadingUtil loadingUtil;

    private OnVerifyListener listener;

    private String token;
    public VerificationDialog(Context context) {
        super(context, R.layout.dl_dialog_verification);
        setCloseVisible(false);
        setTitleVisible(false);
        setSize(669, 363);

        lockView = (SlidingLockView) findView(R.id.dialog_sliding_lock_view);
        lockView.setOnOpenLockListener(new SlidingLockView.OnOpenLockListener() {
            @Override
            public void onUnlock(boolean success) {
                // A failed slide leaves the dialog showing, so the user can slide again.
                if(success) {
                    onUnlocked();
                } else {
                    if(listener != null) {
                        listener.onVerified(false,null);
                    }
                }
            }
        });
    }
    private void onUnlocked() {
        // Waits 500 ms on the lock view's thread, then closes and reports true with the token from
        // the latest successful request.
        lockView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if(listener != null) {
                    listener.onVerified(true, token);
                }
            }
        }, 500);
    }

    public void requestImgCode() {
        // Created once and reused for later requests.
        if(loadingUtil == null) {
            loadingUtil = DlLoadingUtil.generate(getContext());
        }
        loadingUtil.show();

        String imgType = "reg";
        // The request carries type "reg", the current time in milliseconds as a string, and the id
        // from IdentityManager.getUniqueId.
        long timestamp = System.currentTimeMillis();
        String guid = IdentityManager.getUniqueId();
        RetrofitUtil.createYunApi().getImgCode(imgType, "" + timestamp, guid).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                loadingUtil.dismiss();

                if(!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    showToast(getString3(R.string.dl_server_err));
                    return;
                }
                token = response.body().getMsg();
                show();
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                loadingUtil.dismiss();
                showToast(getString3(R.string.dl_net_timeOut));
            }
        });
    }

    public void setListener(OnVerifyListener listener){
        this.listener = listener;
    }

    public void showToast(String msg) {
        if(TextUtils.isEmpty(msg)) return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the lock after closing, so the next show starts locked.
        lockView.reset();
    }

    public interface OnVerifyListener {
        void onVerified(boolean success, String clientCode);
    }
}
