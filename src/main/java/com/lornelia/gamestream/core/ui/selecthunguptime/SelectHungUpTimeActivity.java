/*
 * Settings page that loads the user's hang-up setting on opening, marks the matching row and saves
 * each new choice right away. beans holds one row per label, indexed by type, and showSelected
 * pushes it to the adapter, while the custom row's tip is rebuilt from customMinutes. Loading
 * shows while a get or set request runs and is hidden in every callback, and pending requests are
 * cancelled on destroy.
 */
package com.lornelia.gamestream.core.ui.selecthunguptime;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lornelia.base.activity.BaseActivity;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.adapter.SelectHungUpTimeAdapter;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnGetTimeOffListener;
import com.lornelia.gamestream.core.api.listener.OnSetTimeOffListener;
import com.lornelia.gamestream.core.io.selecthunguptime.SelectHungUpTimeBean;
import com.lornelia.gamestream.core.io.sessionapp.GetTimeOffRes;
import com.lornelia.gamestream.core.io.sessionapp.SetTimeOffRes;
import com.lornelia.gamestream.core.ui.dialog.SelectCustomHungUpTimeDialog;
import com.lornelia.gamestream.core.utils.CommonUtils;
import com.lornelia.gamestream.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings page for the hang-up time of a user outside a session: how long the cloud PC stays
 * connected without input. Types 0..3 are 15, 30, 45 and 60 seconds (sent as type and value);
 * type 4 is a custom number of minutes picked in a dialog.
 */
public class SelectHungUpTimeActivity extends BaseActivity implements SelectHungUpTimeAdapter.OnItemClickListener {

    private static final String EXTRA_USER_NAME = "com.lornelia.gamestream.KEY_SELECT_HUT_USER_NAME";
    /**
     * Also the index of the custom row, so the label array needs at least five entries or
     * beans.get(4) fails.
     */
    private static final int TYPE_CUSTOM = 4;

    private String userName;
    private RecyclerView recyclerView;
    private View loadingView;
    private SelectHungUpTimeAdapter adapter;
    private final List<SelectHungUpTimeBean> beans = new ArrayList<>();
    /**
     * Zero until a custom value is loaded or picked; zero leaves the custom row without a tip.
     */
    private int customMinutes;
    private OnGetTimeOffListener getTimeOffListener;
    private OnSetTimeOffListener setTimeOffListener;

    public static void launchForSelectHUTActvity(Activity activity, String userName) {
        Intent intent = new Intent(activity, SelectHungUpTimeActivity.class);
        intent.putExtra(EXTRA_USER_NAME, userName);
        activity.startActivity(intent);
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dl_activity_select_hung_up_time;
    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_hung_up_time);
        loadingView = findViewById(R.id.pb_select_hung_up_time_loading);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        // An absent extra becomes an empty name, so requests never get null.
        if (userName == null) {
            userName = "";
        }
        String[] labels = getResources().getStringArray(R.array.dl_hung_up_time_options);
        for (String label : labels) {
            beans.add(new SelectHungUpTimeBean(label, "", false));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectHungUpTimeAdapter(this, recyclerView, this);
        recyclerView.setAdapter(adapter);
        // Listeners must exist before the request below, which is handed getTimeOffListener.
        createListeners();
        loadingView.setVisibility(View.VISIBLE);
        SiteApi.getInstance().getTimeOff("", userName, getTimeOffListener);
    }

