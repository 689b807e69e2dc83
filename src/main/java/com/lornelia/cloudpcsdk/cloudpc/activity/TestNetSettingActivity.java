/*
 * Shows a settings list to switch automatic line selection, open the network delay test page when
 * manual selection is active, and open the hang-up time picker. The activity handles row taps,
 * while the inner adapter binds rows by index and handles the mode checkbox. Tapping the checkbox
 * leaves it unchanged and opens a HintDialog; a result of 2 sends a signed request, and only a
 * successful reply updates UserSession and rebinds the list. Every outcome of that request ends in
 * a single toast, which is skipped when the message is empty.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;
import com.lornelia.gamestream.core.ui.selecthunguptime.SelectHungUpTimeActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestNetSettingActivity extends BActivity implements AdapterView.OnItemClickListener {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_testnetsetting);

        listView = (ListView) findViewById(R.id.settingAct_listView);
        listView.setAdapter(new TestNetSettingAdapter(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 opens the delay test page only in manual mode, matching the arrow that
        // bindView shows only in that mode; position 2 opens the hang-up time picker.
        if (position == 1) {
            if (!UserSession.isAutoSelectIdc()) {//非自动选择线路方式，进入测试页面
                DLPcProviderApi.getInstance().toTestNetDelayPage(getContext());
            }
        } else if (position == 2) {
            // The user name falls back to an empty string when no UserPhoneNum preference exists.
            String userName = (String) PrefsHelper.get(getContext(),"UserPhoneNum","");
            SelectHungUpTimeActivity.launchForSelectHUTActvity(((Activity) getContext()), userName);
        }
    }

    /**
     * Adapter over the labels of the dl_testnetsetting_name array; it binds rows by position and
     * owns the speed mode request and its loading indicator.
     */
    class TestNetSettingAdapter extends BaseViewHolderAdapter<String> {
        private final DlLoadingUtil loadingUtil;

        public TestNetSettingAdapter(Context context) {
            super(context, R.layout.dl_view_testnetsetting_item);
            loadingUtil = DlLoadingUtil.generate(context);
            replaceItems(Arrays.asList(getResources().getStringArray(R.array.dl_testnetsetting_name)));
        }

        @Override
        public void bindView(ViewHolder holder, String item, int position) {
            holder.getTextView(R.id.settingAct_item_name).setText(item);
            ImageView openImage = holder.getImageView(R.id.settingAct_item_open);
            TextView rightDes = holder.getTextView(R.id.settingAct_item_description);
            CheckBox cmp = (CheckBox) holder.getCompoundButton(R.id.settingAct_item_checkBox);
            TextView des = holder.getTextView(R.id.settingAct_item_rightDescription);

            // Defaults are reset on each bind because row views are recycled; only position 0 then
            // shows the checkbox and only position 1 the mode text.
            cmp.setVisibility(View.GONE);
            openImage.setVisibility(View.VISIBLE);
            rightDes.setVisibility(View.GONE);
            des.setVisibility(View.GONE);
            switch (position) {
                case 0: //自动选择ip
                    rightDes.setVisibility(View.VISIBLE);
                    rightDes.setText(getString2(R.string.dl_autoSelectIdc_des));
                    openImage.setVisibility(View.GONE);
                    des.setVisibility(View.GONE);
                    cmp.setVisibility(View.VISIBLE);
                    cmp.setChecked(UserSession.isAutoSelectIdc());
                    // A new listener is set on each bind of position 0; other positions keep
                    // whatever listener a recycled checkbox had, but their checkbox is hidden.
                    cmp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CheckBox) v).setChecked(UserSession.isAutoSelectIdc()); //强制恢复到原始状态，真实的切换则由弹窗提供
                            // The dialog is built once and reused; its content is rewritten on
                            // every click to match the switch away from the current mode.
                            if (hintDialog == null) {
                                hintDialog = new HintDialog(getOuterActivity());
                                hintDialog.setListener(new HintDialog.OnHintResultListener() {
                                    @Override
                                    public void onResult(int result) {
                                        if (result == 2) {
                                            // Requests the opposite of the current mode;
                                            // UserSession changes only after the server confirms.
                                            setSpeedMode(!UserSession.isAutoSelectIdc());
                                        }
                                    }
                                });
                            }
                            String content;
                            // For example, with automatic selection on, the dialog proposes
                            // turning it off.
                            if (UserSession.isAutoSelectIdc()) {
                                content = getString2(R.string.dl_set_unAutoSelectIdc);
                            } else {
                                content = getString2(R.string.dl_set_autoSelectIdc);
                            }
                            hintDialog.setContent(content);
                            hintDialog.show();
                        }
                    });
                    break;
                case 1: //选择ip
                    des.setVisibility(View.VISIBLE);
                    // The arrow appears only in manual mode, the only mode in which tapping this
                    // row opens the test page.
                    if (UserSession.isAutoSelectIdc()) {
                        des.setText(getString2(R.string.dl_auto));
                        openImage.setVisibility(View.GONE);
                    } else {
                        des.setText(getString2(R.string.dl_unAuto));
                        openImage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        private void showToast(String msg) {
            // Null or empty messages are dropped, so a failed reply that carries no message shows
            // no toast.
            if (TextUtils.isEmpty(msg)) return;
            Toast.makeText(getContext2(), msg, Toast.LENGTH_SHORT).show();
        }

        /**
         * speed_mode is "2" when autoSelect is true and "1" otherwise; auth is the MD5 of the
         * signature over the two keys already in the map, so it must be added last.
         */
        private void setSpeedMode(boolean autoSelect) {
            // The indicator is dismissed in both callbacks before any toast is shown.
            loadingUtil.show();
            Map<String, String> params = new HashMap<>(3);
            params.put("uname", (String) PrefsHelper.get(getContext2(),"UserPhoneNum",""));
            params.put("speed_mode", autoSelect ? "2" : "1");
            params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
            RetrofitUtil.createApi().setSelectIdcMode(params)
                    .enqueue(new Callback<SimpleResult>() {
                        @Override
                        public void onFailure(Call<SimpleResult> call, Throwable t) {
                            loadingUtil.dismiss();
                            showToast(getString2(R.string.dl_net_timeOut));
                        }

                        @Override
                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                            loadingUtil.dismiss();
                            String showText;
                            // Picks one message: the server's text when the body reports failure,
                            // a success text after storing the mode and rebinding, or a generic
                            // server error for a non-2xx status or an empty body.
                            if (response.isSuccessful() && response.body() != null) {
                                if (!response.body().isSuccess()) {
                                    showText = response.body().getMsg();
                                } else {
                                    UserSession.setAutoSelectIdc(autoSelect);
                                    // Rebinding refreshes both the checkbox on row 0 and the mode
                                    // text on row 1 from the updated session.
                                    notifyDataSetChanged();
                                    showText = getString2(R.string.dl_setting_succ);
                                }
                            } else {
                                showText = getString2(R.string.dl_server_err);
                            }
                            showToast(showText);
                        }
                    });
        }

        /**
         * Null until the first checkbox click creates it.
         */
        private HintDialog hintDialog;

        /**
         * Gives the anonymous listeners the enclosing activity, used as the dialog's context.
         */
        final TestNetSettingActivity getOuterActivity() {
            return TestNetSettingActivity.this;
        }
    }
}
