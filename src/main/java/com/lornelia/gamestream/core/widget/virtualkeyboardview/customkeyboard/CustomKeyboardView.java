/*
 * Runs an on-screen game keyboard over a stream, with two jobs: editing a layout and playing with
 * it. In the editor the user adds draggable text keys, rockers and auxiliary lines from menu
 * panels. A layout is saved as a KeyboardConfigNew whose keys and lines are JSON lists, and is
 * loaded back scaled to the current screen. The constructor inflates the layout, then init() reads
 * the screen size, creates the upload presenter, binds views and builds the line manager;
 * setTypeAndItem and setVirtualKeyboardState then pick the new, edit or use mode.
 * GlobalConfig.keyboardEditMode is shared state that onTouch reads to either hide the menus or
 * forward touches to the game. A single-thread executor counts idle seconds and posts to a handler
 * that brings the menu back; saves and deletes pass through dialogs to KeyboardUploadPresenter,
 * which reports back through the KeyboardEditView callbacks.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.db.SPController;
import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.dlbaselib.util.GsonUtil;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.LineConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.GuideExitListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action.KeyboardUploadPresenter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.util.CustomDragViewHelper;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.util.CustomMoveLayout;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.CustomKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.SaveConfigDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.TipDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.KeyMoveState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TransparencyState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.ViewState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.RockerKeyListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.VirtualKeyLineManager;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.VirtualLineView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Custom key composite view.
 */
public class CustomKeyboardView extends RockerKeyListener implements View.OnClickListener, View.OnTouchListener, KeyboardContract.KeyboardEditView, CustomMoveLayout.ShowDialogListener {

    /**
     * Set in the constructor from inflate with attachToRoot true, which returns parentView itself,
     * so every findViewById here searches the inflated children inside the parent.
     */
    private View rootView;
    private FragmentManager fragmentManager;
    private ViewGroup parentView;

    private Context context;

    /**
     * Child 0 is the keyboard background, and each later child is a RelativeLayout wrapper whose
     * child 0 is a CustomKeyView or a CustomRockerView. saveKeyboard, setKeyTransparency,
     * isKeyLimitReached and exit all rely on this order.
     */
    private CustomDragViewHelper dragHelper;
    /**
     * Holds the VirtualLineView auxiliary lines; setEditMode makes it visible only while editing.
     */
    private RelativeLayout lineRootView;
    private View lineBg;
    private View keyboardBg;
    private LinearLayout titleLayout;
    private LinearLayout editLayout;
    private ImageView editLayoutBg;
    private RelativeLayout menuHide;
    private ImageView menuPull;
    private LinearLayout mouseLayout;
    private LinearLayout rockerLayout;
    private LinearLayout otherLayout;
    private FrameLayout editGuide;

    private SaveConfigDialog editDialog;
    private TipDialog saveDialog;
    private TipDialog delDialog;
    TranslateAnimation menuPullAnimation;

    /**
     * Optional host callbacks; each use is null-checked, so the view works without them.
     */
    private KeyboardActionListener showFunctionListener;
    /**
     * Taken once from the save dialog when it is first created; dismissSaveDlg tells it the save
     * finished.
     */
    private SaveStateCallback saveStateListener;
    private Fragment guideFragment;
    private KeyboardUploadPresenter keyboardManager;
    private KeyboardConfigNew editingConfig; // Record current edit config.
    /**
     * Rebuilt by saveKeyboard for keyboard types 5, 6 and 7 and then handed to the presenter for
     * upload.
     */
    private KeyboardConfigNew keyboardConfig;

    private GuideExitListener guideExitListener;
    public VirtualKeyboardCall virtualKeyboardCall2;
    private final String keyboardTag = "keyboard";
    private boolean deleteConfirmed = false; // Whether the 'confirm to delete again' dialog was already shown.
    private String saveName;
    private String saveDescription;
    private GStreamApp gstreamApp;
    private List<LineConfig> lineConfigs = new ArrayList<>();
    private KeyMoveState touchEvent;
    private VirtualKeyLineManager lineManager;
    private Object typeItem; // Keyboard config to edit or use.
    private int keyboardType = 5; // 5: new keyboard; 6: edit saved keyboard; 7: use saved keyboard.
    /**
     * Share type from the latest saveConfig callback, kept so the save confirmation dialog can
     * reuse it later.
     */
    private int saveType = 0;
    /**
     * Id of the config that the latest save confirmation refers to; the dialog's confirm handler
     * reads it.
     */
    private int saveTipId;

    /**
     * Position and size in pixels for newly added keys, read from dimension resources in init().
     */
    private int defaultKeyLeft;
    private int defaultKeyTop;
    private int defaultKeyWidth;
    private int defaultKeyHeight;

    /**
     * Size in pixels for newly added rockers, also read in init().
     */
    private int rockerWidth;
    private int rockerHeight;

    private int screenWidth;
    private int screenHeight;
    /**
     * Set by loadKeyboard to the smaller of the width and height ratios between this screen and
     * the saved layout.
     */
    private float screenRatio; // Screen coordinate transformation ratio.

