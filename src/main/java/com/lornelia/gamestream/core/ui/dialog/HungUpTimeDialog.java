/*
 * Dialog that reads and changes a session's hang-up timeout through SiteApi, offering four preset
 * options plus a custom minute count chosen on a scroll picker. onResume shows the loading view
 * and fetches the current setting, and the returned type checks the matching radio button. The OK
 * button sends the chosen type back, and the dialog closes once the server reports success.
 * mStatus holds the selected type from 0 to 4, and isActive gates every network callback so that
 * replies arriving after pause or dismiss touch no views. Pending requests are cancelled by
 * listener tag on pause and dismiss, and the listeners are rebuilt on the next resume.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.dialog.FixedDialogFragment;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.base.util.SelectorDrawableUtil;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnGetTimeOffListener;
import com.lornelia.gamestream.core.api.listener.OnSetTimeOffListener;
import com.lornelia.gamestream.core.io.sessionapp.GetTimeOffRes;
import com.lornelia.gamestream.core.io.sessionapp.SetTimeOffRes;
import com.lornelia.gamestream.core.utils.CommonUtils;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.NumberScrollPickerView;

public class HungUpTimeDialog extends FixedDialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private LinearLayout loadingView;
    private RadioGroup timeOffGroup;
    private RadioButton fifteenSecondsButton;
    private RadioButton thirtySecondsButton;
    private RadioButton fortyFiveSecondsButton;
    private RadioButton sixtySecondsButton;
    private RadioButton customTimeButton;
    private TextView cancelView;
    private TextView okView;
    private NumberScrollPickerView minutePicker;
    /**
     * Selected timeout type: 0 to 3 for the presets and 4 for custom; it starts at 0, the first
     * preset.
     */
    private int mStatus = 0;
    private String sessionId;
    private String sessionToken;
    private OnGetTimeOffListener getTimeOffListener;
    private OnSetTimeOffListener setTimeOffListener;
    /**
     * True from showHungUpTimeDialog or onResume until onPause or dismiss; it blocks a second show
     * call and makes late callbacks return early.
     */
    private boolean isActive = false;

    // The first check of the custom option is skipped without opening the picker
    private boolean customChecked;
    /**
     * Set once the minute picker has been opened; OK with type 4 sends the picked minutes only if
     * this is true.
     */
    private boolean isFilled = false;

    /**
     * Runs from onCreateView, and again from onResume after cancelPendingRequests has nulled the
     * API listeners. The callbacks are then fresh objects, and their toString values tag the new
     * requests.
     */
    private void setupViews() {

        cancelView.setBackground(SelectorDrawableUtil.getBtnSelectorDrawable(getActivity(), 2,
                Color.parseColor("#ffffff"),Color.parseColor("#E3E3E3"),0));
        okView.setBackground(SelectorDrawableUtil.getBtnSelectorDrawable(getActivity(), 2,
                Color.parseColor("#ffffff"),Color.parseColor("#E3E3E3"),1));

        fifteenSecondsButton.setOnCheckedChangeListener(this);
        thirtySecondsButton.setOnCheckedChangeListener(this);
        fortyFiveSecondsButton.setOnCheckedChangeListener(this);
        sixtySecondsButton.setOnCheckedChangeListener(this);
        customTimeButton.setOnCheckedChangeListener(this);

        // Handles a user tap on the custom option. Because onCheckedChanged skips the first check,
        // this still opens the picker on that tap, and every later tap on an already checked
        // custom button reopens it.
        customTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customTimeButton.isChecked()) {
                    timeOffGroup.setVisibility(View.GONE);
                    isFilled = true;
                    minutePicker.startNumberScorllPickerView(0, 0);
                }
            }
        });

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        getTimeOffListener = new OnGetTimeOffListener() {
            @Override
            public void onGetTimeOffFailed(DLFailLog failLog) {
                if (!isActive) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                String errorMsg = getResources().getString(R.string.dl_the_server_is_busy);
                if (AppInfo.isDevelopMode()) {
                    // In develop mode the raw exception message replaces the generic busy text.
                    errorMsg = failLog.getThrowable().getMessage();
                }
                ToastUtil.getInstance().show(errorMsg);
            }

            @Override
            public void onGetTimeOffSuccess(GetTimeOffRes res) {
                if (!isActive) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                if (res != null && res.isSuccess()) {
                    // Checking the matching button runs onCheckedChanged, which updates mStatus;
                    // an unknown type checks nothing, and mStatus keeps its previous value.
                    switch (res.getType()) {
                        case 0:
                            fifteenSecondsButton.setChecked(true);
                            break;
                        case 1:
                            thirtySecondsButton.setChecked(true);
                            break;
                        case 2:
                            fortyFiveSecondsButton.setChecked(true);
                            break;
                        case 3:
                            sixtySecondsButton.setChecked(true);
                            break;
                        case 4:
                            // On the first load this is the custom button's first check, so
                            // onCheckedChanged hides the group and returns without opening the
                            // picker. The label then gets the stored value appended through
                            // CommonUtils.getCustomTime.
                            customTimeButton.setChecked(true);
                            customTimeButton.setText(getResources().getString(R.string.dl_hung_up_custom) +
                                    CommonUtils.getCustomTime(customTimeButton.getContext(), res.getValue()));
                            break;
                        default:
                            break;
                    }
                    loadingView.setVisibility(View.GONE);
                    // Shown again here because checking the custom option hides the group.
                    timeOffGroup.setVisibility(View.VISIBLE);
                }
            }
        };
        setTimeOffListener = new OnSetTimeOffListener() {
            @Override
            public void onSetTimeOffFaild(DLFailLog failLog) {
                if (!isActive) {
                    return;
                }
                // A failed save reopens the minute picker, which onClick hid while the request was
                // pending, so the user can choose again.
                minutePicker.startNumberScorllPickerView(0, 0);
                loadingView.setVisibility(View.GONE);
                String errorMsg = getResources().getString(R.string.dl_the_server_is_busy);
                if (AppInfo.isDevelopMode()) {
                    errorMsg = failLog.getThrowable().getMessage();
                }
                ToastUtil.getInstance().show(errorMsg);
            }

            @Override
            public void onSetTimeOffSuccess(SetTimeOffRes res) {
                if (!isActive) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                if (res != null && res.isSuccess()) {
                    // A non-empty server message is shown before closing; a null or unsuccessful
                    // response keeps the dialog open and shows the busy text.
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        ToastUtil.getInstance().show(res.getMsg());
                    }
                    dismiss();
                } else {
                    ToastUtil.getInstance().show(getResources().getString(R.string.dl_the_server_is_busy));
                }
            }
        };
    }

    private void findViews(View view) {
        loadingView = (LinearLayout) view.findViewById(R.id.ll_loading_view);
        timeOffGroup = (RadioGroup) view.findViewById(R.id.rg_user_setting);
        fifteenSecondsButton = (RadioButton) view.findViewById(R.id.rbtn_second_15);
        thirtySecondsButton = (RadioButton) view.findViewById(R.id.rbtn_second_30);
        fortyFiveSecondsButton = (RadioButton) view.findViewById(R.id.rbtn_second_45);
        sixtySecondsButton = (RadioButton) view.findViewById(R.id.rbtn_second_60);
        customTimeButton = (RadioButton) view.findViewById(R.id.rbtn_second_custom);
        cancelView = (TextView) view.findViewById(R.id.tv_action_cancel);
        okView = (TextView) view.findViewById(R.id.tv_action_ok);
        minutePicker = (NumberScrollPickerView) view.findViewById(R.id.nspv_hung_up_time);
    }

    /**
     * Cancels by the tag taken from each listener's toString, then nulls the listener so that
     * onResume knows to rebuild it.
     */
    private void cancelPendingRequests() {
        if (getTimeOffListener != null) {
            SiteApi.getInstance().cancelRequestByTag(getTimeOffListener.toString());
            getTimeOffListener = null;
        }
        if (setTimeOffListener != null) {
            SiteApi.getInstance().cancelRequestByTag(setTimeOffListener.toString());
            setTimeOffListener = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelPendingRequests();
        isActive = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the newly checked button matters; the unchecked event from the previous button is
        // ignored.
        if (b) {
            if (compoundButton.getId() == R.id.rbtn_second_15) {
                mStatus = 0;
            } else if (compoundButton.getId() == R.id.rbtn_second_30) {
                mStatus = 1;
            } else if (compoundButton.getId() == R.id.rbtn_second_45) {
                mStatus = 2;
            } else if (compoundButton.getId() == R.id.rbtn_second_60) {
                mStatus = 3;
            } else if (compoundButton.getId() == R.id.rbtn_second_custom) {
                mStatus = 4;
                timeOffGroup.setVisibility(View.GONE);
                // Later checks, as when the user moves from a preset back to custom, set isFilled
                // and reopen the picker.
                if (!customChecked) {
                    customChecked = true;
                    return;
                }
                isFilled = true;
                minutePicker.startNumberScorllPickerView(0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_action_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_action_ok) {
            // Presets send mStatus as both the type and the value; for example, the 30-second
            // option sends "1" and "1".
            if (mStatus < 4) {
                SiteApi.getInstance().setTimeOff(sessionId, sessionToken, String.valueOf(mStatus),
                        String.valueOf(mStatus), setTimeOffListener);
            } else {
                // Custom has three outcomes. A positive minute after the picker was opened is sent
                // with type "4", and the loading view replaces the picker. Custom checked with the
                // picker hidden closes the dialog without sending anything. Anything else, such as
                // zero minutes, shows the zero-time tip.
                int minute = minutePicker.getMinute();
                if (minute > 0 && isFilled) {
                    SiteApi.getInstance().setTimeOff(sessionId, sessionToken, String.valueOf(mStatus),
                            String.valueOf(minutePicker.getMinute()), setTimeOffListener);
                    loadingView.setVisibility(View.VISIBLE);
                    minutePicker.setVisibility(View.GONE);
                } else if (customTimeButton.isChecked() && !minutePicker.isShown()) {
                    dismiss();
                    return;
                } else {
                    ToastUtil.getInstance().show(getResources().getString(R.string.dl_tip_time_zore));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        // The title feature must be requested before the view is inflated and the window is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40000000")));
        }
        View view = inflater.inflate(R.layout.dl_dialog_hung_up_time_dialog, container);
        findViews(view);
        setupViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPendingRequests();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        loadingView.setVisibility(View.VISIBLE);
        // After onPause the API listeners are null, so they are rebuilt before the fetch; on the
        // first resume, setupViews has already run from onCreateView.
        if (getTimeOffListener == null || setTimeOffListener == null) {
            setupViews();
        }
        SiteApi.getInstance().getTimeOff(sessionId, sessionToken, getTimeOffListener);
    }

    public void showHungUpTimeDialog(Activity activity, String sessionId, String sessionToken) {
        // Repeated calls while the dialog is up are ignored; the session values must be stored
        // before show because onResume uses them for the fetch.
        if (isActive) {
            return;
        }
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        FragmentManager fm = activity.getFragmentManager();
        show(fm, "hungUpTimeDialog");
        isActive = true;
    }
}
