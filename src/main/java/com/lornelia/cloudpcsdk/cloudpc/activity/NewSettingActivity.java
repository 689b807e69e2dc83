/*
 * Shows a settings list whose rows toggle automatic line selection (UserSession's auto-select-IDC
 * mode), open the manual server test page, open the hang-up time picker and, below Android 8.0,
 * toggle a stored root flag. The activity handles row taps, while the inner adapter binds each row
 * by position and owns the checkbox handlers. A checkbox tap never changes state by itself: it
 * opens a HintDialog, and only a dialog result of 2 goes on to a signed server request (speed
 * mode) or a local save plus a report (root). After the speed mode request succeeds, UserSession
 * is updated and the list rebinds, so every row reflects the new mode.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.AppVersionUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;
import com.lornelia.gamestream.core.ui.selecthunguptime.SelectHungUpTimeActivity;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSettingActivity extends BActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private TextView howToRootText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_new_setting);

        listView = (ListView) findViewById(R.id.settingAct_listView);
        howToRootText = (TextView) findViewById(R.id.settingAct_howToRoot);
        // The adapter loads its own item labels in its constructor, so the list is filled as soon
        // as it is attached.
        listView.setAdapter(new SettingItemAdapter(this));
        listView.setOnItemClickListener(this);
        howToRootText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        howToRootText.getPaint().setAntiAlias(true); //抗锯齿
        howToRootText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions 1 and 2 react to row taps; the automatic-selection and root rows are
        // driven by their checkboxes, whose listeners are attached in bindView.
        if (position == 1) {
            if (!UserSession.isAutoSelectIdc()) {//非自动选择线路方式，进入测试页面
                startActivity(new Intent(getContext(), TestServerListActivity.class));
            }
        } else if (position == 2) {

            // The user name comes from stored preferences under UserPhoneNum and falls back to an
            // empty string if nothing was saved.
            String userName = (String) PrefsHelper.get(getContext(),"UserPhoneNum","");
            // getContext() is cast to Activity, so it must return this activity for the launch to
            // work.
            SelectHungUpTimeActivity.launchForSelectHUTActvity(((Activity) getContext()), userName);
        }
    }

    /**
     * Adapter over the setting labels; it binds each row by its index and performs the network
     * calls that row actions trigger, sharing one loading indicator across them.
     */
    class SettingItemAdapter extends BaseViewHolderAdapter<String> {
        private final DlLoadingUtil loadingUtil;
        /**
         * In-memory copy of the stored root flag, read once at construction and kept in step with
         * storage by saveRootState.
         */
        private boolean rootEnabled;

        public SettingItemAdapter(Context context) {
            super(context, R.layout.dl_view_setting_item);
            loadingUtil = DlLoadingUtil.generate(context);
            rootEnabled = isRootEnabled();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//8.0以上系统隐藏root设置
                ArrayList<String> list=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dl_setting_name)));
                // Entries whose label contains "Root" are dropped, so any later entries move up
                // one index, which shifts the positions seen by bindView and onItemClick.
                for(int i=0;i<list.size();i++){
                    if(list.get(i).contains("Root")){
                        list.remove(i);
                    }
                }
                replaceItems(list);
            }else{
                replaceItems(Arrays.asList(getResources().getStringArray(R.array.dl_setting_name)));
            }

        }

        /**
         * Reads the persisted flag, defaulting to false when the key has never been written.
         */
        private boolean isRootEnabled() {
                return SPController.getInstance().getBooleanValue("key_whether_the_device_is_root",false);
        }

        /**
         * The field is updated before persisting so that reportRootSwitch, called right after,
         * sends the new value.
         */
        private void saveRootState(boolean enabled) {
            rootEnabled = enabled;
            SPController.getInstance().setBooleanValue("key_whether_the_device_is_root",enabled);
        }

        @Override
        public void bindView(ViewHolder holder, String item, int position) {
            holder.getTextView(R.id.settingAct_item_name).setText(item);
            ImageView openImage = holder.getImageView(R.id.settingAct_item_open);
            TextView rightDes = holder.getTextView(R.id.settingAct_item_description);
            CheckBox cmp = (CheckBox) holder.getCompoundButton(R.id.settingAct_item_checkBox);
            TextView des = holder.getTextView(R.id.settingAct_item_rightDescription);

            // Every child view is reset to a default visibility first because row views are
            // recycled; each case then shows only what it needs.
            cmp.setVisibility(View.GONE);
            openImage.setVisibility(View.VISIBLE);
            rightDes.setVisibility(View.GONE);
            des.setVisibility(View.GONE);
            // Assigned only in cases 0 and 3, the two branches that break out of the switch and
            // reach setOnClickListener at the end.
            View.OnClickListener listener;
            // Case 1, case 2 and any unlisted position return early and attach no checkbox
            // listener; their checkbox stays hidden by the reset above.
            switch (position) {
                case 0: //自动选择ip
                    rightDes.setVisibility(View.VISIBLE);
                    rightDes.setText(getString2(R.string.dl_autoSelectIdc_des));
                    openImage.setVisibility(View.GONE);
                    des.setVisibility(View.GONE);
                    cmp.setVisibility(View.VISIBLE);
                    cmp.setChecked(UserSession.isAutoSelectIdc());
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CheckBox) v).setChecked(UserSession.isAutoSelectIdc()); //强制恢复到原始状态，真实的切换则由弹窗提供
                            // The dialog is created once per adapter and reused; its text is
                            // rewritten on every click to describe the switch away from the
                            // current mode.
                            if (hintDialog == null) {
                                hintDialog = new HintDialog(getOuterActivity());
                                hintDialog.setListener(new HintDialog.OnHintResultListener() {
                                    @Override
                                    public void onResult(int result) {
                                        if (result == 2) {
                                            // Requests the opposite of the current mode;
                                            // UserSession itself changes only once the server
                                            // accepts it in setSpeedMode.
                                            setSpeedMode(!UserSession.isAutoSelectIdc());
                                        }
                                    }
                                });
                            }
                            String content;
                            // For example, with automatic selection on the prompt offers turning
                            // it off, and with it off the prompt offers turning it on.
                            if (UserSession.isAutoSelectIdc()) {
                                content = getString2(R.string.dl_set_unAutoSelectIdc);
                            } else {
                                content = getString2(R.string.dl_set_autoSelectIdc);
                            }
                            hintDialog.setContent(content);
                            hintDialog.show();
                        }
                    };
                    break;
                case 1: //选择ip
                    des.setVisibility(View.VISIBLE);
                    // The arrow appears only in manual mode, matching onItemClick, which opens the
                    // test page only then.
                    if (UserSession.isAutoSelectIdc()) {
                        des.setText(getString2(R.string.dl_auto));
                        openImage.setVisibility(View.GONE);
                    } else {
                        des.setText(getString2(R.string.dl_unAuto));
                        openImage.setVisibility(View.VISIBLE);
                    }
                    return;
                case 2: //挂机时间
                    return;
                case 3: //设置root
                    rightDes.setVisibility(View.VISIBLE);
                    rightDes.setText(getString2(R.string.dl_hint_rootDescript));
                    openImage.setVisibility(View.GONE);
                    des.setVisibility(View.GONE);
                    cmp.setVisibility(View.VISIBLE);
                    cmp.setChecked(rootEnabled);
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turning root off takes effect at once without a prompt; turning it
                            // on first reverts the checkbox and asks for confirmation.
                            if (rootEnabled) {
                                saveRootState(!rootEnabled);
                                reportRootSwitch();
                            } else {
                                ((CheckBox) v).setChecked(rootEnabled);
                                HintDialog hintDialog = new HintDialog(NewSettingActivity.this);
                                hintDialog.setListener(new HintDialog.OnHintResultListener() {
                                    @Override
                                    public void onResult(int result) {
                                        // On result 2 the checkbox is checked, the flag saved as
                                        // true and the new state reported, in that order so the
                                        // report carries the saved value.
                                        if (result == 2) {
                                            ((CheckBox) v).setChecked(!rootEnabled);
                                            saveRootState(!rootEnabled);
                                            reportRootSwitch();
                                        }
                                    }
                                });
                                hintDialog.setContent(getString2(R.string.dl_hint_root_danger));
                                hintDialog.show();
                            }
                        }
                    };
                    break;
                default:
                    return;
            }
            // Attaches the handler built in case 0 or 3, replacing any handler the recycled
            // checkbox carried from an earlier row.
            cmp.setOnClickListener(listener);
        }

        /**
         * Reports the current root state with device and app details; rootEnabled must already
         * hold the new value, giving root_mode "1" when on and "2" when off.
         */
        private void reportRootSwitch() {
            Map<String, String> params = new HashMap<>(6);
            params.put("uname", (String) PrefsHelper.get(NewSettingActivity.this, "UserPhoneNum",""));
            params.put("machine_model", Build.MODEL);
            params.put("android_version", Build.VERSION.RELEASE);
            params.put("client_version", "" + AppVersionUtil.getVersionCode(NewSettingActivity.this, NewSettingActivity.this.getPackageName()));
            params.put("root_mode", rootEnabled ? "1" : "2");
            // The signature is computed over the map after the five other keys are in, so auth
            // covers all of them but not itself; it must stay the last put.
            params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

            RetrofitUtil.createLogApi().rootSwitchsClicked(params)
                    .enqueue(new Callback<SimpleResult>() {
                        @Override
                        public void onFailure(Call<SimpleResult> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {

                        }
                    });
        }

        /**
         * Asks the server to set the line selection mode, sending speed_mode "2" for automatic and
         * "1" for manual, so autoSelect true gives "2".
         */
        private void setSpeedMode(boolean autoSelect) {
            // The loading indicator shown here is dismissed in both callbacks before any toast
            // appears.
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
                            getOuterActivity().showToast(getString2(R.string.dl_net_timeOut));
                        }

                        @Override
                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                            loadingUtil.dismiss();
                            String showText;
                            // Three outcomes: a 2xx reply whose body reports failure shows the
                            // server's message; a successful body stores the mode locally and
                            // rebinds every row; any other status or an empty body shows a generic
                            // server error.
                            if (response.isSuccessful() && response.body() != null) {
                                if (!response.body().isSuccess()) {
                                    showText = response.body().getMsg();
                                    NewSettingActivity.this.showToast(showText);
                                } else {
                                    // The session changes only after confirmation, so the checkbox
                                    // that was forced back on click is now rebound to the new
                                    // state by notifyDataSetChanged.
                                    UserSession.setAutoSelectIdc(autoSelect);
                                    notifyDataSetChanged();
                                    showText = getString2(R.string.dl_setting_succ);
                                    getOuterActivity().showToast(showText);
                                }
                            } else {
                                getOuterActivity().showToast(getString2(R.string.dl_server_err));
                            }
                        }
                    });
        }

        /**
         * Null until the first click on the position 0 checkbox creates it; reused for every later
         * click.
         */
        private HintDialog hintDialog;

        /**
         * Lets the anonymous listeners and callbacks reach the enclosing activity for dialogs and
         * toasts.
         */
        final NewSettingActivity getOuterActivity() {
            return NewSettingActivity.this;
        }


    }
}