    private void createListeners() {
        getTimeOffListener = new OnGetTimeOffListener() {
            @Override
            public void onGetTimeOffSuccess(GetTimeOffRes res) {
                loadingView.setVisibility(View.GONE);
                int selected = 0;
                // A failed response or a type outside 0..4 falls back to row 0, e.g. type 7
                // selects the first row.
                if (res != null && res.isSuccess() && res.getType() >= 0 && res.getType() <= TYPE_CUSTOM) {
                    selected = res.getType();
                    if (selected == TYPE_CUSTOM) {
                        // The value is kept only for the custom type, e.g. type 4 with value 90
                        // makes showSelected tip the custom row through getCustomTime with 90.
                        customMinutes = res.getValue();
                    }
                }
                showSelected(selected);
            }

            @Override
            public void onGetTimeOffFailed(DLFailLog failLog) {
                loadingView.setVisibility(View.GONE);
                // On a network failure the first row is marked even though nothing was read.
                showSelected(0);
                ToastUtil.getInstance().show(getString(R.string.dl_the_server_is_busy));
            }
        };
        setTimeOffListener = new OnSetTimeOffListener() {
            @Override
            public void onSetTimeOffSuccess(SetTimeOffRes res) {
                loadingView.setVisibility(View.GONE);
                // A success toasts the server message only when it has one; a failure prefers the
                // server message over the generic busy text.
                if (res != null && res.isSuccess()) {
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        ToastUtil.getInstance().show(res.getMsg());
                    }
                } else {
                    ToastUtil.getInstance().show(res != null && !TextUtils.isEmpty(res.getMsg())
                            ? res.getMsg() : getString(R.string.dl_the_server_is_busy));
                }
            }

            @Override
            public void onSetTimeOffFaild(DLFailLog failLog) {
                // The row chosen before the request stays marked; a failed save does not revert
                // it.
                loadingView.setVisibility(View.GONE);
                ToastUtil.getInstance().show(getString(R.string.dl_the_server_is_busy));
            }
        };
    }

    /**
     * Marks exactly the row at index and unmarks the rest; an index outside the list marks none.
     */
    private void showSelected(int index) {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelected(i == index);
        }
        updateCustomTip();
        adapter.setData(beans);
    }

    private void updateCustomTip() {
        // Swaps in a new bean with the same label and selection and a fresh tip.
        SelectHungUpTimeBean custom = beans.get(TYPE_CUSTOM);
        String tip = customMinutes > 0 ? CommonUtils.getCustomTime(this, customMinutes) : "";
        beans.set(TYPE_CUSTOM, new SelectHungUpTimeBean(custom.getContent(), tip, custom.isSelected()));
    }

    @Override
    public void onItemClick(final int position) {
        // Rows 0..3 save at once with value equal to type, e.g. tapping row 2 sends type 2 and
        // value 2.
        if (position < TYPE_CUSTOM) {
            showSelected(position);
            saveTimeOff(position, position);
            return;
        }
        // The dialog opens with the current custom minutes; nothing is saved until it returns a
        // value.
        new SelectCustomHungUpTimeDialog().showSelectCHUTDialog(getSupportFragmentManager(), customMinutes,
                new SelectCustomHungUpTimeDialog.OnSelectTimeListener() {
                    @Override
                    public void onValue(boolean cancelFlag, int time) {
                        if (cancelFlag) {
                            return;
                        }
                        // Zero or negative minutes only show a toast, and the old choice stays.
                        if (time <= 0) {
                            ToastUtil.getInstance().show(getString(R.string.dl_tip_time_zore));
                            return;
                        }
                        customMinutes = time;
                        showSelected(TYPE_CUSTOM);
                        updateCustomTip();
                        // Pushes the rebuilt custom bean to the adapter so its row shows the new
                        // tip.
                        adapter.notifyItem(TYPE_CUSTOM, beans.get(TYPE_CUSTOM));
                        // Custom saves send type 4 and the minutes, e.g. 90.
                        saveTimeOff(TYPE_CUSTOM, time);
                    }
                });
    }

    private void saveTimeOff(int type, int value) {
        loadingView.setVisibility(View.VISIBLE);
        // Both numbers go as strings; the set listener hides the loading view again.
        SiteApi.getInstance().setTimeOff("", userName, String.valueOf(type), String.valueOf(value), setTimeOffListener);
    }

    @Override
    protected void onDestroy() {
        if (getTimeOffListener != null) {
            // Requests are cancelled by each listener's toString() tag, and a listener never
            // created is skipped.
            SiteApi.getInstance().cancelRequestByTag(getTimeOffListener.toString());
        }
        if (setTimeOffListener != null) {
            SiteApi.getInstance().cancelRequestByTag(setTimeOffListener.toString());
        }
        super.onDestroy();
    }
}