    /**
     * Seconds since the last edit-mode touch; the timer thread increments it, and onTouch and
     * setMenuHideShow reset it to 0.
     */
    private long idleCounter = 0;
    /**
     * Loop flag for the timer task: startTimer clears it and stopTimer sets it, which ends the
     * loop at its next check.
     */
    private boolean timerStopped = false;
    /**
     * 2^30 = 1073741824 ticks; past this the counter is set back to 4 so it cannot overflow.
     */
    private final long timerLimit = 1 << 30;
    /**
     * Created with the no-argument Handler constructor, so its messages run on the thread that
     * constructed this view. onDestroy sets it to null, which also tells the timer loop to exit.
     */
    private MenuHandler uiHandler = new MenuHandler();
    /**
     * Has one worker thread, so a second timer task waits until the running loop exits.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Message 100 comes from the idle timer and shows the edit menu again.
     */
    private class MenuHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    toggleMenu(true);
                    break;
            }
        }
    }

    /**
     * Only inflates and attaches the layout; no child view is bound until init() runs initViews.
     */
    public CustomKeyboardView(Context context, ViewGroup parentView, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.parentView = parentView;
        this.fragmentManager = fragmentManager;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.dl_custom_gamekeyboard, parentView, true);
        }
    }

    /**
     * Binds the layout's views and routes all button clicks to onClick. Touches on the keyboard
     * background go to onTouch, and the drag helper's dialog event goes to showedDialog. The line
     * layer starts hidden until edit mode shows it.
     */
    private void initViews() {
        dragHelper = rootView.findViewById(R.id.dl_custom_game_keyboard);
        lineRootView = rootView.findViewById(R.id.dl_custom_game_line_rootview);
        lineBg = rootView.findViewById(R.id.dl_custom_game_line_bg);
        keyboardBg = rootView.findViewById(R.id.dl_custom_game_keyboard_bg);
        editLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_editlayout);
        editLayoutBg = rootView.findViewById(R.id.dl_custom_game_keyboard_editlayout_bg);
        menuHide = rootView.findViewById(R.id.dl_custom_game_keyboard_menu_hide);
        menuPull = rootView.findViewById(R.id.dl_custom_game_keyboard_menu_pull);
        mouseLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_mouselayout);
        rockerLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_rockerlayout);
        otherLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_otherlayout);
        titleLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_title);
        editGuide = rootView.findViewById(R.id.dl_virtual_edit_gudie);

        lineRootView.setVisibility(View.GONE);

        dragHelper.setShowDialogListener(this);
        keyboardBg.setOnTouchListener(this);

        lineBg.setOnClickListener(this);
        menuHide.setOnClickListener(this);

        rootView.findViewById(R.id.dl_custom_game_keyboard_save).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_keyboard_mouse).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_keyboard_keyboard).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_keyboard_rocker).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_keyboard_others).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_keyboard_exit).setOnClickListener(this);

        rootView.findViewById(R.id.dl_virtual_title_siwtch).setOnClickListener(this);
        rootView.findViewById(R.id.dl_virtual_title_edit).setOnClickListener(this);
        rootView.findViewById(R.id.dl_virtual_title_exit).setOnClickListener(this);

        rootView.findViewById(R.id.dl_custom_game_mouse_left).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_mouse_right).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_mouse_middle).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_scroller_down).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_scroller_up).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_rocker_drag_wasd).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_rocker_drag_arrow).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_rocker_key_arrow).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_rocker_key_wasd).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_keyboard_course).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_other_vline).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_other_hline).setOnClickListener(this);
        rootView.findViewById(R.id.dl_custom_game_other_fire).setOnClickListener(this);
    }

    /**
     * Add aux line: 0 for a horizontal aux line, 1 for a vertical aux line.
     */
    private void addLine(int orientation) {
        // Closes every panel first, which also dismisses the soft keyboard. Each orientation
        // allows at most 5 lines. Orientation values other than 0 and 1 skip both checks and go
        // straight to the line manager.
        setPanelVisibility(false, false, false, false);
        if (orientation == 0) {
            if (lineManager.gethLineNum() >= 5) {
                showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
                return;
            }
        } else if (orientation == 1) {
            if (lineManager.getvLineNum() >= 5) {
                showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
                return;
            }
        }
        lineManager.addLine(orientation);
    }

    /**
     * Save user custom keyboard key view and lineview config.
     */
    private void saveKeyboard(int type, String name, String description, int shareType, String action) {
        // The first child is the background, so fewer than 2 children means there is no key to
        // save.
        int childCount = dragHelper.getChildCount();
        if (childCount < 2) {
            ToastUtil.getInstance().show(context.getString(R.string.dl_gkeyboard_save_atleast_one));
            return;
        }

        // The shorter screen side is stored as the width and the longer as the height, so rotation
        // does not change the saved size. For example, a 2340x1080 screen is stored as width 1080
        // and height 2340.
        int keyboardWidth = screenWidth <= screenHeight ? screenWidth : screenHeight;
        int keyboardHeight = screenWidth > screenHeight ? screenWidth : screenHeight;

        // A new keyboard (5) names the current user as both user and author. Editing or reusing
        // (6, 7) keeps the author name and real name from the loaded item, while the user is still
        // the current one.
        if (keyboardType == 5) {
            keyboardConfig = new KeyboardConfigNew(keyboardHeight, keyboardWidth, name, description, gstreamApp.getUserName(), gstreamApp.getUserName(), GlobalConfig.realName);
        } else if (keyboardType == 6 || keyboardType == 7) {
            if (typeItem instanceof KeyboardConfigNew) {
                KeyboardConfigNew keyboardConfigNew = (KeyboardConfigNew) typeItem;
                keyboardConfig = new KeyboardConfigNew(keyboardHeight, keyboardWidth, name, description, gstreamApp.getUserName(), keyboardConfigNew.getAuthorname(), keyboardConfigNew.getRealname());
            }
        }
        if (keyboardConfig == null) return;
        List<KeyConfigNew> keyConfigs = new ArrayList<>();

        KeyConfigNew keyConfig;
        // Starts at 1 to skip the background. Each key is saved with its wrapper's pixel bounds as
        // top, width, left and height. Text keys are saved with style 0, rocker type -1 and their
        // label and press mode; rockers are saved with style 1, an empty name and their rocker
        // type.
        for (int i = 1; i < childCount; i++) {
            RelativeLayout dragViewGroup = (RelativeLayout) dragHelper.getChildAt(i);
            View dragMsgView = dragViewGroup.getChildAt(0);
            int left = dragViewGroup.getLeft();
            int top = dragViewGroup.getTop();
            int right = dragViewGroup.getRight();
            int bottom = dragViewGroup.getBottom();

            if (dragMsgView instanceof CustomKeyView) {
                CustomKeyView keyView = (CustomKeyView) dragMsgView;
                keyConfig = new KeyConfigNew(keyView.getRespondMode(), keyView.getText().toString(), 0, -1, top, right - left, left, bottom - top);
                keyConfigs.add(keyConfig);
            } else if (dragMsgView instanceof CustomRockerView) {
                CustomRockerView rockerView = (CustomRockerView) dragMsgView;
                keyConfig = new KeyConfigNew(1, "", 1, rockerView.getRockerType(), top, right - left, left, bottom - top);
                keyConfigs.add(keyConfig);
            }
        }
        keyboardConfig.setKey_info(GsonUtil.ToJsonString(keyConfigs));

        // The field is cleared because it also holds the lines from any earlier save in the same
        // session.
        lineConfigs.clear();
        int lineChildCount = lineRootView.getChildCount();
        for (int i = 0; i < lineChildCount; i++) {
            if (lineRootView.getChildAt(i) instanceof VirtualLineView) {
                VirtualLineView lineView = (VirtualLineView) lineRootView.getChildAt(i);
                lineConfigs.add(lineView.getLineConfig());
            }
        }
        keyboardConfig.setLine_info(GsonUtil.ToJsonString(lineConfigs));

        // The first argument carries the key id chosen by the caller; handleSaveAction passes -1
        // when there is no config.
        keyboardManager.uploadKeyboard(keyboardConfig, type, shareType, action);
    }

    /**
     * Load keyboard from cloud.
     */
    private void loadKeyboard(KeyboardConfigNew keyboardConfig) {
        // Scale the saved layout to the current screen size.
        int keyboardWidth = keyboardConfig.getWidth() <= keyboardConfig.getHeight() ? keyboardConfig.getWidth() : keyboardConfig.getHeight();
        // The saved size is normalized short side by long side, just as saveKeyboard stored it.
        // Using the smaller ratio keeps the layout inside both screen dimensions. For example, a
        // 1080x2340 layout on a 1080x1920 screen gives widthRatio 1.0 and heightRatio about
        // 0.8205, so every coordinate is scaled by 0.8205.
        int keyboardHeight = keyboardConfig.getWidth() > keyboardConfig.getHeight() ? keyboardConfig.getWidth() : keyboardConfig.getHeight();
        int screenWidthTmp = screenWidth > screenHeight ? screenHeight : screenWidth;
        int screenHeightTmp = screenWidth <= screenHeight ? screenHeight : screenWidth;
        float widthRatio = screenWidthTmp * 1.0f / keyboardWidth;
        float heightRatio = screenHeightTmp * 1.0f / keyboardHeight;
        screenRatio = widthRatio <= heightRatio ? widthRatio : heightRatio;

        GSLog.info("keyboard widthRatio: " + widthRatio + " , " + heightRatio);
        GSLog.info("keyboard LOAD: " + screenWidth + " * " + screenHeight + " , " + keyboardWidth + " * " + keyboardHeight);
        GSLog.info("keyboard [BaseCustomGameboard] screenRatio : " + screenRatio);

        // Older configs without an author name show the uploading user as the author.
        if (TextUtils.isEmpty(keyboardConfig.getAuthorname())) {
            keyboardConfig.setAuthorname(keyboardConfig.getUsername());
        }
        // An empty key_info string yields null, and then no keys are added.
        List<KeyConfigNew> keyConfigs = !TextUtils.isEmpty(keyboardConfig.getKey_info()) ? new Gson().fromJson(keyboardConfig.getKey_info(), new TypeToken<List<KeyConfigNew>>() {
        }.getType()) : null;
        if (keyConfigs != null && keyConfigs.size() > 0) {
            for (KeyConfigNew keyConfig : keyConfigs) {
                // Style 0 builds a text key and style 1 a rocker; the int casts truncate scaled
                // values. For example, a left of 100 at ratio 0.8205 becomes 82.
                if (keyConfig.getKeyStyle() == 0) {
                    dragHelper.addDragView(R.layout.dl_custom_textview, (int) (keyConfig.getKeyLeft() * screenRatio), (int) (keyConfig.getKeyTop() * screenRatio), (int) (keyConfig.getKeyWidth() * screenRatio), (int) (keyConfig.getKeyHeight() * screenRatio)).setVirtualKeyboardCall(virtualKeyboardCall2).setText(keyConfig.getKeyName()).setResponseMode(keyConfig.getKeyPressMode());
                } else if (keyConfig.getKeyStyle() == 1) {
                    int rockerType = keyConfig.getRockerType();
                    dragHelper.addDragView(R.layout.dl_custom_game_rocker, (int) (keyConfig.getKeyLeft() * screenRatio), (int) (keyConfig.getKeyTop() * screenRatio), (int) (keyConfig.getKeyWidth() * screenRatio), (int) (keyConfig.getKeyHeight() * screenRatio)).setVirtualKeyboardCall(virtualKeyboardCall2).setRockType(rockerType);
                    // The listener depends on the rocker type. Types 101 and 103 use key-mode
                    // shake callbacks, 102 and 104 use arrow-mode ones, and 100 uses the
                    // coordinate listener. Any other type gets no listener.
                    switch (rockerType) {
                        case 103:
                            dragHelper.setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
                            break;
                        case 101:
                            dragHelper.setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE,  this);
                            break;
                        case 102:
                            dragHelper.setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
                            break;
                        case 100:
                            dragHelper.setOnCoordinateListener(this);
                            break;
                        case 104:
                            dragHelper.setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
                            break;
                    }
                }
            }
        }

        // Each parsed line is scaled in place with the same ratio as the keys before the line
        // manager builds it.
        List<LineConfig> lineConfigs = TextUtils.isEmpty(keyboardConfig.getLine_info()) ? null : new Gson().fromJson(keyboardConfig.getLine_info(), new TypeToken<List<LineConfig>>() {
        }.getType());
        if (lineConfigs != null && lineConfigs.size() > 0) {
            for (LineConfig lineConfig : lineConfigs) {
                lineConfig.setLineLength((int) (lineConfig.getLineLength() * screenRatio));
                lineConfig.setLineLeft((int) (lineConfig.getLineLeft() * screenRatio));
                lineConfig.setLineTop((int) (lineConfig.getLineTop() * screenRatio));
                lineManager.addLine(lineConfig);
            }
        }
    }

    /**
     * Processing save operations.
     */
    private void handleSaveAction(KeyboardConfigNew configNew, String name, String description, int type, String action) {
        // The "edit" action only asks for confirmation, and the save runs later from
        // showSaveTipDlg's confirm using the stored name, description and type. The "add" action
        // saves at once. The "del" action opens the first delete prompt with deleteAgain false.
        // Any other action does nothing.
        if (action.equals("edit")) {
            showSaveTipDlg(context.getString(R.string.dl_gkeyboard_save_tip) + configNew.getKey_name(), configNew.getKey_id());
        } else if (action.equals("add")) {
            int key_id = configNew == null ? -1 : configNew.getKey_id();
            saveKeyboard(key_id, name, description, type, action);
        } else if (action.equals("del")) {
            showDelTipDlg(context.getString(R.string.dl_gkeyboard_del_tip) + configNew.getKey_name(), false);
        }
    }

    /**
     * Hides all panels, which also dismisses the soft keyboard. It then adds the key at the
     * default position unless the 50-key limit is reached.
     */
    private void addTextKey(String text) {
        setPanelVisibility(false, false, false, false);
        if (isKeyLimitReached()) {
            showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
            return;
        }
        dragHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyWidth, defaultKeyHeight).setVirtualKeyboardCall(virtualKeyboardCall2).setText(text);
    }

    /**
     * Show/hide custom keyboard menu panel.
     */
    private void toggleMenu(boolean show) {
        // The pull-handle animation starts only when the handle goes from GONE to VISIBLE and
        // stops only on the reverse, so repeated calls with the same value do not restart it.
        if (show) {
            editLayout.setVisibility(View.VISIBLE);
            editLayoutBg.setVisibility(View.VISIBLE);
            if (menuHide.getVisibility() == View.VISIBLE) stopMenuPullAnimation();
            menuHide.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.GONE);
            editLayoutBg.setVisibility(View.GONE);
            if (menuHide.getVisibility() == View.GONE) startMenuPullAnimation();
            menuHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set custom keyboard menu show panel.
     */
    private void setPanelVisibility(boolean showMouse, boolean showKeyboard, boolean showRocker, boolean showOther) {
        // No panel view exists for the keyboard choice; showing or hiding the soft keyboard is
        // left to the host listener.
        if (showMouse) {
            mouseLayout.setVisibility(View.VISIBLE);
        } else {
            mouseLayout.setVisibility(View.GONE);
        }
        if (showKeyboard) {
            if (showFunctionListener != null) showFunctionListener.showSoftKeyboard();
        } else {
            if (showFunctionListener != null) showFunctionListener.dismissSoftKeyboard();
        }
        if (showRocker) {
            rockerLayout.setVisibility(View.VISIBLE);
        } else {
            rockerLayout.setVisibility(View.GONE);
        }
        if (showOther) {
            otherLayout.setVisibility(View.VISIBLE);
        } else {
            otherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Load user custom keyboard from cloud.
     */
    private void loadEditedKeyboard() {
        // Only a KeyboardConfigNew item can be loaded; a null item or any other type leaves the
        // layout empty.
        if (typeItem == null) return;
        if (typeItem instanceof KeyboardConfigNew) {
            loadKeyboard((KeyboardConfigNew) typeItem);
        }
    }

    /**
     * Replaces whatever is in the guide container. guideExitListener, which is created in init(),
     * hides the container and removes the fragment, so init() must run first.
     */
    private void showGuideFragment(String guideType) {
        editGuide.setVisibility(View.VISIBLE);
        guideFragment = KeyboardEditGuideFragment.newInstance(guideType);
        ((KeyboardEditGuideFragment) guideFragment).setGuideExitListener(guideExitListener);
        fragmentManager.beginTransaction().replace(R.id.dl_virtual_edit_gudie, guideFragment).commit();
    }

    /**
     * The custom keyboard enters and exits editing mode.
     */
    private void setEditMode(boolean enabled) {
        // GlobalConfig.keyboardEditMode is the global edit-mode flag that onTouch reads. The idle timer
        // only runs while editing.
        GlobalConfig.keyboardEditMode = enabled;
        if (enabled) {
            startTimer();
            lineRootView.setVisibility(View.VISIBLE);
        } else {
            // stopTimer right after sets the flag to true, so the running loop still exits at its
            // next check.
            timerStopped = false;
            stopTimer();
            lineRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Child 0 is the background, so at most 50 keys and rockers can exist. For example, 51
     * children means 50 keys, and the limit is reached.
     */
    private boolean isKeyLimitReached() {
        return dragHelper.getChildCount() - 1 >= 50;
    }


    /**
     * For user custom keyboard save dialog.
     */
    private void showSaveDialog() {
        // The dialog and its listener are created once, and each later call reuses them. Every
        // call passes the current typeItem so the dialog shows the keyboard being edited.
        if (editDialog == null) {
            editDialog = new SaveConfigDialog(context, new SaveConfigDialog.KeyboardConfigListener() {
                @Override
                public void delConfig(KeyboardConfigNew configNew) {
                    // Stored so the delete confirmation handler knows which config to delete and
                    // whether it is shared.
                    editingConfig = configNew;
                    if (editingConfig.getAuthorname() == null) {
                        editingConfig.setAuthorname(configNew.getUsername());
                    }
                    if (configNew != null) handleSaveAction(configNew, "", "", -1, "del");
                }

                @Override
                public void saveConfig(KeyboardConfigNew configNew, String name, String description, int type, String action) {
                    // These values are kept because an "edit" save finishes later, in the save
                    // confirmation dialog.
                    saveType = type;
                    saveDescription = description;
                    saveName = name;
                    editingConfig = configNew;
                    handleSaveAction(configNew, name, description, type, action);
                }
            });
            saveStateListener = editDialog.getOnSaveStateListener();
        }
        editDialog.setEditKeyboard(typeItem);
        editDialog.show();
    }

    // Close auxiliary line selected for last modified line.
    private void closeLastAuxiliary() {
        // Only acts while the line layer is visible, which means only in edit mode.
        if (lineRootView.getVisibility() == View.VISIBLE) {
            lineManager.closeLastAuxi();
        }
    }

    private void startMenuPullAnimation() {
        // Moves the pull handle 10 pixels down over 500 ms and repeats forever until
        // stopMenuPullAnimation cancels it.
        menuPullAnimation = new TranslateAnimation(0, 0, 0, 10);
        menuPullAnimation.setDuration(500);
        menuPullAnimation.setRepeatCount(Animation.INFINITE);
        menuPull.setAnimation(menuPullAnimation);
        menuPullAnimation.start();
    }

    private void stopMenuPullAnimation() {
        if (menuPullAnimation == null) return;
        menuPullAnimation.cancel();
    }

    // Counts idle seconds while editing and shows the menu again after three of them.
    private void startTimer() {
        // Each pass adds one and sleeps about a second. When the counter reaches exactly 3,
        // message 100 shows the menu. For example, a touch resets it to 0, the next ticks give 1,
        // 2 and 3, and the menu returns about three seconds after the last touch. Only resetting
        // to 0 can trigger it again, since the wrap to 4 skips 3. The loop also ends once
        // onDestroy has set the handler to null.
        timerStopped = false;
        idleCounter = 0;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!timerStopped) {
                    idleCounter++;
                    if (uiHandler == null) {
                        timerStopped = true;
                        return;
                    }
                    if (idleCounter == 3) {
                        uiHandler.sendEmptyMessage(100);
                    }
                    if (idleCounter > timerLimit) idleCounter = 4;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only signals the loop; the worker thread notices at its next check, within about a second.
     */
    private void stopTimer() {
        timerStopped = true;
        idleCounter = 0;
    }

    private void showUseGuide() {
        editGuide.setVisibility(View.VISIBLE);
        guideFragment = KeyboardUseGuideFragment.newInstance();
        ((KeyboardUseGuideFragment) guideFragment).setGuideExitListener(guideExitListener);
        fragmentManager.beginTransaction().replace(R.id.dl_virtual_edit_gudie, guideFragment).commit();
    }

    //region Override method and public interface method.
    @Override
    public void onClick(View v) {
        // One dispatcher for every registered button, matched by view id.
        int i = v.getId();
        if (i == R.id.dl_custom_game_keyboard_save) {
            showSaveDialog();
        } else if (i == R.id.dl_custom_game_keyboard_menu_hide) {
            toggleMenu(true);
        } else if (i == R.id.dl_custom_game_line_bg) {
            closeLastAuxiliary();
        } else if (i == R.id.dl_custom_game_keyboard_mouse) {
            setPanelVisibility(true, false, false, false);
            closeLastAuxiliary();
        } else if (i == R.id.dl_custom_game_keyboard_keyboard) {
            setPanelVisibility(false, true, false, false);
            closeLastAuxiliary();
        } else if (i == R.id.dl_custom_game_keyboard_rocker) {
            setPanelVisibility(false, false, true, false);
            closeLastAuxiliary();
        } else if (i == R.id.dl_custom_game_keyboard_others) {
            setPanelVisibility(false, false, false, true);
            closeLastAuxiliary();
        } else if (i == R.id.dl_custom_game_keyboard_exit) {
            // Leaves edit mode but keeps all keys and lines, and shows the title bar used in play.
            editLayout.setVisibility(View.GONE);
            editLayoutBg.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            setPanelVisibility(false, false, false, false);
            setEditMode(false);
        } else if (i == R.id.dl_virtual_title_siwtch) {
            if (showFunctionListener != null) showFunctionListener.switchKeyboard();
        } else if (i == R.id.dl_virtual_title_exit) {
            exit();
        } else if (i == R.id.dl_virtual_title_edit) {
            // Hides the title bar, opens the edit menu and starts the idle timer through
            // setEditMode.
            titleLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            editLayoutBg.setVisibility(View.VISIBLE);
            setEditMode(true);
        } else if (i == R.id.dl_custom_game_mouse_left) {
            addTextKey(context.getString(R.string.dl_keylabel_leftkey));
        } else if (i == R.id.dl_custom_game_mouse_right) {
            addTextKey(context.getString(R.string.dl_keylabel_rightkey));
        } else if (i == R.id.dl_custom_game_mouse_middle) {
            addTextKey(context.getString(R.string.dl_keylabel_middlekey));
        } else if (i == R.id.dl_custom_game_scroller_up) {
            addTextKey(context.getString(R.string.dl_keylabel_scroll_up_show));
        } else if (i == R.id.dl_custom_game_scroller_down) {
            addTextKey(context.getString(R.string.dl_keylabel_scroll_down_show));
        } else if (i == R.id.dl_custom_game_rocker_drag_wasd) {
            // Each of the four rocker buttons adds a rocker with the rocker size at the default
            // position, using the same type-to-mode mapping as loadKeyboard: 101 and 103 key mode,
            // 102 and 104 arrow mode.
            setPanelVisibility(false, false, false, false);
            if (isKeyLimitReached()) {
                showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
                return;
            }
            dragHelper.addDragView(R.layout.dl_custom_game_rocker, defaultKeyLeft, defaultKeyTop, rockerWidth, rockerHeight).setRockType(101).setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
        } else if (i == R.id.dl_custom_game_rocker_drag_arrow) {
            setPanelVisibility(false, false, false, false);
            if (isKeyLimitReached()) {
                showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
                return;
            }
            dragHelper.addDragView(R.layout.dl_custom_game_rocker, defaultKeyLeft, defaultKeyTop, rockerWidth, rockerHeight).setRockType(102).setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
        } else if (i == R.id.dl_custom_game_rocker_key_arrow) {
            setPanelVisibility(false, false, false, false);
            if (isKeyLimitReached()) {
                showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
                return;
            }
            dragHelper.addDragView(R.layout.dl_custom_game_rocker, defaultKeyLeft, defaultKeyTop, rockerWidth, rockerHeight).setRockType(104).setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
        } else if (i == R.id.dl_custom_game_rocker_key_wasd) {
            setPanelVisibility(false, false, false, false);
            if (isKeyLimitReached()) {
                showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
                return;
            }
            dragHelper.addDragView(R.layout.dl_custom_game_rocker, defaultKeyLeft, defaultKeyTop, rockerWidth, rockerHeight).setRockType(103).setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
        } else if (i == R.id.dl_custom_game_keyboard_course) {
            setPanelVisibility(false, false, false, false);
            closeLastAuxiliary();
            // Opens the editing tutorial in the guide container.
            showGuideFragment("editCourse");
        } else if (i == R.id.dl_custom_game_other_vline) {
            addLine(1);
        } else if (i == R.id.dl_custom_game_other_hline) {
            addLine(0);
        } else if (i == R.id.dl_custom_game_other_fire) {
            addTextKey(context.getString(R.string.dl_keylabel_keyboard_fire));
        }
    }

    public void onDestroy() {
        // Shutting down the executor and setting the handler to null makes the timer loop return
        // on its next pass. Removing message 100 drops any pending menu-show request.
        idleCounter = 0;
        timerStopped = false;
        executor.shutdown();
        executor = null;
        uiHandler.removeMessages(100);
        uiHandler = null;
        keyboardManager.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In edit mode a touch on the background counts as activity: it resets the idle counter
        // and hides the panels and menu. It returns false so the event is not consumed.
        if (GlobalConfig.keyboardEditMode) {
            idleCounter = 0;
            setPanelVisibility(false, false, false, false);
            toggleMenu(false);
            return false;
        }

        // Outside edit mode a single KeyMoveState object is reused and posted on EventBus with
        // moved false on down and true on up or cancel. The touch is then passed to
        // GameStreamActivity, and it is consumed.
        if (null == touchEvent) {
            touchEvent = new KeyMoveState(false);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchEvent.setMoved(false);
                EventBus.getDefault().post(touchEvent);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touchEvent.setMoved(true);
                EventBus.getDefault().post(touchEvent);
            }
            break;
        }
        if (context instanceof GameStreamActivity && !GlobalConfig.keyboardEditMode) {
            ((GameStreamActivity) context).onTouchEvent(event);
        }
        return true;
    }

    /**
     * Control user customization keyboard view show.
     */
    public void setCustomGameVisible(int visible) {
        // Showing the view may first open a guide. Types 5 and 6 show the edit guide and type 7
        // the use guide, each only while its shared-preference flag is true, which is also the
        // default.
        if (visible == View.VISIBLE) {
            if (keyboardType == 5 || keyboardType == 6) {
                if (SPController.getInstance().getBooleanValue("key_is_first_edit_gkeyboard", true))
                    showGuideFragment("editGuide");
            } else if (keyboardType == 7) {
                if (SPController.getInstance().getBooleanValue("key_is_first_use_gkeyboard", true))
                    showUseGuide();
            }
        }
        parentView.setVisibility(visible);
    }

    public void init() {
        // Screen width and height are read from GlobalConfig.screenWidth and GlobalConfig.screenHeight
        // as they stand.
        screenWidth = GlobalConfig.screenWidth;
        screenHeight = GlobalConfig.screenHeight;

        // Default key and rocker sizes come from dimension resources, so they follow the device
        // density.
        defaultKeyLeft = context.getResources().getDimensionPixelOffset(R.dimen.px40);
        defaultKeyTop = context.getResources().getDimensionPixelOffset(R.dimen.px200);
        defaultKeyWidth = context.getResources().getDimensionPixelOffset(R.dimen.px122);
        defaultKeyHeight = context.getResources().getDimensionPixelOffset(R.dimen.px122);
        rockerWidth = context.getResources().getDimensionPixelOffset(R.dimen.px289);
        rockerHeight = context.getResources().getDimensionPixelOffset(R.dimen.px289);

        // The presenter gets this view as its callback target and the current screen size.
        keyboardManager = new KeyboardUploadPresenter(context, this);
        keyboardManager.onCreate();
        keyboardManager.setScreenSize(screenWidth, screenHeight);

        initViews();
        // Built after initViews because it needs lineRootView.
        lineManager = new VirtualKeyLineManager(context, screenWidth, screenHeight, lineRootView);
        guideExitListener = new GuideExitListener() {
            @Override
            public void onGuideExit() {
                editGuide.setVisibility(View.GONE);
                if (guideFragment != null && guideFragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(guideFragment).commit();
                }
            }
        };
    }

    /**
     * Unlike addTextKey it does not close the panels, so an open soft keyboard stays up while keys
     * are added.
     */
    public void addKey(String text) {
        if (isKeyLimitReached()) {
            showToast(context.getString(R.string.dl_keyboard_max_limit_tips));
            return;
        }
        dragHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyWidth, defaultKeyHeight).setVirtualKeyboardCall(virtualKeyboardCall2).setText(text);
    }

    /**
     * Does nothing before init(). Children are removed from the last index down so each removal
     * leaves the unvisited lower indices in place; the background is kept but hidden. The lines
     * are cleared, edit mode ends, and the edit menu is reset to visible for next time before the
     * parent is hidden.
     */
    public void exit() {
        if (dragHelper == null) {
            return;
        }

        if (showFunctionListener != null) showFunctionListener.customKeyboardExit();
        for (int i = dragHelper.getChildCount() - 1; i >= 0; i--) {
            if (dragHelper.getChildAt(i).getId() == R.id.dl_custom_game_keyboard_bg) {
                keyboardBg.setVisibility(View.GONE);
            } else {
                dragHelper.removeView(dragHelper.getChildAt(i));
            }
        }
        if (lineRootView.getChildCount() > 0) {
            lineRootView.removeAllViews();
            lineManager.removeAllLine();
        }
        setEditMode(false);
        titleLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        editLayoutBg.setVisibility(View.VISIBLE);
        parentView.setVisibility(View.GONE);
    }

    public void setGstreamApp(GStreamApp gstreamApp) {
        this.gstreamApp = gstreamApp;
    }

    public void setOnShowFunctionListener(KeyboardActionListener showFunctionListener) {
        this.showFunctionListener = showFunctionListener;
    }

    /**
     * Must be called before setVirtualKeyboardState and setCustomGameVisible, which both branch on
     * the type.
     */
    public void setTypeAndItem(int type, Object object) {
        this.keyboardType = type;
        this.typeItem = object;
    }

    /**
     * Type 5 opens an empty editor, type 6 opens the editor with the saved layout, and type 7
     * loads the layout for play with the title bar. Other types change nothing.
     */
    public void setVirtualKeyboardState() {
        if (keyboardType == 5) {
            setEditMode(true);
            editLayout.setVisibility(View.VISIBLE);
            editLayoutBg.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            keyboardBg.setVisibility(View.VISIBLE);
        } else if (keyboardType == 6) {
            setEditMode(true);
            editLayout.setVisibility(View.VISIBLE);
            editLayoutBg.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            keyboardBg.setVisibility(View.VISIBLE);
            loadEditedKeyboard();
        } else if (keyboardType == 7) {
            setEditMode(false);
            editLayout.setVisibility(View.GONE);
            editLayoutBg.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            keyboardBg.setVisibility(View.VISIBLE);
            loadEditedKeyboard();
        }
    }
    //endregion

    //region Interface callback
    @Override
    public void showToast(String message) {
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void showDelTipDlg(String message, boolean deleteAgain) {
        // The dialog and its listener are created once, and deleteConfirmed carries the state
        // between prompts. A shared config (is_share 1) needs two confirms: the first reopens the
        // dialog with deleteAgain true, and the second deletes. An unshared config is deleted on
        // the first confirm.
        this.deleteConfirmed = deleteAgain;
        if (delDialog == null) {
            delDialog = new TipDialog(context, new TipDialog.TipDialogListener() {
                @Override
                public void onConfim() {
                    if (!deleteConfirmed && editingConfig.getIs_share() == 1) {
                        showDelTipDlg(context.getString(R.string.dl_gkeyboard_del_again_tip), true);
                    } else {
                        keyboardManager.delKeyboard(editingConfig, "del");
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        delDialog.showTipDialog(message);
    }

    @Override
    public void showSaveTipDlg(String message, int id) {
        saveTipId = id;
        if (saveDialog == null) {
            // The listener is created on the first call and reads the id stored by the latest
            // call. Later calls change the message and the id.
            saveDialog = new TipDialog(context, new TipDialog.TipDialogListener() {
                @Override
                public void onConfim() {
                    saveKeyboard(saveTipId, saveName, saveDescription, saveType, "edit");
                }

                @Override
                public void onCancel() {

                }
            });
        }
        saveDialog.showTipDialog(message);
    }

    @Override
    public void showedDialog() {
        mouseLayout.setVisibility(View.GONE);
        rockerLayout.setVisibility(View.GONE);
        if (showFunctionListener != null) showFunctionListener.dismissSoftKeyboard();
    }
    //endregion

    @Override
    public void setKeyTransparency(TransparencyState state) {
        // Needs at least one key besides the background. Each text key gets its text reassigned
        // and its oval background reapplied; rockers are left as they are.
        int childCount = dragHelper.getChildCount();
        if (childCount < 2) return;

        for (int i = 1; i < childCount; i++) {
            RelativeLayout dragViewGroup = (RelativeLayout) dragHelper.getChildAt(i);
            View view = dragViewGroup.getChildAt(0);
            if (view instanceof CustomKeyView) {
                CustomKeyView keyView = (CustomKeyView) view;
                keyView.setText(keyView.getText().toString());
                BackgroundDrawables.setBackgroundAsKeyOval(keyView);
            }
        }
    }

    @Override
    public void setMenuHideShow(ViewState viewState) {
        // Hiding resets the idle counter so the timer's three-second countdown starts again. A
        // TYPE_FIRST state also closes the selected auxiliary line.
        if (viewState.isBshow()) {
            toggleMenu(true);
        } else {
            idleCounter = 0;
            toggleMenu(false);
            if (viewState.getType() == ViewState.TYPE_FIRST) {
                closeLastAuxiliary();
            }
        }
    }

    @Override
    public void setVirtualKeyboardCall(VirtualKeyboardCall call) {
        // A copy is kept because keys added here get the call through setVirtualKeyboardCall on
        // each new view.
        super.setVirtualKeyboardCall(call);
        this.virtualKeyboardCall2 = call;
    }

    @Override
    public void dismissSaveDlg(String message) {
        // Tells the save dialog the save finished, then leaves edit mode and closes every panel,
        // so the screen returns to the title bar.
        showToast(message);
        if (saveStateListener != null) saveStateListener.onSaveState(true);
        editLayout.setVisibility(View.GONE);
        editLayoutBg.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        setEditMode(false);
        setPanelVisibility(false, false, false, false);
    }

    /**
     * Callbacks for actions requested by the custom keyboard view.
     */
    public interface KeyboardActionListener {
        /**
         * Host actions that this view cannot perform itself: switching keyboards, showing or
         * hiding the system soft keyboard, and reacting to exit.
         */
        void switchKeyboard();

        void showSoftKeyboard();

        void dismissSoftKeyboard();

        void customKeyboardExit();
    }
}
