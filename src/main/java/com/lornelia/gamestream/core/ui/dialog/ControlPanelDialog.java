/*
 * Builds and runs the in-stream control panel: a dialog, built once and reused, whose rows and
 * icons forward taps to a host-supplied OperateListener, plus a second tab that fetches and shows
 * session usage and billing figures. onCreateDialog inflates the layout and computes the stretch
 * flag from the display aspect ratio; then bindViews looks up the widgets, and setupListeners
 * wires them, reads the session arguments and may start the keyboard guide. Each onResume calls
 * loadUserInfo, which resets the tab state, builds two response listeners and requests session
 * info for the discount tip; checking the usage tab issues a fuller request. onPause cancels both
 * requests, clears the shown flag and closes sub-dialogs, while stretch, SDK, TV, guide and
 * billing settings are read from or written to SPController.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.FixedDialogFragment;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnGetSessionUserInfoListener;
import com.lornelia.gamestream.core.io.sessionapp.SessionUserInfoRes;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.ScreenUtils;

/**
 * Implements the checked-change callback itself so both tab radios share onCheckedChanged; create
 * it through newInstance, because setupListeners reads the session keys from getArguments()
 * without a null check.
 */
public class ControlPanelDialog extends FixedDialogFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used only as a layout anchor: its tree observer triggers the guide measurement, and its
     * position is recorded in exitIconLocation.
     */
    private ImageView exitIcon;

    private ImageView screenCutIcon;

    private ImageView screenKeyboardIcon;

    private ImageView cseKeyIcon;

    private ImageView atKeyIcon;

    private ImageView discountTipIcon;

    private ImageView buyKeyboardIcon;


    private LinearLayout showGuideLayout;



    /**
     * Content of the auxiliary tab; hidden when the usage tab radio becomes checked and shown
     * again when the auxiliary radio is checked.
     */
    private LinearLayout auxiliaryLayout;

    private LinearLayout userSituationLayout;

    private LinearLayout mouseModeLayout;

    private LinearLayout leaveDesktopLayout;

    private LinearLayout mouseSpeedLayout;

    private ImageView mouseModeIcon;

    private RadioButton auxiliaryRadio;

    private RadioButton userSituationRadio;

    private LinearLayout consumedLayout;

    /**
     * Spinner shown while the usage tab request is in flight; hidden by both response outcomes and
     * on each resume.
     */
    private LinearLayout loadingLayout;

    private ImageView closeIcon;

    private TextView onlineTimeTitle;
    private TextView onlineTimeValue;

    private TextView consumedValue;

    private TextView consumedIntegralValue;
    private TextView consumedIntegralLabel;

    private TextView cloudBeansLabel;
    private TextView cloudBeansValue;

    private TextView rechargeText;
    private TextView paymentCurrency;

    private LinearLayout hangUpLayout;

    private LinearLayout systemResetLayout;

    private LinearLayout qualityLayout;

    private LinearLayout restartLayout;

    private LinearLayout exitUseLayout;

    private LinearLayout stretchVideoLayout;

    private ImageView stretchVideoIcon;

    private TextView stretchVideoText;

    private String sessionCid;

    private String sessionCType;

    private String sessionTourists;

    /**
     * Set by show(Activity) before the fragment transaction and cleared in onPause; guards against
     * adding the panel twice and backs isShowing().
     */
    private boolean shown;

    private boolean isSdk;
    /**
     * True when the display width/height ratio differs from the 16:9 float constant; decided in
     * onCreateDialog before setupListeners reads it.
     */
    private boolean needStretch;

    /**
     * Last message from a response with time-slot status 1; kept when later responses hide the
     * tip, and passed to onClickedDiscountPeriodTip.
     */
    private String discountTipText;

    private OperateListener operateListener;

    /**
     * Created on the first tap of the mouse mode row and reused for later taps.
     */
    private SwitchMouseModeDialog mouseModeDialog;

    /**
     * Rebuilt on each resume by loadUserInfo; used only for the usage tab request and cancelled in
     * onPause by its toString() tag.
     */
    private OnGetSessionUserInfoListener userInfoListener;

    /**
     * Rebuilt on each resume; receives the request issued at the end of loadUserInfo, which
     * updates only the discount tip.
     */
    private OnGetSessionUserInfoListener simpleUserInfoListener;

    private QuitSessionGuideDialog tipDialog;

    /**
     * The only sub-dialog constructed in this class; set to null after its button is tapped or
     * when dismissSubDialogs runs, so the next showVirtualKeyboardGuide builds a fresh one.
     */
    private VirtualKeyboardGuideDialog virtualKeyboardGuide;

    private TextKeyboardGuideDialog sideDialog;

    private ShowTextKeyboardGuideDialog confirmDialog;

    private KeyboardGuideDialog2 extraDialog;

    /**
     * Set in onStart on all-screen devices only; extraHeight is screenHeight minus navBarHeight,
     * and a non-zero value both sizes the window and shifts the measured guide anchor positions.
     */
    private int screenHeight;
    private int navBarHeight;

    private int extraHeight;

    /**
     * Filled by the global layout listener in checkGuide; a null keyboardIconLocation means the
     * positions have not been measured yet.
     */
    private int[] exitIconLocation;
    private int[] keyboardIconLocation;

    // 屏幕显示信息器
    private DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * Built in onCreateDialog and returned on later calls, so views and listeners are not rebuilt;
     * onStart dereferences it, so onCreateDialog must have run first.
     */
    private Dialog dialog;

    /**
     * Must run before setupListeners, which dereferences every field assigned here; an id missing
     * from dl_dialog_control_panel leaves its field null and fails there.
     */
    private void bindViews(View root) {
        exitIcon = (ImageView) root.findViewById(R.id.iv_exit_icon);
        screenCutIcon = (ImageView) root.findViewById(R.id.iv_screen_cut);
        screenKeyboardIcon = (ImageView) root.findViewById(R.id.iv_screen_keyboard);
        cseKeyIcon = (ImageView) root.findViewById(R.id.iv_cse_combination_key);
        atKeyIcon = (ImageView) root.findViewById(R.id.iv_at_combination_key);

        auxiliaryLayout = (LinearLayout) root.findViewById(R.id.ll_auxiliary_func);
        userSituationLayout = (LinearLayout) root.findViewById(R.id.ll_user_situtation);
        mouseModeLayout = (LinearLayout) root.findViewById(R.id.ll_2d_3d_mode_switch);
        leaveDesktopLayout = (LinearLayout) root.findViewById(R.id.ll_leave_desktop);
        mouseSpeedLayout = (LinearLayout) root.findViewById(R.id.ll_mouse_speed);

        mouseModeIcon = (ImageView) root.findViewById(R.id.iv_2d_3d_mode_switch);


        auxiliaryRadio = (RadioButton) root.findViewById(R.id.rbtn_auxiliary_function);
        userSituationRadio = (RadioButton) root.findViewById(R.id.rbtn_use_situation);

        loadingLayout = (LinearLayout) root.findViewById(R.id.ll_loading_user_situation);

        consumedLayout = (LinearLayout) root.findViewById(R.id.ll_has_consumed);

        closeIcon = (ImageView) root.findViewById(R.id.iv_close_control_panel);

        onlineTimeTitle = (TextView) root.findViewById(R.id.tv_online_time_title);
        onlineTimeValue = (TextView) root.findViewById(R.id.tv_online_time_value);

        consumedValue = (TextView) root.findViewById(R.id.tv_has_been_consumed_value);
        consumedIntegralValue = (TextView) root.findViewById(R.id.tv_has_been_consumed_integral_value);
        consumedIntegralLabel = (TextView) root.findViewById(R.id.tv_has_been_consumed_integral);

        cloudBeansLabel = (TextView) root.findViewById(R.id.tv_cloud_beans_balance);
        cloudBeansValue = (TextView) root.findViewById(R.id.tv_cloud_beans_balance_value);

        rechargeText = (TextView) root.findViewById(R.id.tv_recharge);
        paymentCurrency = (TextView) root.findViewById(R.id.tv_payment_currency);

        hangUpLayout = (LinearLayout) root.findViewById(R.id.ll_hung_up);

        systemResetLayout = (LinearLayout) root.findViewById(R.id.ll_system_reset);

        qualityLayout = (LinearLayout) root.findViewById(R.id.ll_quality);

        restartLayout = (LinearLayout) root.findViewById(R.id.ll_restart);

        exitUseLayout = (LinearLayout) root.findViewById(R.id.ll_exit_use);

        stretchVideoLayout = (LinearLayout) root.findViewById(R.id.ll_stretch_video);
        stretchVideoIcon = (ImageView) root.findViewById(R.id.iv_stretvh_video);
        stretchVideoText = (TextView) root.findViewById(R.id.tv_stretch_video);

        discountTipIcon = (ImageView) root.findViewById(R.id.iv_discount_peroid_tip);
        buyKeyboardIcon = (ImageView) root.findViewById(R.id.iv_buy_keyboard);
        showGuideLayout = (LinearLayout) root.findViewById(R.id.ll_show_guide_dialog);

        showGuideLayout = (LinearLayout) root.findViewById(R.id.ll_show_guide_dialog);


    }



    private void setupListeners() {
        // The screenshot icon is shown only when the SDK flag is stored as true; the buy keyboard
        // icon is hidden here regardless of any setting.
        isSdk = SPController.getInstance().getBooleanValue("key_is_sdk",false);
        if(isSdk){
            screenCutIcon.setVisibility(View.VISIBLE);
        }else{
            screenCutIcon.setVisibility(View.GONE);
        }
        buyKeyboardIcon.setVisibility(View.GONE);

        // needStretch was computed in onCreateDialog just before this method runs, so the stretch
        // row appears only on displays whose ratio is not exactly 16:9.
        if (needStretch) {
            stretchVideoLayout.setVisibility(View.VISIBLE);
            applyStretchState();
        } else {
            stretchVideoLayout.setVisibility(View.GONE);
        }
        boolean isTv = SPController.getInstance().getBooleanValue("key_device_type_tv", false);
        leaveDesktopLayout.setVisibility(isTv ? View.VISIBLE : View.GONE);

        // The mouse mode icon follows GameStreamActivity.mouse3dMode, and loadUserInfo refreshes it on
        // resume.
        mouseModeIcon.setImageResource(GameStreamActivity.mouse3dMode ? R.drawable.dl_mouse_3d_mode : R.drawable.dl_mouse_2d_mode);
        mouseModeIcon.setBackgroundResource(GameStreamActivity.mouse3dMode ? R.drawable.dl_sel_mouse_3d_mode : R.drawable.dl_sel_system_reset);
        // Each tap handler below that calls operateListener checks it first, so taps do nothing
        // while no listener is set.
        closeIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ControlPanelDialog.this.dismiss();
            }
        });

        rechargeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedReCharge();
                }
            }
        });

        hangUpLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedHungUp();
                }
            }
        });

        systemResetLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onCLickedSystemReset();
                }
            }
        });

        qualityLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedQuality();
                }
            }
        });

        restartLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedRestart();
                }
            }
        });

        exitUseLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onCLickedExitUse();
                }
            }
        });

        // Toggles the persisted stretch flag, redraws the icon from it and reports the new value;
        // a stored false becomes true and onClickedStretchVideo(true) is called. Without a
        // listener nothing is stored.
        stretchVideoLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    boolean isStretchVideo = SPController.getInstance().getBooleanValue("key_enabel_stretch_video", false);
                    isStretchVideo = !isStretchVideo;
                    SPController.getInstance().setBooleanValue("key_enabel_stretch_video", isStretchVideo);
                    applyStretchState();
                    operateListener.onClickedStretchVideo(isStretchVideo);
                }
            }
        });

        // The panel is dismissed before the mouse mode dialog is shown; dismissAllowingStateLoss
        // lets this proceed even after the activity state has been saved.
        mouseModeLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mouseModeDialog == null) {
                    mouseModeDialog = new SwitchMouseModeDialog(getActivity(), new SwitchMouseModeDialog.MouseModeListener() {
                        @Override
                        public void onSwicthMouseMode(boolean isMouseMode) {
                            if (operateListener != null) {
                                operateListener.onClickedMouseMode(isMouseMode);
                            }
                        }
                    });
                }
                ControlPanelDialog.this.dismissAllowingStateLoss();
                mouseModeDialog.showSwitchMouseModeDialog();
            }
        });

        leaveDesktopLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedLeaveDesktop();
                }
            }
        });

        mouseSpeedLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedMouseSpeed();
                }
            }
        });

        // Both tab radios report to onCheckedChanged on this class, which resizes their labels and
        // swaps the tab content.
        auxiliaryRadio.setOnCheckedChangeListener(this);
        userSituationRadio.setOnCheckedChangeListener(this);

        screenCutIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedScreenCut();
                }
            }
        });

        atKeyIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedAtCombinationKey();
                }
            }
        });


        cseKeyIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedCseCombinationKey();
                }
            }
        });

        screenKeyboardIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedGameKeyboard();
                }
            }
        });

        discountTipIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (operateListener != null) {
                    operateListener.onClickedDiscountPeriodTip(discountTipText);
                }
            }
        });

        buyKeyboardIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (operateListener != null) {
                    operateListener.onClickedBuyKeyboard();
                }
            }
        });

        showGuideLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (operateListener != null) {
                    operateListener.onClickedShowGuide();
                }
            }
        });

        // The discount tip starts disabled until a session info response enables it through
        // updateDiscountTip.
        discountTipIcon.setEnabled(false);
        // Session identifiers used by both SiteApi requests; getArguments() must be non-null,
        // which newInstance provides.
        sessionCid = getArguments().getString("com.lornelia.gamestream.KEY_SESSION_CID");
        sessionCType = getArguments().getString("com.lornelia.gamestream.KEY_SESSION_CTYPE");
        sessionTourists = getArguments().getString("com.lornelia.gamestream.KEY_SESSION_TOURISTS");

        // Runs while the dialog is being created, before any layout pass, so checkGuide may have
        // to wait for layout to measure icon positions.
        checkGuide();
    }

    // 加载用户数据并且根据用户数据来显示UI
    private void loadUserInfo() {
        // Runs on every resume: redraws the stretch and mouse icons from current state, since
        // either may have changed while the panel was paused.
        applyStretchState();
        mouseModeIcon.setImageResource(GameStreamActivity.mouse3dMode ? R.drawable.dl_mouse_3d_mode : R.drawable.dl_mouse_2d_mode);
        mouseModeIcon.setBackgroundResource(GameStreamActivity.mouse3dMode ? R.drawable.dl_sel_mouse_3d_mode : R.drawable.dl_sel_system_reset);
        // Pre-sizes the auxiliary label to the checked size (1.2 × px25, truncated to int; 25 px
        // gives 30 px) because setChecked below calls onCheckedChanged only when the state
        // actually changes.
        auxiliaryRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (1.2 * getResources().getDimension(R.dimen.px25)));

        // Resets the panel to the auxiliary tab on each resume; if the usage tab was checked, this
        // fires onCheckedChanged, which shows auxiliaryLayout and hides userSituationLayout.
        auxiliaryRadio.setChecked(true);

        loadingLayout.setVisibility(View.GONE);

        // Usage tab handler: on both outcomes it re-enables the auxiliary radio and hides the
        // spinner; figures are filled only when the response is marked successful and carries
        // online time, otherwise a server-busy toast appears.
        userInfoListener = new OnGetSessionUserInfoListener() {
            @Override
            public void onGetSessionUserInfoSuccess(SessionUserInfoRes data) {
                auxiliaryRadio.setEnabled(true);
                loadingLayout.setVisibility(View.GONE);
                userSituationLayout.setVisibility(View.VISIBLE);
                if (data != null && data.isSuccess() && data.getData() != null && data.getData().getOnlinetime() != null) {

                    setTextOrHide(onlineTimeTitle, data.getData().getOnlinetime().getTitle());
                    setTextOrHide(onlineTimeValue, data.getData().getOnlinetime().getValue());

                    // time_slot_in equal to 1 selects the highlighted style here and also hides
                    // the discount tip in updateDiscountTip.
                    updateOnlineTimeStyle(data.getData().getOnlinetime().getTime_slot_in() == 1);

                    updateDiscountTip(data);

                    // An isShowUsedMoney of 0 hides the consumed block; any other value shows it.
                    consumedLayout.setVisibility(data.getData().getIsShowUsedMoney() == 0 ? View.GONE : View.VISIBLE);

                    // With the internal recharge flag (default true) amounts are shown as
                    // received; otherwise they are multiplied by the stored ratio, default 1, so
                    // usedMoney 5 with ratio 100 shows 500.
                    boolean isTiledServer = SPController.getInstance().getBooleanValue("key_whether_internal_recharge", true);
                    int paymentConversionRatio = SPController.getInstance().getIntValue("key_sdk_payment_conversion_ratio", 1);
                    if (isTiledServer) {
                        setTextOrHide(consumedValue, data.getData().getUsedMoney() + "");
                    } else {
                        setTextOrHide(consumedValue, data.getData().getUsedMoney() * paymentConversionRatio + "");
                    }
                    // A used integral of 0 hides both integral views; otherwise the count, scaled
                    // the same way as the money, is written into consumedIntegralLabel.
                    if (data.getData().getUsedIntegral() == 0) {
                        consumedIntegralValue.setVisibility(View.GONE);
                        consumedIntegralLabel.setVisibility(View.GONE);
                    } else {
                        consumedIntegralValue.setVisibility(View.VISIBLE);
                        consumedIntegralLabel.setVisibility(View.VISIBLE);
                        if (isTiledServer) {
                            consumedIntegralLabel.setText(String.valueOf(data.getData().getUsedIntegral()));
                        } else {
                            consumedIntegralLabel.setText(String.valueOf(data.getData().getUsedIntegral() * paymentConversionRatio));
                        }
                    }

                    if (isTiledServer) {
                        rechargeText.setVisibility(View.VISIBLE);
                        cloudBeansLabel.setVisibility(View.VISIBLE);
                        // A null balance is replaced with "0" before the unit string is appended,
                        // so the concatenated text never begins with "null".
                        if (data.getData().getYundouAmount() == null) {
                            data.getData().setYundouAmount("0");
                        }
                        setTextOrHide(cloudBeansValue, data.getData().getYundouAmount() + getString(R.string.dl_cloud_beans));
                        paymentCurrency.setText(getString(R.string.dl_cloud_beans));
                    } else {
                        // Outside internal recharge, the currency label comes from a stored string
                        // (empty by default) and the recharge and balance views are hidden.
                        String sdkPaymentCurrency = SPController.getInstance().getString("key_sdk_payment_currency", "");
                        paymentCurrency.setText(sdkPaymentCurrency);

                        rechargeText.setVisibility(View.GONE);
                        cloudBeansLabel.setVisibility(View.GONE);
                        cloudBeansValue.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.getInstance().show(getString(R.string.dl_the_server_is_busy));
                }
            }

            @Override
            public void onGetSessionUserInfoFailed(DLFailLog failLog) {
                auxiliaryRadio.setEnabled(true);
                ToastUtil.getInstance().show(getActivity().getString(R.string.dl_exception_msg_net_error));
                loadingLayout.setVisibility(View.GONE);
            }
        };

        // Lighter handler for the resume-time request: it requires only non-null data and online
        // time, not isSuccess, and touches only the discount tip.
        simpleUserInfoListener = new OnGetSessionUserInfoListener() {
            @Override
            public void onGetSessionUserInfoSuccess(SessionUserInfoRes data) {
                if (data != null && data.getData() != null && data.getData().getOnlinetime() != null) {
                    updateDiscountTip(data);
                } else {
                    ToastUtil.getInstance().show(ControlPanelDialog.this.getResources().getString(R.string.dl_the_server_is_busy));
                }
            }

            @Override
            public void onGetSessionUserInfoFailed(DLFailLog failLog) {
                if (ControlPanelDialog.this.getResources() != null) {
                    ToastUtil.getInstance().show(ControlPanelDialog.this.getResources().getString(R.string.dl_exception_msg_net_error));
                }
            }
        };

        // Only the light request is made on resume; the full one waits until the usage tab is
        // checked. The version code is sent as a string.
        SiteApi.getInstance().getSessionUserInfo(sessionCid, sessionCType, sessionTourists, String.valueOf(AppInfo.getVersionCode()), simpleUserInfoListener);
    }

    // 检查操作向导
    private void checkGuide() {

        // A false office-keyboard flag forces the virtual-keyboard flag to false, so the guide
        // then shows; since showVirtualKeyboardGuide also writes all four flags as false, within
        // this class the guide appears on each panel creation unless other code stores true for
        // the office flag.
        boolean officeKeyboardViewShown = SPController.getInstance().getBooleanValue("key_guide_office_keyboard_view", false);
        if (!officeKeyboardViewShown) {
            SPController.getInstance().setBooleanValue("key_guide_virtual_keyboard_view", false);
        }
        boolean virtualKeyboardViewShown = SPController.getInstance().getBooleanValue("key_guide_virtual_keyboard_view", false);
        if (!virtualKeyboardViewShown) {
            if (keyboardIconLocation == null) {
                // Icon positions are only valid after layout, so measurement waits for a global
                // layout pass; by then onStart has already set extraHeight and navBarHeight.
                exitIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        exitIconLocation = new int[2];
                        keyboardIconLocation = new int[2];
                        // On all-screen devices, window coordinates are used, and when extraHeight
                        // is non-zero half of navBarHeight is added to each y (y 600 with
                        // navBarHeight 120 becomes 660); other devices use screen coordinates
                        // unchanged.
                        if (dialog != null && ScreenUtils.isAllScreenDevice(dialog.getContext())) {

                            exitIcon.getLocationInWindow(exitIconLocation);
                            screenKeyboardIcon.getLocationInWindow(keyboardIconLocation);
                            if (extraHeight != 0) {
                                exitIconLocation[1] = exitIconLocation[1] + navBarHeight / 2;
                                keyboardIconLocation[1] = keyboardIconLocation[1] + navBarHeight / 2;
                            }

                        } else {
                            exitIcon.getLocationOnScreen(exitIconLocation);
                            screenKeyboardIcon.getLocationOnScreen(keyboardIconLocation);
                        }

                        // Removal needs API 16; on older versions the listener stays registered
                        // and repeats the measurement and guide call on each layout pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            exitIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        showVirtualKeyboardGuide();
                    }
                });
            } else {
                showVirtualKeyboardGuide();
            }
        }
    }

    /**
     * Null or empty text hides the view with GONE instead of leaving a blank; any other text makes
     * it visible again, which matters because the same views are refilled on each response.
     */
    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    // 更新优惠显示
    private void updateDiscountTip(SessionUserInfoRes data) {
        // The caller must ensure getData() and getOnlinetime() are non-null. Status 0 or an active
        // time slot hides the tip with INVISIBLE, keeping its space; status 1 shows it and stores
        // the message; any other status leaves the icon and stored text unchanged.
        if (data.getData().getTimeSlotStatus() == 0 || data.getData().getOnlinetime().getTime_slot_in() == 1) {
            discountTipIcon.setEnabled(false);
            discountTipIcon.setVisibility(View.INVISIBLE);

        } else if (data.getData().getTimeSlotStatus() == 1) {
            discountTipIcon.setEnabled(true);
            discountTipIcon.setVisibility(View.VISIBLE);
            discountTipText = data.getData().getTimeSlotMsg();
        }
    }

    // 更新在线优惠是否生效
    private void updateOnlineTimeStyle(boolean isEffect) {
        // Active: title and value both px40 in green-yellow. Inactive: title px30 in black, value
        // px40 in dark gray.
        if(isEffect){
            onlineTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.px40));
            onlineTimeTitle.setTextColor(getResources().getColor(R.color.dl_greenyellow));
            onlineTimeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.px40));
            onlineTimeValue.setTextColor(getResources().getColor(R.color.dl_greenyellow));
        }else{
            onlineTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.px30));
            onlineTimeTitle.setTextColor(getResources().getColor(R.color.dl_common_text_black));
            onlineTimeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.px40));
            onlineTimeValue.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }
    }

    /**
     * Stores args for setupListeners, which reads the three session keys from them.
     */
    public static ControlPanelDialog newInstance(Bundle args) {
        ControlPanelDialog fragment = new ControlPanelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnControlPanelOperateListener(OperateListener listener) {
        operateListener = listener;
    }

    /**
     * Reflects the shown flag, not the dialog window's state; it turns false only in onPause.
     */
    public boolean isShowing() {
        return shown;
    }

    public View getQualityView() {
        return qualityLayout;
    }

    /**
     * The flag is set before the transaction, so a second call before onPause returns early
     * instead of adding a second fragment with the same tag.
     */
    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        show(activity.getFragmentManager(), "ControlPanelDialog");
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first; sub-dialogs are then closed here as well as again in onPause.
        super.dismiss();

        dismissSubDialogs();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        float textSize;

        if (isChecked) {
            textSize = (int) (1.2 * getResources().getDimension(R.dimen.px25));
        } else {
            textSize = getResources().getDimension(R.dimen.px25);
        }

        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (isChecked) {
            if (buttonView.getId() == R.id.rbtn_use_situation) {
                auxiliaryLayout.setVisibility(View.GONE);
                // userInfoListener is created in loadUserInfo, so this relies on the panel having
                // resumed since the last pause.
                SiteApi.getInstance().getSessionUserInfo(sessionCid, sessionCType, sessionTourists, String.valueOf(AppInfo.getVersionCode()), userInfoListener);

                loadingLayout.setVisibility(View.VISIBLE);
                auxiliaryRadio.setEnabled(false);

            } else {
                auxiliaryLayout.setVisibility(View.VISIBLE);
                userSituationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the persisted flag on each call, so the icon matches whatever was last stored, whether
     * by the click handler or elsewhere; the label text is fixed.
     */
    private void applyStretchState() {
        boolean isStretchVideo = SPController.getInstance().getBooleanValue("key_enabel_stretch_video", false);

        stretchVideoIcon.setImageResource(isStretchVideo ? R.drawable.dl_ic_display_fuscreen_on : R.drawable.dl_ic_display_fuscreen_off);
        stretchVideoIcon.setBackgroundResource(isStretchVideo ? R.drawable.dl_sel_mouse_3d_mode : R.drawable.dl_sel_system_reset);
        stretchVideoText.setText(R.string.dl_display_fullscreen);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // Aspect check: width/height as a float compared exactly with the 16:9 constant, using
            // system display metrics; 1920×1080 matches and gives false, while 2340×1080 (about
            // 2.17) gives true.
            Rect rect = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            // 是否需要拉伸
            needStretch = (float) rect.width() * 1 / rect.height() != 1.777777778f;
            GSLog.info("ControlPanelDialog mNeedStretch = " + needStretch);
            dialog = new Dialog(getActivity());

            View root = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dl_dialog_control_panel, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                // A transparent background leaves only the inflated layout visible; the panel
                // animation style is applied through the window attributes.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

                final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.windowAnimations = R.style.dl_style_game_stream_control_panel;
                dialog.getWindow().setAttributes(params);
            }

            // Order matters: views are bound first, then setupListeners runs, which needs both
            // needStretch and the bound views, and only then is the content set.
            bindViews(root);

            setupListeners();

            dialog.setContentView(root);
            // Taps outside do not close the panel; it closes through the close icon, the mouse
            // mode row or the host.
            dialog.setCanceledOnTouchOutside(false);

        }
        return dialog;
    }

    /**
     * Writes all four guide flags as false before showing the guide.
     */
    private void showVirtualKeyboardGuide() {
        SPController.getInstance().setBooleanValue("key_guide_virtual_keyboard_view", false);
        SPController.getInstance().setBooleanValue("key_guide_text_keyboard_view", false);
        SPController.getInstance().setBooleanValue("key_guide_show_text_keyboard_view", false);
        SPController.getInstance().setBooleanValue("key_guide_office_keyboard_view", false);

        if (virtualKeyboardGuide == null) {
            // keyboardIconLocation must already be measured, which checkGuide ensures. Tapping the
            // guide button runs the keyboard icon's click handler (onClickedGameKeyboard) and
            // drops the guide so it is rebuilt next time.
            virtualKeyboardGuide = new VirtualKeyboardGuideDialog(getActivity(), keyboardIconLocation, new VirtualKeyboardGuideDialog.VirtualKeyboardListener() {
                @Override
                public void onClickedGuideVirtualKeyboardClicked() {
                    screenKeyboardIcon.performClick();
                    virtualKeyboardGuide = null;
                }
            });
        }

        // Avoids showing the same guide twice when this runs again while it is visible.
        if (!virtualKeyboardGuide.isShowing()) {
            virtualKeyboardGuide.show();
        }
    }

    /**
     * Closes each sub-dialog that is showing and nulls the reference either way; called from both
     * dismiss and onPause, so a second run finds only nulls and does nothing.
     */
    private void dismissSubDialogs() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }

        if (virtualKeyboardGuide != null) {
            if (virtualKeyboardGuide.isShowing()) {
                virtualKeyboardGuide.dismiss();
            }
            virtualKeyboardGuide = null;
        }

        if (sideDialog != null) {
            if (sideDialog.isShowing()) {
                sideDialog.dismiss();
            }
            sideDialog = null;
        }

        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }

        if (extraDialog != null) {
            if (extraDialog.isShowing()) {
                extraDialog.dismiss();
            }
            extraDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the cached dialog field for the device check, so onCreateDialog must have run. Only
        // all-screen devices are resized: a zero extraHeight keeps MATCH_PARENT, otherwise the
        // height becomes the difference, e.g. 1200 and 1080 give 120 px.
        if (ScreenUtils.isAllScreenDevice(dialog.getContext())) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    screenHeight = getWindowHeight(getActivity());
                    navBarHeight = getScreenHeight((Context) getActivity());
                    extraHeight = screenHeight - navBarHeight;
                    int windowHeight = extraHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : extraHeight;
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads user info and resets the tab, pairing with the request cancellation
        // in onPause.
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Requests are cancelled using the listener's toString() as the tag, so each listener is
        // nulled only after its cancel call; loadUserInfo recreates both on resume.
        if (userInfoListener != null) {
            SiteApi.getInstance().cancelRequestByTag(userInfoListener.toString());
            userInfoListener = null;
        }

        if (simpleUserInfoListener != null) {
            SiteApi.getInstance().cancelRequestByTag(simpleUserInfoListener.toString());
            simpleUserInfoListener = null;
        }

        // Clearing shown here lets show(Activity) add the panel again after it has been paused or
        // dismissed.
        shown = false;

        dismissSubDialogs();
    }

    /**
     * Implemented by the host; the panel's rows and icons call these after checking that a
     * listener is set.
     */
    public interface OperateListener {

        void onClickedIsMouseMode();

        void onCLickedSystemReset();

        /**
         * Called from the mouse mode dialog's callback, after the panel itself has already been
         * dismissed.
         */
        void onClickedMouseMode(boolean isMouseMode);

        void onClickedLeaveDesktop();

        void onClickedScreenCut();

        void onClickedGameKeyboard();

        void onClickedSoftKeyboard(boolean isKeboard);

        void onClickedAtCombinationKey();

        void onClickedCseCombinationKey();

        /**
         * Receives the last stored time-slot message, which is null if no status-1 response has
         * arrived yet.
         */
        void onClickedDiscountPeriodTip(String discountTip);

        void onClickedHungUp();

        void onCLickedExitUse();

        void onClickedBuyKeyboard();

        void onClickedQuality();

        void onClickedRestart();

        void onClickedMouseSpeed();

        void onClickedReCharge();

        /**
         * Receives the value that the click handler has already written to SPController.
         */
        void onClickedStretchVideo(boolean isStretchVideo);

        void onClickedShowGuide();
    }
}
