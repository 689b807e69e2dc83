/*
 * Drives a remote game-streaming screen. It builds the stream configuration and connection from
 * the launching intent and saved settings, and starts the connection when the render surface
 * appears. It turns touch, mouse, physical-key, captured-input, gamepad-SDK and on-screen keyboard
 * events into key, button, scroll and cursor packets on that connection. The activity calls
 * onCreate first, which fills the window, renderer, connection and input helpers in a fixed order.
 * Surface and connection callbacks follow, then onStop and onDestory tear everything down.
 * Connection-listener callbacks update a loading view, drive reconnect attempts through
 * handleStreamTermination, and raise billing, reset and restart dialogs, while modifier state,
 * cursor position and stream view bounds are shared by the several input paths.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.hardware.input.InputManager;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lornelia.base.IActivityPresenter;
import com.lornelia.base.communication.nvstream.NvConnection;
import com.lornelia.base.communication.nvstream.NvConnectionListener;
import com.lornelia.base.communication.nvstream.StreamConfig;
import com.lornelia.base.communication.nvstream.av.video.VideoDecoderRenderer;
import com.lornelia.base.communication.nvstream.exception.NvConnException;
import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.communication.nvstream.http.NvApp;
import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.base.util.GsonHelper;
import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.base.widget.CustomKeyboard;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.binding.PlatformBinding;
import com.lornelia.gamestream.core.binding.input.TormerenKeyMapper;
import com.lornelia.gamestream.core.binding.input.GamepadInputHandler;
import com.lornelia.gamestream.core.binding.input.KeyMapper;
import com.lornelia.gamestream.core.binding.input.TouchPointer;
import com.lornelia.gamestream.core.binding.input.capture.InputCapture;
import com.lornelia.gamestream.core.binding.input.capture.InputCaptureFactory;
import com.lornelia.gamestream.core.binding.input.listener.InputEventListener;
import com.lornelia.gamestream.core.binding.input.driver.USBDriverService;
import com.lornelia.gamestream.core.binding.input.virtual_controller.VirtualController;
import com.lornelia.gamestream.core.binding.video.MediaCodecDecoderRenderer;
import com.lornelia.gamestream.core.binding.video.VideoDecoderSetup;
import com.lornelia.gamestream.core.binding.video.VideoRenderer;
import com.lornelia.gamestream.core.computers.IdentityManager;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.io.im.BaseIMRes;
import com.lornelia.gamestream.core.io.sessionapp.GetMerryGoRoundRes;
import com.lornelia.gamestream.core.task.ScreenCutSaveTask;
import com.lornelia.gamestream.core.tools.ScreenImageUtils;
import com.lornelia.gamestream.core.ui.dialog.ConsumptionDialog;
import com.lornelia.gamestream.core.ui.dialog.ControlPanelDialog;
import com.lornelia.gamestream.core.ui.dialog.DiscountPeriodDialog;
import com.lornelia.gamestream.core.ui.dialog.GameStreamGuideDialog;
import com.lornelia.gamestream.core.ui.dialog.HungUpTimeDialog;
import com.lornelia.gamestream.core.ui.dialog.KeyboardGuideDialog2;
import com.lornelia.gamestream.core.ui.dialog.MouseSpeedDialog;
import com.lornelia.gamestream.core.ui.dialog.QuitSessionDialog;
import com.lornelia.gamestream.core.ui.dialog.RechargeReminderDialog;
import com.lornelia.gamestream.core.ui.dialog.RestartSessionDialog;
import com.lornelia.gamestream.core.ui.dialog.ShareImageDialog;
import com.lornelia.gamestream.core.ui.dialog.StopUsingDialog;
import com.lornelia.gamestream.core.ui.dialog.SuspensionBallGuideDialog;
import com.lornelia.gamestream.core.ui.dialog.SystemResetDialog;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;
import com.lornelia.gamestream.core.ui.quality.QualityPopupWindow;
import com.lornelia.gamestream.core.utils.GSDialog;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.widget.StreamView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardMainFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomKeyboardView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts.KeyboardViewController;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts.VirtualKeyboard;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.KeyTypeInfo;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.ScreenUtils;
import com.tormeren.sdk.android.A;
import com.tormeren.sdk.android.e;
import com.tormeren.sdk.android.h;
import com.tormeren.sdk.android.i;
import com.tormeren.sdk.android.w;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One object serves as surface callback, system-UI listener, activity presenter, connection
 * listener and input-capture listener, so all of these callbacks read and write the same fields
 * below. UI work triggered from connection callbacks is posted through runOnUiThread or a view
 * post rather than done in place. handleStreamTermination and notifyMessage, which change stream
 * state from those callbacks, are synchronized on this presenter.
 */
public class GameStreamPresenter implements SurfaceHolder.Callback, View.OnSystemUiVisibilityChangeListener, IActivityPresenter, NvConnectionListener, InputEventListener {

    /**
     * Together with streamConnected, tells whether nvConnection is starting or running.
     * surfaceCreated starts a connection only when both are false, and handleStreamTermination
     * stops it only when either is true and then clears both. connectionStarted moves the pair
     * from starting to connected.
     */
    private boolean streamStarting = false;
    private boolean streamConnected = false;
    /**
     * Counts reconnects begun by handleStreamTermination. Two reconnects can be started; the third
     * request (count 3 > 2) shows the poor-network dialog and releases input capture instead.
     */
    private int reconnectCount = 0;
    /**
     * True from the moment a reconnect is started until connectionStarted. While it is set,
     * further retry requests return early so only one reconnect is in flight, and
     * connectionTerminated uses it to decide whether errors 105 and 501 restart that reconnect.
     */
    private boolean reconnecting = false;
    //触屏模拟相对鼠标时记录触屏位置
    private float lastTouchX=0;
    /**
     * Written by touch, mouse and captured-mouse handlers alike. Touch events store the finger
     * position, while the relative-mouse paths store the clamped cursor position, so the next
     * delta is measured from whichever handler wrote last.
     */
    private float lastTouchY=0;
    private int videoFlags = 0;
    /**
     * Mouse button bitmask from the previous pointer event. handleMouseEvent XORs it with the new
     * state so that only buttons whose state changed produce a down or up packet.
     */
    private int lastButtonState = 0;
    /**
     * Flipped by toggleCaptureTask after the Ctrl+Shift+Z chord. While it is false, onKeyDown and
     * onKeyUp stop before sending keys, but the chord itself is still recognised, so capture can
     * be switched back on.
     */
    private boolean captureEnabled = true;

    /**
     * Set when Z goes down while Ctrl and Shift are held. The Z release, or the next key event
     * that is not that chord, schedules the toggle and is swallowed.
     */
    private boolean modifierPending = false;
    /**
     * Bitmask of held modifiers in the host's encoding: 0x01 shift, 0x02 control, 0x04 alt.
     * handleModifierKey maintains it from translated key codes, and getModifierByte sends it with
     * keys from the virtual, custom, soft-keyboard, captured and gamepad-SDK paths. Physical key
     * events use getModifiers instead.
     */
    private int modifierState = 0;
    private KeyMapper keyMapper;
    private TormerenKeyMapper tormerenKeyMapper;
    /**
     * Two slots indexed by finger count minus one. onTouchEvent hands one-finger events to slot 0
     * and two-finger events to slot 1; events with more fingers find no pointer.
     */
    private final TouchPointer[] touchPointers = new TouchPointer[2];
    /**
     * Uptime when a third finger went down. An up event with a single pointer less than 300 ms
     * later is treated as a three-finger tap and opens the soft keyboard.
     */
    private long threeFingerTapTime;
    /**
     * Set by the first connection error or stage failure, so only that one gets the full error
     * handling. Later terminations take the per-error-code branches, and connectionStarted clears
     * the flag.
     */
    private boolean errorShown = false;
    /**
     * Makes showStopUsingDialog act only on its first call.
     */
    private boolean stopUsingShown = false;
    /**
     * Limits the use tip from connectionStarted to one showing, even across reconnects.
     */
    private boolean useTipShown = false;
    /**
     * Set by stopStream; from then on notifyDiscountPeriod ignores discount notices from the host.
     */
    private boolean exiting = false;
    /**
     * Package-visible switch read by connectionTerminated; when true, the termination is logged
     * and nothing else happens.
     */
    boolean ignoreTermination=false;
    /**
     * Stage log shown by the loading view. stageStarting and stageComplete append lines to it, and
     * a reconnect empties it so the new attempt starts a fresh log.
     */
    private StringBuilder connectionInfo = new StringBuilder();

    /**
     * Synthetic step, in pixels, used by the absolute-mouse branch of handleMouseEvent. When the
     * pointer sits at a view edge and reports no movement, this step keeps the remote cursor
     * moving past the edge; it is 0 away from the edges.
     */
    private float edgeScrollX = 0;
    private float edgeScrollY = 0;
    /**
     * Gamepad SDK instance. It stays null below KitKat and is set back to null in onDestory, so
     * resumeCapture and onDestory check it first.
     */
    private w tormerenSdk = null;
    /**
     * Connection flag reported through the SDK's valueChangedHandler callback; resumeCapture and
     * onDestory branch on it.
     */
    public boolean tormerenGamepadConnected = false;

    // control mouse cursor
    private float cursorX = 0;
    /**
     * Cursor position kept only by the SDK motion handler. It is copied to the cursor view after
     * each move, whereas the other mouse paths start from the cursor view's current position.
     */
    private float cursorY = 0;

    /**
     * Checked by enableCapture and connectionStarted before input capture is turned on.
     */
    private boolean captureActive = true;
    /**
     * Stream view size and the scale from view pixels to display pixels, filled by the size
     * listener set in setupWindow. Before the first size change all of these are 0, so clamping
     * pins the cursor at 0,0 and scaled positions come out as 0.
     */
    private int streamWidth = 0;
    private int streamHeight = 0;
    private float renderScaleX = 0;
    private float renderScaleY = 0;
    /**
     * View bounds from getLeft, getRight, getTop and getBottom. Each cursor clamp in this class
     * uses this rectangle, and positions sent to the host are measured from streamLeft and
     * streamTop.
     */
    private int streamLeft;
    private int streamRight;
    private int streamTop;
    private int streamBottom;

    private long startTime;
    /**
     * Screenshot state. The projection permission result is kept in resultCode and resultData so
     * later screenshots reuse it without a new prompt. virtualDisplay and imageReader are created
     * on first use and then reused.
     */
    private VirtualDisplay virtualDisplay;
    private MediaProjectionManager projectionManager;
    private int resultCode;
    private Intent resultData;
    /**
     * Density of the default display, read in the constructor and passed to the virtual display
     * used for screenshots.
     */
    private int screenDpi;
    private MediaProjection mediaProjection;
    private ImageReader imageReader;

    final GameStreamActivity activity;
    private final GameStreamView view;
    private GStreamApp streamApp;
    private NvConnection nvConnection;
    private VideoRenderer videoRenderer;
    private InputCapture inputCapture;
    /**
     * Created and acquired in acquireWifiLock during onCreate, and released in stopStream.
     */
    private WifiManager.WifiLock wifiLock;
    private GamepadInputHandler gamepadHandler;
    private BroadcastReceiver imReceiver;
    private SurfaceHolder surfaceHolder;
    /**
     * Window size from setupWindow. initStream passes it to each TouchPointer, so setupWindow has
     * to run first.
     */
    private Point displaySize = new Point();

    /**
     * Created only on Android 7.1 and earlier, by resumeCapture; onPause cancels and clears it.
     */
    private Timer capturePollTimer;

    private VirtualController virtualController;
    /**
     * Set once the USB driver binder arrives; onDestory unbinds only when it is true.
     */
    private boolean serviceBound = false;
    /**
     * Last lock states seen in onKeyDown. The Known flags start false and are cleared by
     * handleStreamTermination, so the first key after a start or reconnect resends both states to
     * the host even if they did not change.
     */
    private boolean numLockOn, capsLockOn;
    private boolean numLockKnown, capsLockKnown;

    /**
     * Bound in initStream when the USB driver setting is on. The binder gets gamepadHandler as its
     * listener, which initStream creates before calling bindService, so driver input goes through
     * the same handler as Android gamepads.
     */
    private ServiceConnection usbServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            USBDriverService.USBDriverBinder driverBinder = (USBDriverService.USBDriverBinder) service;
            driverBinder.setListener(gamepadHandler);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Static and shared. setupWindow fills it with real metrics (or plain metrics on all-screen
     * devices and old releases), and initStream, setStretchVideo and the size listener read it.
     * Its size is the target space for the render scale.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    private VirtualKeyboard virtualKeyboardView;
    private CustomKeyboardView customGameboard;
    /**
     * Records which keyboard overlay is open. The soft keyboard hides the virtual or custom board
     * while it is up, and its onHide callback shows whichever of the two these flags say was open.
     */
    private boolean softKeyboardShown = false;
    private boolean virtualKeyboardShown = false;
    private boolean customKeyboardShown = false;
    /**
     * Created on the first showMainKeyboardView and kept; later calls only show its container
     * again.
     */
    private VirtualKeyboardMainFragment keyboardMainFragment;
    /**
     * Uptime of the last absolute mouse event, used to derive the edge-scroll step.
     */
    private long lastMouseTime;
    private QuitSessionDialog quitSessionDialog;
    private RestartSessionDialog restartDialog;
    private ShareImageDialog shareImageDialog;
    /**
     * Time of the last reconnect attempt. A drop within 5 s of it makes handleStreamTermination
     * end the stream with a dialog instead of retrying. It starts at 0, so the first drop always
     * gets past that check.
     */
    private long lastConnectTime;

    /**
     * Static flag, reset in the constructor and set by notifyMessage type 1 with a value of 31 to
     * 60. Once it is set, connectionTerminated shows the stop-using dialog instead of the error
     * handling.
     */
    public static boolean sessionNearExpiry;

    // Toggles input capture
    private final Runnable toggleCaptureTask = new Runnable() {
        @Override
        public void run() {
            // Runs 250 ms after the chord, posted on the decor view handler. It switches capture
            // to the opposite of captureEnabled and then flips the flag.
            if (captureEnabled) {
                inputCapture.disableCapture();
            } else {
                inputCapture.enableCapture();
            }
            captureEnabled = !captureEnabled;
        }
    };

    private final Runnable hideSystemUiTask = new Runnable() {
        @Override
        public void run() {
            // From KitKat (19), immersive sticky mode hides both status and navigation bars, and a
            // swipe shows them only briefly. Older releases can only dim the bars and hide the
            // status bar.
            if (Build.VERSION.SDK_INT >= 19) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LOW_PROFILE |
                                View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    };

    GameStreamPresenter(GameStreamActivity activity, GameStreamView gsv) {
        // Resets the static expiry flag, because a static value outlives the previous presenter.
        // It then keeps the projection service (Lollipop and later only) and the display density
        // for screenshots.
        startTime = System.currentTimeMillis();
        sessionNearExpiry = false;
        this.activity = activity;
        this.view = gsv;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenDpi = metrics.densityDpi;
    }

    /**
     * Opens the fixed virtual keyboard chosen by position. Any floating custom board is closed and
     * the soft keyboard hidden first, and a previously shown virtual keyboard view is removed. The
     * controller then builds, initialises and wires the new one to the shared key callback.
     */
    private void showVirtualKeyboard(int position) {
        if (customGameboard != null) {//关闭浮空游戏键盘
            customGameboard.exit();
        }
        if(softKeyboardShown) {
            hideSoftKeyboard();
        }
        this.virtualKeyboardShown = true;
        // GlobalConfig.onScreenKeyboardShown stays true while a virtual or custom keyboard is open. Each exit
        // callback clears it.
        GlobalConfig.onScreenKeyboardShown = true;
        KeyboardViewController controller = view.getVirtualKeyboardViewHelper();

        if (virtualKeyboardView != null) {
            virtualKeyboardView.removeView();
        }
        // position indexes the dl_virtual_keyboard_name array, and the controller picks the layout
        // by that name. A position past the array's end throws ArrayIndexOutOfBoundsException.
        virtualKeyboardView = controller.getVirtualKeyboardViewInstance(activity.getResources().getStringArray(R.array.dl_virtual_keyboard_name)[position]);
        controller.setVirtualKeyboardView(virtualKeyboardView).initView().setVirtualKeyboardCall(getKeyboardCallback());
        // Exiting clears both keyboard flags; switching returns to the keyboard picker.
        controller.setSwitchKeyboardListener(new KeyboardViewController.SwitchKeyboardListener() {
            @Override
            public void exitKeyboard() {
                GameStreamPresenter.this.virtualKeyboardShown = false;
                GlobalConfig.onScreenKeyboardShown = false;
            }

            @Override
            public void switchKeyboard() {
                showMainKeyboardView();
            }
        });
    }

    /**
     * 展开浮空游戏键盘
     * @param fragmentType
     * @param data
     */
    private void showCustomKeyboard(int fragmentType, Object data) {

        // Opening a custom board removes any virtual keyboard view first, just as
        // showVirtualKeyboard closes a custom board, so the two overlays are not shown together.
        if (virtualKeyboardView != null){
            virtualKeyboardView.removeView();
        }

        // The board view is fetched and initialised only once; exit() then resets it before it is
        // reconfigured with the new type and data.
        if(customGameboard == null) {
            customGameboard = view.getCustomGameboard();
            customGameboard.init();
        }
        customGameboard.exit();
        this.customKeyboardShown = true;
        GlobalConfig.onScreenKeyboardShown = true;
        if(softKeyboardShown) {
            hideSoftKeyboard();
        }
        // fragmentType and data come from showMainKeyboardView (6 or 7 with the chosen item), or
        // are 5 and null to create a new board. The key callback is the same lazily built instance
        // used by the virtual keyboards.
        customGameboard.setTypeAndItem(fragmentType, data);
        customGameboard.setCustomGameVisible(View.VISIBLE);
        customGameboard.setGstreamApp(view.getGStreamApp());
        customGameboard.setVirtualKeyboardCall(getKeyboardCallback());
        customGameboard.setVirtualKeyboardState();
        // Through this listener the board asks the presenter for the soft keyboard, the picker, or
        // hiding the soft keyboard. Its exit clears the flags set above.
        customGameboard.setOnShowFunctionListener(new CustomKeyboardView.KeyboardActionListener() {

            @Override
            public void showSoftKeyboard() {
                showSoftKeyboard2();
            }

            @Override
            public void switchKeyboard() {
                showMainKeyboardView();
            }

            @Override
            public void dismissSoftKeyboard() {
                if (softKeyboardShown) {
                    hideSoftKeyboard();
                }

            }

            @Override
            public void customKeyboardExit() {
                customKeyboardShown = false;
                GlobalConfig.onScreenKeyboardShown = false;
            }

        });
    }

    /**
     * Creates the reset dialog once and reuses it; a failure while showing is only logged.
     * streamApp must be set, as it supplies the session id and type.
     */
    private void showSystemReset(String title) {
        if(systemResetDialog==null) {
            systemResetDialog = new SystemResetDialog(activity);
        }
        try {
            systemResetDialog.showSystemReset(streamApp.getCid(), streamApp.getcType(), title);
        }catch (Exception e){
            GSLog.warning("systemReset show e: "+e.getMessage());
        }
    }

    private SystemResetDialog systemResetDialog;
    private StopUsingDialog stopUsingDialog;
    private ConsumptionDialog consumptionDialog;
    private RechargeReminderDialog rechargeDialog;
    private DiscountPeriodDialog discountPeriodDialog;

    /**
     * The dialog is kept while it is up and dropped by its onDismiss, so a tip arriving after it
     * closes builds a new one. Tip text from the dialog is forwarded to the notify strip. type is
     * 1 for a start notice or a request from the control panel, and 0 for an end notice.
     */
    private void showDiscountTip(String text,int type) {
        if(discountPeriodDialog==null) {
            discountPeriodDialog = new DiscountPeriodDialog(activity);
            discountPeriodDialog.setOnOperateListener(new DiscountPeriodDialog.OnOperateListener() {
                @Override
                public void onTip(String tip) {
                    view.showNotifyMsg(tip);
                }

                @Override
                public void onDismiss() {
                    discountPeriodDialog =null;
                }
            });
        }
        if (!activity.isFinishing()) {
            discountPeriodDialog.showDiscountPeriodTipDialog(text,
                    streamApp, type);
        }
    }

    /**
     * from and disconnect are passed through. The control panel sends null and false, while the
     * GSDialog click handler in onCreate sends an empty string and true.
     */
    private void showRestartDialog(String from, boolean disconnect) {
        if (restartDialog == null) {
            restartDialog = new RestartSessionDialog(activity);
        }
        restartDialog.showRestartDialog(streamApp.getCid(), streamApp.getcType(), streamApp.getTourists(), from, disconnect);
    }

    /**
     * Tracks modifier keys in modifierState and recognises the Ctrl+Shift+Z chord. It returns true
     * when the event was consumed (the chord, or the key after a pending chord), and callers then
     * send nothing. For plain modifiers it returns false, so the modifier key itself is still
     * sent.
     */
    private boolean handleModifierKey(short keyCode, boolean down) {
        // Only the low byte carries the key code; for example, 0x01A2 becomes 0xA2 = 162, which
        // sets the control bit below.
        keyCode = (short) (keyCode & 0xFF);

        // Left/right shift, control and alt
        int modifier;
        // Pairs 160/161, 162/163 and 164/165 set bits 0x01, 0x02 and 0x04, the same bits
        // getModifiers builds from an Android KeyEvent. Any other key changes nothing (modifier
        // 0).
        switch (keyCode) {
            case 162:
            case 163:
                modifier = 0x02;
                break;
            case 160:
            case 161:
                modifier = 0x01;
                break;
            case 164:
            case 165:
                modifier = 0x04;
                break;
            default:
                modifier = 0;
                break;
        }

        // Down sets the bit and up clears it. For example, Ctrl down then Shift down leaves
        // modifierState at 0x03, which is the state the chord test below needs.
        if (down) {
            modifierState |= modifier;
        } else {
            modifierState &= ~modifier;
        }

        // Ctrl+Shift+Z toggles input capture
        if (keyCode == 90 && (modifierState & 0x03) == 0x03) {
            // Z down only arms the toggle; the release posts it. Repeated Z downs while held keep
            // re-arming without toggling, so the toggle happens once per chord.
            if (down) {
                modifierPending = true;
            } else {
                // The toggle waits 250 ms on the decor view's handler. If the view has no handler,
                // the toggle is skipped, but the pending flag is still cleared.
                Handler h = activity.getWindow().getDecorView().getHandler();
                if (h != null) {
                    h.postDelayed(toggleCaptureTask, 250);
                }
                modifierPending = false;
            }
            return true;
        } else if (modifierPending) {
            Handler h = activity.getWindow().getDecorView().getHandler();
            if (h != null) {
                h.postDelayed(toggleCaptureTask, 250);
            }
            modifierPending = false;
            return true;
        }

        return false;
    }

    /**
     * Returns null for indexes of 2 or more, which onTouchEvent treats as an event it does not
     * handle.
     */
    private TouchPointer getTouchPointer(int pointerIndex) {
        if (pointerIndex < touchPointers.length) {
            return touchPointers[pointerIndex];
        } else {
            return null;
        }
    }

    /**
     * Shown only while the activity is not finishing; phone is passed straight through (null from
     * notifyMessage).
     */
    private void showConsumptionDialog(String phone) {
        if(consumptionDialog==null) {
            consumptionDialog = new ConsumptionDialog(activity);
        }
        if(!activity.isFinishing())
        consumptionDialog.showToMindConsumptionDialog(streamApp.getCid(), streamApp.getcType(), phone);
    }

    /**
     * Stretch uses the display's own aspect ratio, for example 2340/1080 ≈ 2.17, so the video
     * fills the screen; otherwise the view keeps 16:9 ≈ 1.78. requestLayout makes the view
     * re-measure, and if its size changes, the size listener recomputes the render scale.
     */
    private void setStretchVideo(boolean stretch) {
        if (stretch){
            view.getStreamView().setDesiredAspectRatio(displayMetrics.widthPixels *1f/ displayMetrics.heightPixels);
        }else {
            view.getStreamView().setDesiredAspectRatio(16.0f / 9.0f);
        }

        view.getStreamView().requestLayout();
    }

    /**
     * Builds the modifier byte from the Android event's own flags; for example, Ctrl+Shift gives
     * 0x03. onKeyDown and onKeyUp use it for physical keys instead of the tracked modifierState.
     */
    private static byte getModifiers(KeyEvent event) {
        byte modifier = 0;
        if (event.isShiftPressed()) {
            modifier |= 0x01;
        }
        if (event.isCtrlPressed()) {
            modifier |= 0x02;
        }
        if (event.isAltPressed()) {
            modifier |= 0x04;
        }
        return modifier;
    }

    /**
     * The gamepad SDK is only used from KitKat on. On older devices tormerenSdk stays null, and
     * every later use checks for null.
     */
    private void initTormeren(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // tormerenKeyMapper and the SDK handlers send through nvConnection, so this must run after
        // initStream has created it.
        tormerenKeyMapper = new TormerenKeyMapper(nvConnection);
        tormerenSdk = new w(activity);
        // This callback records whether the SDK reports a gamepad as connected; the version
        // callback ignores its value.
        tormerenSdk.f = new i() {
            @Override
            public void value_Gamepad_Version(String s) {
            }

            @Override
            public void valueChangedHandler(boolean b) {
                tormerenGamepadConnected = b;
            }
        };
        // Handles one batch of keyboard and mouse-button events from the SDK, translating each
        // with tormerenKeyMapper. -1 and -2 become one scroll click up (1) or down (-1), and 1 to
        // 3 become mouse buttons sent without a position. Other nonzero codes go through modifier
        // tracking and are sent as keys, and 0 is skipped.
        tormerenSdk.h = new e() {
            @Override
            public void keyBoardMouseEventHandler(ArrayList<A> inputEventsQueue) {
                // The loop stops at a swallowed modifier, and the rest of that batch is
                // dropped.
                for (int i = 0; i < inputEventsQueue.size(); i++) {
                    if (inputEventsQueue != null &&
                            inputEventsQueue.get(i) != null) {
                        short code = tormerenKeyMapper.translate(inputEventsQueue.get(i).a());
                        boolean action = inputEventsQueue.get(i).b();
                        if (code == -1) {
                            nvConnection.sendMouseScroll((byte) 1);
                            continue;
                        }else if (code == -2) {
                            nvConnection.sendMouseScroll((byte) -1);
                            continue;
                        }else if (code >= 1 && code <= 3) {// mouse buttons
                            if (action) {
                                nvConnection.sendMouseButtonDown((byte) code,-1, -1);
                            } else {
                                nvConnection.sendMouseButtonUp((byte) code, -1, -1);
                            }
                            continue;
                        }
                        else if (code != 0) {//keyboards 按键绑定了虚拟键值
                            if (handleModifierKey(code, action)) {
                                return;
                            }
                            if (action) {
                                GSLog.info("BY tormeren keyMap = "+code+" down");
                                nvConnection.sendKeyboardInput(code, KeyMapper.KEY_DOWN, getModifierByte());
                            } else {
                                GSLog.info("BY tormeren keyMap = "+code+" up");
                                nvConnection.sendKeyboardInput(code, KeyMapper.KEY_UP, getModifierByte());
                            }
                        }
                    }
                }
            }
        };
        tormerenSdk.i = new h() {
            // Three bytes carry two signed 12-bit deltas: deltaX is x plus the low nibble of y as
            // bits 8-11, and deltaY is the high nibble of y plus z as bits 4-11. Bit 11 (2048)
            // marks a negative value, which is sign-extended. For example, x=0xFF and y=0x0F give
            // deltaX 0xFFF, which extends to -1; y=0x10 and z=0 give deltaY 1.
            @Override
            public void motionEventHandler(int x, int y, int z) {
                // Unpack the signed 12-bit deltas
                int deltaX = (x & 0xff) | ((y << 8) & 0xf00);
                if ((deltaX & 2048) != 0) {
                    deltaX |= 0xfffff000;
                }
                int deltaY = ((y >> 4) & 0xf) | ((z << 4) & 0xff0);
                if ((deltaY & 2048) != 0) {
                    deltaY |= 0xfffff000;
                }
                // A zero move is dropped, so the host gets no empty packet.
                if (deltaX == 0 && deltaY == 0) {
                    return;
                }
                // Deltas are scaled by the user's mouse speed; for example, -1 at speed 1.5 gives
                // -1.5. They are accumulated in cursorX and cursorY as floats, so fractional moves
                // add up.
                float dx = deltaX * nvConnection.mouseSpeed;
                float dy = deltaY * nvConnection.mouseSpeed;
                cursorX += dx;
                cursorY += dy;
                // The cursor is held inside the stream view bounds on each axis.
                if (cursorX < streamLeft) {
                    cursorX = streamLeft;
                } else if (cursorX > streamRight) {
                    cursorX = streamRight;
                }
                if (cursorY < streamTop) {
                    cursorY = streamTop;
                } else if (cursorY > streamBottom) {
                    cursorY = streamBottom;
                }

                view.getMouseCursor().setX(cursorX);
                view.getMouseCursor().setY(cursorY);

                // The host gets the absolute position in display pixels, (cursor - view origin) ×
                // render scale, plus the scaled delta. For example, cursorX 520 with streamLeft 40
                // and scale 1.5 sends 720.
                nvConnection.sendRepairMouseMove((cursorX-streamLeft)*renderScaleX,
                        (cursorY-streamTop)*renderScaleY,
                        8, false, dx, dy);
            }
        };
    }

    /**
     * Removing the pending task before posting keeps only one hide queued, so repeated calls push
     * the hide later rather than stacking.
     */
    private void scheduleHideSystemUi(int delay) {
        Handler h = activity.getWindow().getDecorView().getHandler();
        if (h != null) {
            h.removeCallbacks(hideSystemUiTask);
            h.postDelayed(hideSystemUiTask, delay);
        }
    }

    /**
     * Shown only while the activity is not finishing; the dialog is created once and reused.
     */
    private void showRechargeDialog(String surplus) {
        if(rechargeDialog==null) {
            rechargeDialog = new RechargeReminderDialog(activity);
        }
        if(!activity.isFinishing())
        rechargeDialog.showRemindTheRechargeDialog(surplus);
    }

    /**
     * Stops the current connection, then either gives up or tries to reconnect. With showRetry
     * false, capture is disabled and destroyed and reconnect state is cleared. A retry is refused
     * with a dialog when the previous attempt was under 5 s ago, skipped while a reconnect is
     * already running, and refused after two reconnects; otherwise the connection restarts on the
     * saved surface holder.
     */
    private synchronized void handleStreamTermination(boolean showRetry){
        if (streamStarting || streamConnected) {
            streamConnected = false;
            streamStarting = false;
            nvConnection.stop();
        }
        // Forgetting the lock states makes the first key after a restart resend num lock and caps
        // lock.
        capsLockKnown = false;
        numLockKnown = false;
        if (!showRetry) {
            inputCapture.disableCapture();
            inputCapture.destory();
            reconnecting = false;
        } else {
            GSLog.info("-------diff------> "+(System.currentTimeMillis() - lastConnectTime));
            // For example, a first drop at any time passes, because lastConnectTime is 0. A second
            // drop 3 s after that retry is under 5000 ms and ends the stream with the dialog.
            if (System.currentTimeMillis() - lastConnectTime < 5 * 1000) {
                inputCapture.disableCapture();
                inputCapture.destory();
                GSDialog.displayDialog(activity, activity.getResources().getString(R.string.dl_conn_terminated_title), activity.getResources().getString(R.string.dl_please_check_if_it_is_connected_on_other_devices), 1, true);
                return;
            } else {
                lastConnectTime = System.currentTimeMillis();
            }
            // The 5 s window is updated before this check, so a termination during a running
            // reconnect still moves the window forward.
            if(reconnecting){
                return;
            }
            // The first call makes the count 1 and the second 2, and both reconnect; the third
            // makes it 3 and stops with the poor-network dialog.
            reconnectCount++;
            if (reconnectCount > 2) {
                GSDialog.displayDialog(activity, activity.getResources().getString(R.string.dl_conn_terminated_title), activity.getResources().getString(R.string.dl_tip_poor_network_out_of_service), 1, true);
                inputCapture.disableCapture();
                inputCapture.destory();
                return;
            }
            // The stage log and the connection's stop request are reset, so the new attempt shows
            // a fresh log and is not treated as stopped.
            connectionInfo = connectionInfo.delete(0,connectionInfo.length());
            nvConnection.getConnContext().stopRequested = false;
            streamStarting = true;
            // Restarts on the surfaceHolder saved by surfaceCreated, with the same arguments and
            // video renderer as the first start.
            nvConnection.start(surfaceHolder,0,
                    PlatformBinding.getAudioRenderer(), videoRenderer);
            view.showToast(activity.getString(R.string.dl_tip_poor_network_to_reconnected));
            // Cleared again by connectionStarted; until then, further retry requests return early.
            reconnecting = true;
        }
    }

    /**
     * Outcome of the first connection error: codes that allow it reconnect (within the counter
     * and 5 s rules of handleStreamTermination); any other error stops the stream and releases
     * capture before the error dialog ends the screen.
     */
    void setAutoReconn(boolean autoReconn) {
        handleStreamTermination(autoReconn);
    }

    /**
     * Closes the loading dialog, the GSDialog dialogs and each dialog this presenter created, then
     * drops the references so any later show builds a fresh dialog. The control panel is a dialog
     * fragment, so it is dismissed only while it is added.
     */
    private void dismissDialogs() {
        this.view.hideLoadingDialog();
        GSDialog.closeDialogs();
        if (quitSessionDialog != null && quitSessionDialog.isShowing()) {
            quitSessionDialog.dismiss();
        }
        if (consumptionDialog != null && consumptionDialog.isShowing()) {
            consumptionDialog.dismiss();
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        if (stopUsingDialog != null && stopUsingDialog.isShowing()) {
            stopUsingDialog.dismiss();
        }
        if (systemResetDialog != null && systemResetDialog.isShowing()) {
            systemResetDialog.dismiss();
        }
        if (restartDialog != null && restartDialog.isShowing()) {
            restartDialog.dismiss();
        }
        if(discountPeriodDialog!=null && discountPeriodDialog.isShowing()) {
            discountPeriodDialog.dismiss();
        }
        if(controlPanelDialog!=null && controlPanelDialog.isAdded() && controlPanelDialog.isShowing()) {
            controlPanelDialog.dismiss();
        }

        if (suspensionBallDialog != null && suspensionBallDialog.isShowing()) {
            suspensionBallDialog.dismiss();
        }

        if(softKeyboardDialog!=null && softKeyboardDialog.isShowing()) {
            softKeyboardDialog.dismiss();
        }

        quitSessionDialog = null;
        consumptionDialog = null;
        rechargeDialog = null;
        systemResetDialog = null;
        stopUsingDialog = null;
        restartDialog = null;
        discountPeriodDialog =null;
        controlPanelDialog =null;
        suspensionBallDialog = null;
        softKeyboardDialog = null;
    }

    /**
     * Guarded so it shows once per presenter even when several terminations arrive. The dialog is
     * built and shown on the UI thread, and skipped if it is already showing or the activity is
     * finishing.
     */
    private void showStopUsingDialog(final String phone) {
        if (stopUsingShown) {
            return;
        }
        stopUsingShown = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(stopUsingDialog==null) {
                    stopUsingDialog = new StopUsingDialog(activity);
                }
                if (stopUsingDialog.isShowing()) {
                    return;
                }
                if(!activity.isFinishing())
                stopUsingDialog.showStopUsingDialog(activity, phone);
            }
        });
    }

    /**
     * Runs only when the on-screen controller setting is on. The controller is attached to the
     * stream view's parent, which must be a FrameLayout, and needs nvConnection from initStream.
     */
    private void initVirtualController() {
        if (SPController.getInstance().config.onscreenController) {
            virtualController = new VirtualController(nvConnection,
                    (FrameLayout) view.getStreamView().getParent(), activity);
            virtualController.refreshLayout();
        }
    }

    /**
     * Keys from the soft keyboard. While GlobalConfig.keyboardEditMode is set, keys are added to the custom
     * board being edited and are not sent to the host.
     */
    private void initKeyCallbacks() {
        // The soft keyboard is a single CustomKeyboard owned by the view; this callback is set
        // once during onCreate.
        view.getCustomKeyboard().setSingleKeyCallback(new CustomKeyboard.SingleKeyCallback() {

            @Override
            public void onHide() {
                // When the soft keyboard closes, the open virtual keyboard comes back, or the
                // custom board when it is not in edit mode, matching the overlays
                // showSoftKeyboard2 hides.
                GameStreamPresenter.this.softKeyboardShown = false;
                if (GameStreamPresenter.this.virtualKeyboardShown) {
                    view.setVirtualKeyboardVisibility(View.VISIBLE);
                }else if(GameStreamPresenter.this.customKeyboardShown && !GlobalConfig.keyboardEditMode){
                    view.setCustomKeyboardVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKey(boolean isAction, String keyLable, int jniCode, int jniCode2) {
                // In edit mode, the key label is added to the board being edited and nothing is
                // sent.
                if (GlobalConfig.keyboardEditMode){
                    view.getCustomGameboard().addKey(keyLable);
                }else {
                    // jniCode is translated to the host code, and 0 means no mapping, so the key
                    // is dropped. Raw codes 57/58 and 45 also maintain altHeld and qHeld.
                    short code = keyMapper.translate(jniCode);
                    if (code != 0) {
                        if (handleModifierKey(code, isAction)) {
                            return;
                        }

                        if (isAction) {
                            if (jniCode == 57 || jniCode == 58) {
                                altHeld = true;
                            }
                            if (jniCode == 45) {
                                qHeld = true;
                            }
                            nvConnection.sendKeyboardInput(code, KeyMapper.KEY_DOWN, getModifierByte());
                        } else {
                            if (jniCode == 57 || jniCode == 58) {
                                altHeld = false;
                            }
                            if (jniCode == 45) {
                                qHeld = false;
                            }
                            nvConnection.sendKeyboardInput(code, KeyMapper.KEY_UP, getModifierByte());
                        }
                        onKeySent();
                    }
                }
            }
        });
    }

    private VirtualKeyboardCall keyboardCallback;

    /**
     * Built once and shared by the virtual keyboards and the custom boards. A null key code is
     * logged and ignored. Key and direction events go through translation and modifier tracking,
     * while mouse buttons are sent with no position (-1,-1) and scrolls are passed straight on.
     */
    private VirtualKeyboardCall getKeyboardCallback() {
        if (keyboardCallback == null) {
            keyboardCallback =new VirtualKeyboardCall() {
                @Override
                public void onKey(boolean isaction, Integer keycode, boolean isDoubleClick) {
                    if (keycode == null) {
                        GSLog.info("BY onKey code is null");
                        return;
                    }
                    short jniCode = keyMapper.translate(keycode);
                    if (jniCode != 0) {
                        if (handleModifierKey(jniCode, isaction)) {
                            return;
                        }
                        // A double click counts as a press even when isaction is false, so only a
                        // plain release sends key up.
                        if ((isaction) || (isDoubleClick)) {
                            GSLog.info("BY onKey keycode "+keycode+" down. ");
                            nvConnection.sendKeyboardInput(jniCode, KeyMapper.KEY_DOWN, getModifierByte());
                        } else {
                            GSLog.info("BY onKey keycode "+keycode+" up. ");
                            nvConnection.sendKeyboardInput(jniCode, KeyMapper.KEY_UP, getModifierByte());
                        }
                    }
                }

                @Override
                public void onMouse(boolean isaction, Byte keycode, boolean isDoubleClick) {
                    if (keycode == null) {
                        GSLog.info("BY onMouse code is null");
                        return;
                    }
                    boolean buttonDown = ((isaction) || (isDoubleClick));
                    if (!buttonDown ) {
                        GSLog.info("BY onMouse keycode "+keycode+" up. ");
                        GSLog.info("BY000 UP9");
                        nvConnection.sendMouseButtonUp(keycode, -1, -1);
                    } else {
                        GSLog.info("BY onMouse keycode "+keycode+" down. ");
                        GSLog.info("BY000 DOWN9");
                        nvConnection.sendMouseButtonDown(keycode, -1,-1);
                    }
                }

                @Override
                public void onMouseMove(boolean isAction, float mMouseOffsetX, float mMouseOffsetY) {
                    // Moves are forwarded only while the control reports being held. The offsets
                    // go straight to sendRootedMouseMove without clamping and without the mouse
                    // speed.
                    if (isAction) {
                        GSLog.info("BY onMouseMove isDown = " + isAction + " , " + isAction + " , " + mMouseOffsetX + " , " + mMouseOffsetY);
                        nvConnection.sendRootedMouseMove(mMouseOffsetX, mMouseOffsetY);
                    }
                }

                @Override
                public void onDiection(boolean isAction, Integer keycode) {
                    if (keycode == null) {
                        GSLog.info("BY onDiection code is null");
                        return;
                    }
                    short jniCode = keyMapper.translate(keycode);
                    if (jniCode != 0) {
                        if (handleModifierKey(jniCode, isAction)) {
                            return;
                        }

                        if (isAction) {
                            GSLog.info("BY onDiection down keycode = "+keycode);
                            nvConnection.sendKeyboardInput(jniCode, KeyMapper.KEY_DOWN, getModifierByte());
                        } else {
                            GSLog.info("BY onDiection up keycode = "+keycode);
                            nvConnection.sendKeyboardInput(jniCode, KeyMapper.KEY_UP, getModifierByte());
                        }
                    }
                }

                @Override
                public void onMouseScroll(byte direction){
                    GSLog.info("BY onMouseButtonScroll scrollClicks = "+direction);
                    nvConnection.sendMouseScroll(direction);
                }
            };
        }
        return keyboardCallback;
    }

    /**
     * Reads the session app from the launching intent and builds the connection with its helpers:
     * the key mapper, two touch pointers, the gamepad handler registered for device changes and,
     * when enabled, the USB driver service. It needs videoRenderer from initVideo and displaySize
     * and displayMetrics from setupWindow.
     */
    private void initStream() {
        streamApp = (GStreamApp) activity.getIntent().getParcelableExtra("com.lornelia.gamestream.KEY_GSTREAM_KEY");
        GSLog.info("GameStreamActPresenter----fps----> " + SPController.getInstance().config.fps);
        // Stream settings come from the saved config: requested resolution, the display size,
        // refresh 50, and bitrate as getBitrate × 1000 (for example, 8000 becomes 8,000,000).
        // Adaptive resolution is on when (capabilities & 1) != 0, and packet size is 1040 when
        // videoFormat is -1, else 1308. HEVC follows the renderer, and audio configuration is 2
        // with 5.1 surround on, else 1.
        StreamConfig streamConfig = new StreamConfig.Builder()
                .setResolution(SPController.getInstance().config.width, SPController.getInstance().config.height)
                .setDeviceResolution(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .setRefreshRate(50)
                .setApp(new NvApp(activity.getResources().getString(R.string.dl_app_name), 123465))
                .setBitrate(SPController.getInstance().getBitrate() * 1000)
                .setEnableSops(true)
                .enableAdaptiveResolution((videoRenderer.getCapabilities() & 1) != 0)
                .enableLocalAudioPlayback(true)
                .setMaxPacketSize(SPController.getInstance().config.videoFormat == -1 ? 1040 : 1308)
                .setRemote(true)
                .setHevcSupported(videoRenderer.isHevcSupported())
                .setAudioConfiguration(SPController.getInstance().config.enable51Surround ? 2 : 1).build();

        // Without the parcelable extra there is nothing to connect to, so a toast is shown and the
        // activity finishes; the config above is discarded and nvConnection stays null.
        if (streamApp == null) {
            view.showToast(activity.getString(R.string.dl_exception_missing_parameters));
            activity.finish();
            return;
        }

        streamApp.getUserType();
        nvConnection = new NvConnection(activity, streamApp, IdentityManager.getUniqueId(), this, streamConfig);

        keyMapper = new KeyMapper(nvConnection);
        // Each pointer gets its index, the window size from setupWindow and the stream view.
        for (int i = 0; i < touchPointers.length; i++) {
            touchPointers[i] = new TouchPointer(nvConnection, i, displaySize.x, displaySize.y, activity.getStreamView());
        }

        gamepadHandler = new GamepadInputHandler(nvConnection, true);
        // Tells the net speed view whether the active format is H.265; connectionStarted repeats
        // this once the stream is up.
        boolean isSupportHevc = nvConnection.getActiveVideoFormat() == VideoDecoderRenderer.VideoFormat.H265;
        view.getNetSpeedView().setSupportHevc(isSupportHevc);

        // Registering gamepadHandler as input device listener lets it follow controllers being
        // added or removed; stopStream unregisters it.
        InputManager inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
        if (inputManager != null) {
            inputManager.registerInputDeviceListener(gamepadHandler, null);
        }

        // bindService with BIND_AUTO_CREATE creates the driver service if needed, and the
        // connection callback then attaches gamepadHandler.
        if (SPController.getInstance().config.enableUsbDriver) {
            activity.bindService(new Intent(activity, USBDriverService.class), usbServiceConnection, Context.BIND_AUTO_CREATE);
            GSLog.info("bindService");
        }
    }

    /**
     * Creates the decoder and renderer from the saved video format and battery-saver setting, and
     * warns when format -1 is configured but HEVC is not supported. It then picks a display mode
     * and registers this presenter as the surface callback, so surfaceCreated starts the stream.
     */
    private void initVideo() {
        if (SPController.getInstance().config.stretchVideo) {
            videoFlags |= 8;
        }

        VideoDecoderSetup.initializeWithContext(activity);
        videoRenderer = new MediaCodecDecoderRenderer(activity, SPController.getInstance().config.videoFormat, SPController.getInstance().config.enableBatterySaverMode);
        if(SPController.getInstance().config.videoFormat == -1 && !videoRenderer.isHevcSupported()){
            view.showToast(activity.getString(R.string.dl_force_use_h265_error));
        }
        videoRenderer.isAvcSupported();
        configureDisplayMode();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Ask for sustained performance mode
            activity.getWindow().setSustainedPerformanceMode(true);
        }

        // surfaceCreated calls nvConnection.start, so initStream must have created nvConnection
        // before the surface appears.
        view.getStreamView().getHolder().addCallback(this);
    }

    /**
     * Picks a display mode or refresh rate and applies it through the window attributes. On
     * Android M and later it starts from the current mode. A candidate wins if its refresh rate is
     * at least the best so far and below 63, and its physical size is at least the best so far
     * with width under 4096. Below a 3840-wide stream, only modes at the current resolution
     * qualify. For example, a current 2340×1080 at 60, with candidates at 60 and 90, keeps 60.
     */
    private void configureDisplayMode() {
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();

        int streamViewportWidth = SPController.getInstance().config.width;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M+, use the display mode API to pick the refresh rate and resolution
            Display.Mode bestMode = display.getMode();
            for (Display.Mode candidate : display.getSupportedModes()) {
                boolean refreshRateMatches = candidate.getRefreshRate() >= bestMode.getRefreshRate() &&
                        candidate.getRefreshRate() < 63;

                boolean newModeIsHigherRes = candidate.getPhysicalWidth() >= bestMode.getPhysicalWidth() &&
                        candidate.getPhysicalHeight() >= bestMode.getPhysicalHeight() &&
                        candidate.getPhysicalWidth() < 4096;

                GSLog.info("Examining display mode: " + candidate.getPhysicalWidth() + "x" + candidate.getPhysicalHeight() + "x" + candidate.getRefreshRate());

                // Below 3840 wide, only modes with the current physical resolution are considered
                if (streamViewportWidth < 3840 && (display.getMode().getPhysicalWidth() != candidate.getPhysicalWidth() ||
                        display.getMode().getPhysicalHeight() != candidate.getPhysicalHeight())) {
                    continue;
                }

                if (refreshRateMatches && newModeIsHigherRes) {
                    // Found a better matching mode
                    bestMode = candidate;
                }
            }

            GSLog.info("Selected display mode: " + bestMode.getPhysicalWidth() + "x" + bestMode.getPhysicalHeight() + "x" + bestMode.getRefreshRate());
            layoutParams.preferredDisplayModeId = bestMode.getModeId();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On L, request a preferred refresh rate instead
            float bestRefreshRate = display.getRefreshRate();
            // On Lollipop, a supported rate replaces the current one only when it is higher and
            // above 63. With 60, 90 and 120 supported and 60 current, 90 and then 120 are taken,
            // and 120 is requested.
            for (float candidate : display.getSupportedRefreshRates()) {
                if (candidate > bestRefreshRate && candidate > 63) {
                    GSLog.info("Examining refresh rate: " + candidate);
                    bestRefreshRate = candidate;
                }
            }

            GSLog.info("Selected refresh rate: " + bestRefreshRate);
            layoutParams.preferredRefreshRate = bestRefreshRate;
        }

        activity.getWindow().setAttributes(layoutParams);

       // On KitKat to Lollipop MR1, the stream and display height/width ratios are compared. A
       // match within 0.001 (for example 1080/1920 and 720/1280, both 0.5625) is only logged.
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT&& Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            Point screenSize = new Point(0, 0);
            display.getSize(screenSize);

            double displayAspectRatio = (double)screenSize.y / (double)screenSize.x;
            double streamAspectRatio = (double)SPController.getInstance().config.height / (double)SPController.getInstance().config.width;
            if (Math.abs(displayAspectRatio - streamAspectRatio) < 0.001) {
                GSLog.info("Stream has compatible aspect ratio with output display");
            }
        }

    }

    /**
     * Warns first if the active network is metered, then holds a full high-performance Wi-Fi lock
     * for the session.
     */
    private void acquireWifiLock() {
        checkMeteredNetwork();
        WifiManager wifiMgr = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "GameStream");
            // The lock is not reference counted, so the single release in stopStream undoes any
            // number of acquires.
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
        }
    }

    private void checkMeteredNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && manager.isActiveNetworkMetered()) {
            displayTransientMessage(activity.getString(R.string.dl_conn_metered));
        }
    }

    /**
     * Prepares the full-screen window and measures the display, then creates inputCapture and the
     * size listener that later fills the stream bounds and render scale. It must run first in
     * onCreate, since initStream and the input paths read displaySize, displayMetrics and
     * inputCapture.
     */
    private void setupWindow() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        if (w != null) {
            w.getDefaultDisplay().getSize(displaySize);
            GSLog.info("heheda  width = " + displaySize.x + " ,height = " + displaySize.y);
        }

        // Above API 16, getRealMetrics gives the full display size unless ScreenUtils marks the
        // device as all-screen. Otherwise getMetrics gives the app's usable area.
        if (android.os.Build.VERSION.SDK_INT > 16 && (!ScreenUtils.isAllScreenDevice(activity))) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        GlobalConfig.screenWidth = displayMetrics.widthPixels;
        GlobalConfig.screenHeight = displayMetrics.heightPixels;
        // The exact float comparison with 16/9 decides whether the saved stretch preference
        // applies. For example, 2340×1080 gives about 2.17, which is not 16/9, so setStretchVideo
        // runs with the stored choice (default false).
        boolean notSixteenByNine = displayMetrics.widthPixels * 1.0f / displayMetrics.heightPixels != 16.0f / 9.0f;
        if (notSixteenByNine) {
            boolean stretchVideo = SPController.getInstance().getBooleanValue("key_enabel_stretch_video",false);
            setStretchVideo(stretchVideo);
        }

        GSLog.info("heheda  widthPixels = " + displayMetrics.widthPixels + " ,heightPixels = " + displayMetrics.heightPixels);
        // inputCapture comes from the factory for this device and reports captured mouse and key
        // events to this presenter through InputEventListener.
        inputCapture = InputCaptureFactory.getInputCaptureProvider(activity, this);
        view.getStreamView().setOnSizeChangedListener(new StreamView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                streamWidth = w;
                streamHeight = h;
                // The scale maps view pixels to display pixels. For example, a 1440-wide view on a
                // 1920-pixel display gives 1920/1440 ≈ 1.33, so a cursor 720 px into the view is
                // sent as 960.
                renderScaleX = displayMetrics.widthPixels *1f/ streamWidth;
                renderScaleY = displayMetrics.heightPixels*1f / streamHeight;
                streamLeft = view.getStreamView().getLeft();
                streamRight = view.getStreamView().getRight();
                streamTop = view.getStreamView().getTop();
                streamBottom = view.getStreamView().getBottom();

                GSLog.info("heheda onSizeChanged w = " + w + " ,h = " + h
                        + " ,mRenderScaleX = " + renderScaleX
                        + " ,mRenderScaleY = " + renderScaleY);
                GSLog.info("heheda v.getLeft = " + view.getStreamView().getLeft()
                        + " ,v.getRight = " + view.getStreamView().getRight()
                        + " ,v.getTop = " + view.getStreamView().getTop()
                        + " ,v.getBottom = " + view.getStreamView().getBottom());
            }
        });

        // On Android O and later, pointer capture delivers raw mouse events to this listener,
        // which routes them through handleMouseEvent like ordinary mouse events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.getStreamView().setFocusable(true);
            view.getStreamView().setDefaultFocusHighlightEnabled(false);
            view.getStreamView().setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent motionEvent) {
                    return handleMouseEvent(motionEvent);
                }
            });
        }
    }

    /**
     * Ends the session from onStop or the leave-desktop prompt. It leaves keyboard edit mode,
     * marks exiting, releases the Wi-Fi lock, unregisters the gamepad listener and stops the
     * connection without retry. It then shows a latency summary in develop mode and finishes the
     * activity if it is not already finishing.
     */
    private void stopStream() {
        GlobalConfig.keyboardEditMode = false;
        exiting = true;
        wifiLock.release();
        if (gamepadHandler != null) {
            InputManager inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
            if (inputManager != null) {
                inputManager.unregisterInputDeviceListener(gamepadHandler);
            }
        }

        if(nvConnection != null) {
            // The video format is read before termination so the summary can still name it.
            final VideoDecoderRenderer.VideoFormat currentFormat = nvConnection.getActiveVideoFormat();
            handleStreamTermination(false);
            int averageEndToEndLat = videoRenderer.getAverageEndToEndLatency();
            int averageHostLatency = videoRenderer.getAverageDecoderLatency();
            StringBuilder messageBuilder = new StringBuilder();
            // End-to-end latency is followed by the decoder figure when both are positive, and the
            // decoder figure alone is used when only it is positive. A network line is added when
            // it is not 0, then [H.264] or [H.265]; an unknown format adds no tag.
            if (averageEndToEndLat > 0) {
                messageBuilder.append(activity.getString(R.string.dl_conn_client_latency)).append(" ").append(averageEndToEndLat).append(" ms\n");
                if (averageHostLatency > 0) {
                    messageBuilder.append(activity.getString(R.string.dl_conn_client_latency_hw)).append(" ").append(averageHostLatency).append(" ms\n");
                }
            } else if (averageHostLatency > 0) {
                messageBuilder.append(activity.getString(R.string.dl_conn_hardware_latency)).append(" ").append(averageHostLatency).append(" ms\n");
            }
            int averageNetworkLatency = nvConnection.getAverageNetworkLatency();
            if (averageNetworkLatency != 0) {
                messageBuilder.append(activity.getString(R.string.dl_conn_network_latency)).append(" ").append(nvConnection.getAverageNetworkLatency()).append(" ms\n");
            }

            if (currentFormat != VideoDecoderRenderer.VideoFormat.Unknown) {
                messageBuilder.append((currentFormat == VideoDecoderRenderer.VideoFormat.H264) ? " [H.264]" : " [H.265]");
            }

            if (!TextUtils.isEmpty(messageBuilder.toString()) && AppInfo.isDevelopMode()) {
                activity.showToast(messageBuilder.toString());
            }
        }

        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Toggles the soft keyboard. If it is already up, it is hidden, and its onHide callback clears
     * softKeyboardShown and restores the overlay. Otherwise it is shown, and the open virtual
     * keyboard, or a custom board not being edited, is hidden beneath it. softKeyboardShown is set
     * in both cases.
     */
    private void showSoftKeyboard2() {
        this.softKeyboardShown = true;
        if (view.getCustomKeyboard().isShowing()) {
            view.getCustomKeyboard().hide();
        } else {
            CustomKeyboard v = view.getCustomKeyboard();
            v.show();
            if (this.virtualKeyboardShown) {
                view.setVirtualKeyboardVisibility(View.GONE);
            }else if(this.customKeyboardShown && !GlobalConfig.keyboardEditMode){
                view.setCustomKeyboardVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the keyboard only when the flag says it is up; the flag itself is cleared by the
     * keyboard's onHide callback.
     */
    private void hideSoftKeyboard() {
        if(softKeyboardShown) {
            view.getCustomKeyboard().hide();
        }
    }

    /**
     * Truncates the tracked bits to a byte; only bits 0x01, 0x02 and 0x04 are ever set.
     */
    private byte getModifierByte() {
        return (byte) modifierState;
    }

    /**
     * Reuses the quit dialog and passes it the connection's average network latency; a dialog
     * already showing is left as it is.
     */
    private void showQuitDialog() {
        if(quitSessionDialog==null) {
            quitSessionDialog = new QuitSessionDialog(activity);
        }
        if(!quitSessionDialog.isShowing())
        quitSessionDialog.showQuitSessionDialog(streamApp,nvConnection.getAverageNetworkLatency());
    }

    private SuspensionBallGuideDialog suspensionBallDialog;

    /**
     * Skipped once the key_guide_suspension_ball_view preference is true. The dialog is built on
     * the UI thread and skipped if the activity is finishing; tapping the ball opens the control
     * panel.
     */
    private void showGuideBall() {
        if (SPController.getInstance().getBooleanValue("key_guide_suspension_ball_view", false)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (suspensionBallDialog == null) {
                    suspensionBallDialog = new SuspensionBallGuideDialog(activity, new SuspensionBallGuideDialog.SuspensionBallListener() {
                        @Override
                        public void onClickedGuideSuspendBall() {
                            showControlPanel();
                        }
                    });
                }
                if (!suspensionBallDialog.isShowing()) {
                    suspensionBallDialog.show();
                }
            }
        });
    }

    /**
     * Sends an explicit broadcast to the named receiver component; connectionTerminated calls it
     * for error codes 102 and 103 after the first error.
     */
    final void sendNetworkInfoBroadcast() {
        streamApp.getUserType();
        Intent intent = new Intent("com.lornelia.gamestream.KEY_ACTION_POST_NETWORK_INFO");
        intent.setComponent(new ComponentName(activity, "com.lornelia.cloud.receiver.AppBroadCastReceiver"));
        activity.sendBroadcast(intent);
    }

    /**
     * 从键盘发送了键后的 Action
     */
    private void onKeySent() {
    }

    /**
     * Uses the permission result stored by onActivityResult, so resultCode and resultData must
     * already be set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void acquireMediaProjection() {
        mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
    }

    /**
     * The reader (RGBA_8888, one image) and the mirroring virtual display are sized to the stream
     * view's measured size and created once. 500 ms after each call, the latest frame is taken; if
     * none has arrived, nothing happens and no message is shown.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startScreenCapture() {
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(view.getStreamView().getMeasuredWidth(),
                    view.getStreamView().getMeasuredHeight(),
                    PixelFormat.RGBA_8888, 1);
        }

        if (virtualDisplay == null) {
            virtualDisplay = mediaProjection.createVirtualDisplay(activity.getString(R.string.dl_app_name),
                    view.getStreamView().getMeasuredWidth(), view.getStreamView().getMeasuredHeight(),
                    screenDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(), null, null);
        }
        view.getStreamView().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Image image = imageReader.acquireLatestImage();
                if (image != null) {
                    ScreenImageUtils.saveScreenCut(activity, image, new ScreenCutSaveTask.ScreenCutCallback() {

                        @Override
                        public void onStartSave() {
                            view.showLoadingDialog(activity.getResources().getString(R.string.dl_conn_please_wait));
                            activity.getLoadingDialog().setCancelable(false);
                        }

                        // Hops to the UI thread, makes the loading dialog cancelable again and
                        // hides it. The share dialog needs a path, a uri and a bitmap; a missing
                        // piece or a failed save shows the failure toast.
                        @Override
                        public void onSavePic(boolean success, String path, Uri uri, Bitmap bitmap) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.getLoadingDialog() != null) {
                                        activity.getLoadingDialog().setCancelable(true);
                                    }
                                    view.hideLoadingDialog();
                                    if (success) {
                                        if (!TextUtils.isEmpty(path) && uri != null && bitmap != null ) {
                                            if (shareImageDialog == null) {
                                                shareImageDialog = new ShareImageDialog();
                                            }
                                            shareImageDialog.setScreenShutsBimmap(bitmap);
                                            shareImageDialog.showShareImageDialog(activity, uri);
                                        } else {
                                            view.showToast(activity.getString(R.string.dl_screenshuts_failed));
                                        }
                                    } else {
                                        view.showToast(activity.getString(R.string.dl_screenshuts_failed));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }, 500);
    }

    /**
     * Shows a wait toast and asks for capture 500 ms later on the stream view's handler.
     */
    private void requestScreenCut() {
        view.showToast(activity.getString(R.string.dl_conn_please_wait));
        view.getStreamView().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScreenCapturePermission();
            }
        }, 500);
    }

    /**
     * A projection already held is reused, and a stored permission result builds a new projection.
     * Otherwise the system capture prompt is launched with request code 1, which onActivityResult
     * matches. If no activity handles the prompt or launching fails, a failure toast is shown.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void requestScreenCapturePermission() {
        if (mediaProjection != null) {
            startScreenCapture();
        } else {
            if (resultCode != 0 && resultData != null) {
                acquireMediaProjection();
                startScreenCapture();
            } else {
                if (projectionManager.createScreenCaptureIntent().resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
                    } catch (Exception e) {
                        view.showToast(activity.getString(R.string.dl_screenshuts_failed));
                    }
                } else {
                    view.showToast(activity.getString(R.string.dl_screenshuts_failed));
                }
            }
        }
    }

    /**
     * Called on resume. On Android 7.1 and earlier, a timer re-enables capture immediately and
     * then every 1500 ms until onPause cancels it.
     */
    void resumeCapture() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // On Android 7.1 and earlier, periodically re-enable input capture
            capturePollTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    enableCapture();
                }
            };
            capturePollTimer.schedule(task, 0, 1500);
        }

        if (tormerenSdk != null && !tormerenGamepadConnected) {
            tormerenSdk.c();
        }
    }

    /**
     * Only request code 1 on Lollipop and later is handled. A refusal shows a toast; a grant is
     * stored for reuse and the first screenshot is taken, with any failure shown as a toast.
     */
    void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (resultCode != Activity.RESULT_OK) {
                view.showToast(activity.getString(R.string.dl_request_canceled_capture));
                return;
            }
            this.resultCode = resultCode;
            this.resultData = data;
            try {
                acquireMediaProjection();
                startScreenCapture();
            } catch (Exception e) {
                view.showToast(activity.getString(R.string.dl_screenshuts_failed));
            }
        }
    }

    /**
     * Pointer capture is requested only when input capture is enabled and the window has focus.
     */
    void requestPointerCaptureIfAllowed(boolean haveFocus) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Capture is not supported
            return;
        }
        boolean needsCapture = inputCapture.isCapturingEnabled();
        if (needsCapture && haveFocus) {
            view.getStreamView().requestPointerCapture();
        }
    }

    /**
     * Sends each character of a multi-character key event as a separate unicode key, and returns
     * false when the event carries no characters. While nvConnection is null nothing is sent, but
     * the event is still reported handled.
     */
    boolean dispatchCharacters(final int viewId, final int action, final KeyEvent event) {
        String chars = event.getCharacters();
        if (TextUtils.isEmpty(chars)) {
            return false;
        }

        for (int i = 0, len = chars.length(); i < len; i++) {
            char c = chars.charAt(i);
            if (nvConnection != null) {
                nvConnection.sendUnicodeKeyboardInput((short) 0, c);
            }
        }
        return true;
    }

    /**
     * Back from a mouse becomes right button down, and back from a device with a scan code opens
     * the control panel; both return false. For other keys, changed lock states are sent first and
     * virtual or fallback keys are left to the system. Gamepad buttons go to gamepadHandler, and
     * unmapped keys fall back to a unicode character. The chord and capture checks apply before
     * the key down is sent.
     */
    boolean onKeyDown(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getSource() == InputDevice.SOURCE_MOUSE ||
                    event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                GSLog.info("BY000 DOWN2");

                nvConnection.sendMouseButtonDown((byte) 3, -1, -1);
            } else if (event.getScanCode() != 0) {
                showControlPanel();
            }
            return false;
        }


        boolean modifierLockChanged = false;
        boolean numLockOn = event.isNumLockOn();
        boolean capsLockOn = event.isCapsLockOn();

        if (capsLockOn != this.capsLockOn || !capsLockKnown) {
            this.capsLockOn = capsLockOn;
            modifierLockChanged = true;
            capsLockKnown = true;
        }

        if (numLockOn != this.numLockOn || !numLockKnown) {
            this.numLockOn = numLockOn;
            modifierLockChanged = true;
            numLockKnown = true;
        }

        if (modifierLockChanged) {
            // Operation 13 carries num lock and caps lock as 1 or 0. It is sent on the first key
            // after a start and whenever either lock changes.
            nvConnection.sendSpecialOperate((short) 13, numLockOn ? 1 : 0, capsLockOn ? 1 : 0, 0, 0);
        }

        // Keys synthesised by the framework, virtual hard keys and fallbacks, are not sent, so the
        // system handles them.
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0 || (event.getFlags() & KeyEvent.FLAG_FALLBACK) != 0) {
            return false;
        }

        if (GamepadInputHandler.isGameControllerDevice(event.getDevice())) {
            if (gamepadHandler.handleButtonDown(event)) {
                return true;
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_ALT_RIGHT) {
            altHeld = true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_Q) {
            qHeld = true;
        }

        onKeySent();
        short translated = keyMapper.translate(event.getKeyCode());
        if (translated == 0) {
            // There is no key mapping for this key code, so send it as a unicode character
            if (event.getUnicodeChar() != 0) {
                nvConnection.sendUnicodeKeyboardInput((short) 0, event.getUnicodeChar());
            }
            return false;
        }

        if (handleModifierKey(translated, true)) {
            return true;
        }

        // Capture is not enabled, so no packet is sent
        if (!captureEnabled) {
            return false;
        }

        // keyMapper sends the key with the modifiers taken from this event rather than from
        // modifierState.
        keyMapper.sendKeyDown(translated, getModifiers(event));
        return true;
    }

    /**
     * Package-visible flags, set on Alt and Q down and cleared on release by the physical,
     * soft-keyboard and captured-key paths.
     */
    boolean qHeld = false;
    boolean altHeld = false;

    /**
     * Joystick events go to gamepadHandler. Mouse events update buttons by comparing against
     * lastButtonState, send scroll, and move the on-screen cursor. Returns true for events handled
     * as mouse and false for other sources.
     */
    boolean handleMouseEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
            return gamepadHandler.handleMotionEvent(event);
        } else if (((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0 || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE)
                && (event.getSource() == InputDevice.SOURCE_MOUSE
                || (event.getPointerCount() >= 1 && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE))) {
            // XOR marks changed buttons. For example, last 0x1 and now 0x3 gives 0x2, so only the
            // secondary button sends a down.
            int changedButtons = event.getButtonState() ^ lastButtonState;

            if(event.getActionMasked() == MotionEvent.ACTION_SCROLL){
                // The vertical scroll axis is cast to a byte, so a fraction such as 0.5 becomes 0,
                // while a full notch of ±1 stays ±1.
                byte direction = (byte) event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                nvConnection.sendMouseScroll(direction);
            }
            if ((changedButtons & MotionEvent.BUTTON_PRIMARY) != 0) {
                if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
                    GSLog.info("BY000 DOWN0");
                    nvConnection.sendMouseButtonDown((byte) 1, event.getX(), event.getY());
                } else {
                    GSLog.info("BY000 UP0");
                    nvConnection.sendMouseButtonUp((byte) 1, event.getX(), event.getY());
                }
            }

            // Secondary and back buttons both map to host button 3; the tertiary button below maps
            // to host button 2.
            if ((changedButtons & MotionEvent.BUTTON_SECONDARY) != 0 ||
                    (changedButtons & MotionEvent.BUTTON_BACK) != 0) {
                if ((event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0 ||
                        (event.getButtonState() & MotionEvent.BUTTON_BACK) != 0) {
                    GSLog.info("BY000 DOWN1");
                    nvConnection.sendMouseButtonDown((byte) 3, event.getX(), event.getY());
                } else {
                    GSLog.info("BY000 UP1");
                    nvConnection.sendMouseButtonUp((byte) 3, event.getX(), event.getY());
                }
            }

            // Movement in this event is handled only when the middle button did not change state.
            if ((changedButtons & MotionEvent.BUTTON_TERTIARY) != 0) {
                if ((event.getButtonState() & MotionEvent.BUTTON_TERTIARY) != 0) {
                    nvConnection.sendMouseButtonDown((byte) 2, event.getX(), event.getY());
                } else {
                    nvConnection.sendMouseButtonUp((byte) 2, event.getX(), event.getY());
                }
            } else if (inputCapture.eventHasRelativeMouseAxes(event)) {
                // Send the deltas straight from the motion event
                float x = inputCapture.getRelativeAxisX(event)*nvConnection.mouseSpeed;
                // For example, cursor at 500 with relative x 10 at speed 1.5 gives 515. The result
                // is clamped to the view bounds, stored as the last touch position, and sent as
                // (515 - streamLeft) × renderScaleX with the scaled delta.
                float y = inputCapture.getRelativeAxisY(event)*nvConnection.mouseSpeed;
                int newX = (int) (view.getMouseCursor().getX() + x);
                int newY = (int) (view.getMouseCursor().getY() + y);
                int x2=newX <= streamLeft ? streamLeft : ((streamRight < newX) ? streamRight : newX);
                int y2=newY <= streamTop ? streamTop : ((streamBottom <  newY)? streamBottom : newY);
                view. getMouseCursor().setX(x2);
                view. getMouseCursor().setY(y2);
                lastTouchX = x2;
                lastTouchY = y2;
                nvConnection.sendRepairMouseMove((x2 - streamLeft) * renderScaleX,
                        (y2 - streamTop) * renderScaleY, 8,
                        false, x, y);
            } else {

                // Edge scrolling applies on the left or top edge (0) or within 2 px of the right
                // or bottom edge. The step is 650/elapsed for x and 360/elapsed for y, in integer
                // division, so 10 ms gives 65 px horizontally and 36 px vertically. A gap of 0 ms
                // gives ±20, and a gap of 50 ms or more keeps the previous step. Away from the
                // edges the step is 0.
                long elaps= SystemClock.uptimeMillis()-lastMouseTime;
                if(event.getX()==0){
                    if(elaps<50 && elaps>0) {
                        edgeScrollX = -(650/elaps);
                    }
                    else if(elaps==0) {
                        edgeScrollX = -20;
                    }
                }
                else if(event.getX()>=streamWidth-2){
                    if(elaps<50 && elaps>0) {
                        edgeScrollX = +(650 / elaps);
                    }
                    else if(elaps==0) {
                        edgeScrollX = 20;
                    }
                }
                else
                    edgeScrollX=0;

                if(event.getY()==0){
                    if(elaps<50 && elaps>0) {
                        edgeScrollY = -(360 / elaps);
                    }
                    else if(elaps==0) {
                        edgeScrollY = -20;
                    }
                }
                else if(event.getY()>=streamHeight-2){
                    if(elaps<50 && elaps>0) {
                        edgeScrollY = +(360 / elaps);
                    }
                    else if(SystemClock.uptimeMillis()-lastMouseTime==0) {
                        edgeScrollY = 20;
                    }
                }
                else
                    edgeScrollY = 0;

                // The movement is the raw change since the last position. A zero change on an axis
                // is replaced by the edge step, so a pointer pinned at an edge still moves the
                // host cursor.
                float x = event.getX()-lastTouchX;
                if(x==0)
                    x=edgeScrollX;
                float y = event.getY()-lastTouchY;
                if(y==0)
                    y=edgeScrollY;
                // The raw screen position, clamped to the view bounds, becomes the new last
                // position, the cursor position and the absolute position sent.
                lastTouchX=event.getRawX();
                lastTouchY=event.getRawY();
                if(lastTouchX<streamLeft)
                    lastTouchX=streamLeft;
                else if(lastTouchX>streamRight)
                    lastTouchX=streamRight;
                if(lastTouchY<streamTop)
                    lastTouchY=streamTop;
                else if(lastTouchY>streamBottom)
                    lastTouchY=streamBottom;

                view.getMouseCursor().setX(lastTouchX);
                view.getMouseCursor().setY(lastTouchY);
                // Otherwise send absolute position
                nvConnection.sendRepairMouseMove((lastTouchX - streamLeft) * renderScaleX,
                        (lastTouchY - streamTop) * renderScaleY,
                8, false, x, y);
                lastMouseTime=SystemClock.uptimeMillis();
            }
            // Saved after all branches, so the next event's XOR compares against this state.
            lastButtonState = event.getButtonState();
            return true;
        }
        return false;
    }

    private ControlPanelDialog controlPanelDialog;
    private QualityPopupWindow qualityPopup;
    private KeyboardGuideDialog2 softKeyboardDialog;
    private PromptDialog promptDialog;


    /**
     * Builds the control panel once, with the session id, type and tourist value from streamApp,
     * then shows it on each call; a failure to show is only logged. Most actions dismiss the panel
     * before or after acting; the quality and mouse-mode actions leave it open.
     */
    void showControlPanel() {
        if (controlPanelDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("com.lornelia.gamestream.KEY_SESSION_CID", streamApp.getCid());
            bundle.putString("com.lornelia.gamestream.KEY_SESSION_CTYPE", streamApp.getcType());
            bundle.putString("com.lornelia.gamestream.KEY_SESSION_TOURISTS", streamApp.getTourists());
            controlPanelDialog = ControlPanelDialog.newInstance(bundle);
            controlPanelDialog.setOnControlPanelOperateListener(new ControlPanelDialog.OperateListener() {
                @Override
                public void onCLickedSystemReset() {
                    showSystemReset("");
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onCLickedExitUse() {
                    showQuitDialog();
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedRestart() {
                    showRestartDialog(null, false);
                    controlPanelDialog.dismiss();
                }


                @Override
                public void onClickedAtCombinationKey() {
                    // Special operations 1 and 2 are sent with zero arguments for the two
                    // combination-key buttons.
                    nvConnection.sendSpecialOperate(
                            (short) 1,
                            0, 0, 0, 0);
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedCseCombinationKey() {
                    nvConnection.sendSpecialOperate(
                            (short) 2,
                            0, 0, 0, 0);
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedStretchVideo(boolean isStretch) {
                    controlPanelDialog.dismiss();
                    setStretchVideo(isStretch);
                }

                @Override
                public void onClickedShowGuide() {
                    controlPanelDialog.dismiss();
                    new GameStreamGuideDialog(activity).show();
                }

                @Override
                public void onClickedQuality() {
                    if (qualityPopup == null) {
                        qualityPopup = new QualityPopupWindow(activity);
                        qualityPopup.setOnSelQualityBitrateListener(new QualityPopupWindow.QualityBitrateListener() {
                            @Override
                            public void selQualityBitrateValue(int val) {
                                // The chosen quality value is multiplied by 1000 before being sent
                                // as operation 3.
                                nvConnection.sendSpecialOperate((short) 3,val*1000,0,0,0);
                                nvConnection.sendSpecialOperate((short) 3,val*1000,0,0,0);
                            }
                        });
                    }
                    qualityPopup.showPopup(controlPanelDialog.getQualityView());
                }

                @Override
                public void onClickedLeaveDesktop() {
                    // The prompt is created once and reused. Confirming stops the stream, which
                    // finishes the activity; cancelling only closes the prompt.
                    if (promptDialog == null) {
                        promptDialog = new PromptDialog(activity);
                    }
                    promptDialog.setContentText(activity.getResources().getString(R.string.dl_leave_desktop_tip));
                    promptDialog.show();
                    promptDialog.showCancelButton(true);
                    promptDialog.setCancelClickListener(new PromptDialog.OnPromptClickListener() {
                        @Override
                        public void onClick(PromptDialog sweetAlertDialog) {
                            promptDialog.dismissWithAnimation();
                        }
                    });
                    promptDialog.setConfirmListener(new PromptDialog.OnPromptClickListener() {
                        @Override
                        public void onClick(PromptDialog sweetAlertDialog) {
                            stopStream();
                            promptDialog.dismissWithAnimation();
                        }
                    });
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedDiscountPeriodTip(String keyword) {
                    showDiscountTip(keyword,1);
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedReCharge() {
                    Intent intent = new Intent("AppReceiver_Action_ReCharge");
                    // The recharge broadcast targets one of two receiver classes, depending on the
                    // key_is_sdk preference.
                    if (!SPController.getInstance().getBooleanValue("key_is_sdk",false)){
                        intent.setComponent(new ComponentName(activity, "com.lornelia.cloud.receiver.AppBroadCastReceiver"));
                    }else {
                        intent.setComponent(new ComponentName(activity, "com.lornelia.cloudpcsdk.cloudpc.reveiver.AppBroadCastReceiver"));
                    }
                    activity.sendBroadcast(intent);
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedHungUp() {
                    controlPanelDialog.dismiss();
                    HungUpTimeDialog dialog = new HungUpTimeDialog();
                    dialog.showHungUpTimeDialog(activity,streamApp.getCid(),streamApp.getcType());
                }

                @Override
                public void onClickedGameKeyboard() {
                    controlPanelDialog.dismiss();
                    showMainKeyboardView();
                }

                @Override
                public void onClickedSoftKeyboard(final boolean isClosed) {
                    controlPanelDialog.dismiss();
                    // Waits 300 ms after the panel closes. When isClosed is true, the soft
                    // keyboard is shown if it is not already up, along with the keyboard guide
                    // dialog; when false, the soft keyboard is hidden.
                    activity.getWindow().getDecorView().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isClosed) {
                                if (!view.getCustomKeyboard().isShowing()) {
                                    showSoftKeyboard2();
                                }
                                if (softKeyboardDialog == null) {
                                    softKeyboardDialog = new KeyboardGuideDialog2(activity);
                                }
                                softKeyboardDialog.show();
                            }else{
                                hideSoftKeyboard();
                            }
                        }
                    },300);
                }

                @Override
                public void onClickedIsMouseMode() {
                    view.showToast(activity.getString(R.string.dl_tip_developing));
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedScreenCut() {
                    controlPanelDialog.dismiss();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        view.showToast(activity.getString(R.string.dl_device_not_support_the_feature));
                    } else {
                        requestScreenCut();
                    }
                }

                @Override
                public void onClickedBuyKeyboard() {
                    Intent intent = new Intent("com.lornelia.gamestream.KEY_ACTION_OPEN_URL");
                    intent.putExtra("com.lornelia.gamestream.KEY_ACTION_OPEN_URL_ADDRESS", "http://shop.example/alipay.php?mod=shop&product_type=entity");
                    intent.setComponent(new ComponentName(activity, "com.lornelia.cloud.receiver.AppBroadCastReceiver"));
                    activity.sendBroadcast(intent);
                    controlPanelDialog.dismiss();
                }

                @Override
                public void onClickedMouseMode(boolean isMouse) {
                    // Operation 11 carries 3 for mouse mode and 2 otherwise.
                    nvConnection.sendSpecialOperate((short) 11,isMouse? 3:2,0,0,0);
                }

                @Override
                public void onClickedMouseSpeed() {
                    controlPanelDialog.dismiss();
                    MouseSpeedDialog dialog = new MouseSpeedDialog();
                    dialog.showMouseSpeedDialog(activity, new MouseSpeedDialog.OnSpeedSelectedListener() {
                        @Override
                        public void onSelected() {
                            // The new speed is read back from preferences into the connection,
                            // whose mouseSpeed the relative cursor paths multiply by.
                            if (nvConnection != null)
                                nvConnection.mouseSpeed = SPController.getInstance().getMouseSpeed();
                        }
                    });
                }
            });
        }
        try {
            controlPanelDialog.show(activity);
        } catch (Exception e) {
            GSLog.warning("ControlPanelDialog show e: " + e.getMessage());
        }
    }

    /**
     * Back is always consumed, and a back release from a mouse sends right button up. Other keys
     * pass the same filters as in onKeyDown, then update altHeld and qHeld, modifier tracking and
     * the capture check before the key up is sent. Unmapped keys return false and send nothing,
     * with no unicode fallback.
     */
    boolean onKeyUp(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getSource() == InputDevice.SOURCE_MOUSE ||
                    event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                nvConnection.sendMouseButtonUp((byte) 3, -1, -1);
            }
            return true;
        }

        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0 || (event.getFlags() & KeyEvent.FLAG_FALLBACK) != 0) {
            return false;
        }

        if (GamepadInputHandler.isGameControllerDevice(event.getDevice())) {
            if (gamepadHandler.handleButtonUp(event)) {
                return true;
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_ALT_RIGHT) {
            altHeld = false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_Q) {
            qHeld = false;
        }
        short translated = keyMapper.translate(event.getKeyCode());
        if (translated == 0) {
            return false;
        }

        if (handleModifierKey(translated, false)) {
            return true;
        }
        // Capture is not enabled, so no packet is sent
        if (!captureEnabled) {
            return false;
        }
        keyMapper.sendKeyUp(translated, getModifiers(event));
        return true;
    }

    /**
     * Handles touch and stray pointer events. Joystick events the gamepad handler accepts return
     * true, and mouse-sourced events only forward ACTION_MOVE as an absolute position. Finger
     * events drive the relative cursor and the TouchPointer helpers, and a three-finger tap opens
     * the soft keyboard. Returns true only for events handled early.
     */
    boolean onTouchEvent(MotionEvent event) {
        TouchPointer pointer;
        int actionIndex;
        int eventX;
        int eventY;

        int input = event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK;
        if (input != 0) {
            if (gamepadHandler.handleMotionEvent(event)) {
                return true;
            }
        }
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
                && (event.getSource() == InputDevice.SOURCE_MOUSE
                || (event.getPointerCount() >= 1 && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE))) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                nvConnection.sendMouseMove(event.getX(), event.getY(), 7, false);
            }
            return true;
        }

        actionIndex = event.getActionIndex();
        eventX = (int) event.getX(actionIndex);
        eventY = (int) event.getY(actionIndex);
        // A third finger going down cancels both touch pointers and starts the three-finger tap
        // timer.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
            threeFingerTapTime = SystemClock.uptimeMillis();
            for (TouchPointer tp : touchPointers) {
                tp.cancelTouch();
            }

            return true;
        }

        // The pointer slot follows the finger count: one finger uses slot 0, two fingers use slot
        // 1, and three or more return false.
        pointer = getTouchPointer(event.getPointerCount() - 1);
        if (pointer == null) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The finger's change since the last event, times mouse speed, moves the cursor,
                // clamped to the view; a 20 px drag at speed 2 moves it 40 px. Each pointer whose
                // index is within the pointer count gets the raw finger position, the cursor
                // position scaled to display pixels, and the scaled delta.
                float x = event.getX() - lastTouchX;
                float y = event.getY() - lastTouchY;
                float x2=x*nvConnection.mouseSpeed;
                float y2=y*nvConnection.mouseSpeed;
                int newX = (int) (view.getMouseCursor().getX() + x2);
                int newY = (int) (view.getMouseCursor().getY() + y2);
                newX=(newX <= streamLeft ? streamLeft : ((streamRight < newX) ? streamRight : newX));
                newY=(newY <= streamTop ? streamTop : ((streamBottom <  newY)? streamBottom : newY));
                view. getMouseCursor().setX(newX);
                view. getMouseCursor().setY(newY);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                for (TouchPointer tp : touchPointers) {
                    if (tp.getActionIndex() < event.getPointerCount()) {
                        tp.touchMoveEvent((int) event.getX(tp.getActionIndex()),
                                (int) event.getY(tp.getActionIndex()),
                                (int)((newX-streamLeft)*renderScaleX),
                                (int)((newY-streamTop)*renderScaleY),
                                x2,y2);
                    }
                }
                break;
            // A new touch resets the reference point, so the first move does not jump.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                pointer.touchDownEvent(eventX, eventY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // With one pointer left within 300 ms of a three-finger touch, the release is
                // taken as the tap.
                if (event.getPointerCount() == 1 && SystemClock.uptimeMillis() - threeFingerTapTime < 300) {
                    // This is a 3 finger tap to bring up the keyboard
                    showSoftKeyboard2();
                    return true;
                }

                pointer.touchUpEvent(eventX, eventY);
                if (actionIndex == 0 && event.getPointerCount() > 1 && !pointer.isCancelled()) {
                    // The original secondary touch now becomes primary
                    pointer.touchDownEvent((int) event.getX(1), (int) event.getY(1));
                }
                break;
        }

        return false;
    }

    /**
     * Runs once the stream is up. It clears the starting and reconnect flags and the error gate,
     * and reports the connection time in develop mode. It enables capture on the UI thread, shows
     * the session's use tip once, and schedules the system bars to hide 1 s later.
     */
    @Override
    public void connectionStarted() {
        view.hideLoadingView();
        streamStarting = false;
        streamConnected = true;
        reconnecting=false;

        errorShown = false;
        streamApp.getUserType();

        String notifyStr = AppInfo.getContext().getString(R.string.dl_connect_network_time) +nvConnection.getEstablishConnectionTime() + "ms";
        displayMessage(notifyStr);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (captureActive) {
                    inputCapture.enableCapture();
                }

                if (useTipShown) {
                    return;
                }

                boolean isSupportHevc = nvConnection.getActiveVideoFormat() == VideoDecoderRenderer.VideoFormat.H265;
                view.getNetSpeedView().setSupportHevc(isSupportHevc);

                view.showNotifyMsg(streamApp.getUseTip());

                useTipShown = true;
            }
        });

        scheduleHideSystemUi(1000);
    }

    /**
     * Checks run in order: the ignore flag, then the near-expiry flag (stop-using dialog), then
     * the first error, which goes to ConnectionErrorRunnable on the UI thread. Later errors are
     * handled by code: 102 and 103 broadcast network info and show the terminated dialog, and 105
     * and 501 restart a running reconnect. 201 shows the terminated message with the error text;
     * other codes and non-NvConnException errors are ignored.
     */
    @Override
    public void connectionTerminated(Exception e) {
        GSLog.info("GameStreamActPresenter --connectionTerminated--> " + (e==null?"":e.getMessage()));
        if(ignoreTermination)
            return;
        if (sessionNearExpiry) {
            showStopUsingDialog("");
            return;
        }

        if (!errorShown) {
            errorShown = true;
            activity.runOnUiThread(new ConnectionErrorRunnable(this, e));
        } else {
            if (e instanceof NvConnException) {
                int errorCode = ((NvConnException) e).getErrorCode();
                if (errorCode == 103 || errorCode == 102) {
                    sendNetworkInfoBroadcast();
                    GSDialog.displayDialog(activity, activity.getResources().getString(R.string.dl_conn_terminated_title), e.getMessage() + " : " + ((NvConnException) e).getErrorCode(), 1, true);
                } else if (errorCode == 105 || errorCode == 501) {
                    // Stopping without retry first clears reconnecting, so the following retry
                    // call is not skipped, although it still obeys the 5 s and count limits.
                    if (reconnecting) {
                        handleStreamTermination(false);
                        handleStreamTermination(true);
                    }
                } else if (errorCode == 201) {
                    String exceptionInfo=e.getMessage();
                    GSDialog.displayDialog(activity, activity.getResources().getString(R.string.dl_conn_terminated_title),
                            activity.getResources().getString(R.string.dl_conn_terminated_msg)+" : "+exceptionInfo+" "+((NvConnException) e).getErrorCode(), 1, true);
                }
            }
        }
    }

    @Override
    public void displayMessage(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppInfo.isDevelopMode()) {
                    view.showToast("" + message);
                }
            }
        });
    }

    @Override
    public void displayTransientMessage(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showToast(message);
            }
        });
    }

    /**
     * Called from the capture poll timer's thread, so the enable itself is posted to the UI
     * thread.
     */
    public void enableCapture() {
        if (!captureActive) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputCapture.enableCapture();
            }
        });

    }

    /**
     * Captured button ids 1 to 3 pass through unchanged; any other id is logged and dropped.
     * Positions are sent as -1,-1.
     */
    @Override
    public void mouseButtonEvent(int buttonId, boolean down) {
        byte button;

        switch (buttonId) {
            case 1:
                button = 1;
                break;
            case 2:
                button = 2;
                break;
            case 3:
                button = 3;
                break;
            default:
                GSLog.warning("Unhandled button: " + buttonId);
                return;
        }
        if (down) {
            GSLog.info("BY000 DOWN3");
            nvConnection.sendMouseButtonDown(button, -1, -1);
        } else {
            GSLog.info("BY000 UP3");
            nvConnection.sendMouseButtonUp(button, -1, -1);
        }
    }

    private float mouseDeltaX;
    private float mouseDeltaY;
    private float mouseSampleCount;

    /**
     * Captured relative moves are summed and sent on every fourth call. The counter goes 0→1, 1→2
     * and 2→3 without sending, and the fourth call sends the four summed deltas; for example, 2,
     * 3, 1 and 4 send 10 × mouse speed. The cursor view is moved through a post, while the packet
     * is sent right away.
     */
    @Override
    public void mouseMove(int deltaX, int deltaY) {
        mouseDeltaX += deltaX;
        mouseDeltaY += deltaY;

        if (mouseSampleCount <= 2) {
            mouseSampleCount++;
            return;
        }
        mouseSampleCount = 0;

        float dx = mouseDeltaX*nvConnection.mouseSpeed;
        float dy =  mouseDeltaY*nvConnection.mouseSpeed;
        mouseDeltaX = 0;
        mouseDeltaY = 0;
        int newX = (int) (view.getMouseCursor().getX() + dx);
        int newY = (int) (view.getMouseCursor().getY() + dy);
        int x=newX <= streamLeft ? streamLeft : ((streamRight < newX) ? streamRight : newX);
        int y=newY <= streamTop ? streamTop : ((streamBottom <  newY)? streamBottom : newY);
        view.getMouseCursor().post(new Runnable() {
            @Override
            public void run() {

                view. getMouseCursor().setX(x);
                view. getMouseCursor().setY(y);
            }
        });
        // The clamped cursor becomes the reference for the next touch and absolute-mouse deltas.
        lastTouchX = x;
        lastTouchY = y;
        nvConnection.sendRepairMouseMove((x - streamLeft )* renderScaleX,
                (y - streamTop) * renderScaleY, 8,
        false,dx, dy);
    }

    @Override
    public void mouseScroll(byte amount) {
        nvConnection.sendMouseScroll(amount);
    }

    /**
     * Keys from input capture are translated, passed through modifier tracking and sent with the
     * tracked modifier byte. Unmapped keys and consumed chord keys send nothing.
     */
    @Override
    public void keyboardEvent(boolean buttonDown, short keyCode) {
        short translated = keyMapper.translate(keyCode);
        if (translated == 0) {
            return;
        }
        if (handleModifierKey(translated, buttonDown)) {
            return;
        }

        if (buttonDown) {
            if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) {
                altHeld = true;
            }
            if (keyCode == KeyEvent.KEYCODE_Q) {
                qHeld = true;
            }
            nvConnection.sendKeyboardInput(translated, KeyMapper.KEY_DOWN, getModifierByte());
        } else {
            if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) {
                altHeld = false;
            }
            if (keyCode == KeyEvent.KEYCODE_Q) {
                qHeld = false;
            }
            nvConnection.sendKeyboardInput(translated, KeyMapper.KEY_UP, getModifierByte());
        }
        onKeySent();
    }

    @Override
    public void notifyNetworkDelay(final int delay) {
        view.setNetDelay(delay);
    }

    @Override
    public void notifyMouseCursor(Bitmap bitmap, int width, int height, int hotSpotX) {
        view.notifyMouseCursor(bitmap, width, height, hotSpotX);
    }

    /**
     * Ignored once stopStream has run. Otherwise the tip is shown through a post on the stream
     * view, with type 1 for a start notice and 0 for an end notice.
     */
    @Override
    public void notifyDiscountPeriod(String text,boolean start) {
        if (exiting) {
            return;
        }
        view.getStreamView().post(new Runnable() {
            @Override
            public void run() {
                showDiscountTip(text,start?1:0);
            }
        });
    }

    @Override
    public void notifyPoorNetworkConnection() {
        view.getNetSpeedView().setPoorNetworkConnect();
    }

    @Override
    public void notifyMouseMode(boolean absolute) {
    }

    /**
     * Host notices by type. Type 1 is time left: 31 to 60 sets the near-expiry flag, above 60
     * shows a notice with value/60 (180 gives "3"), and 30 or less does nothing. Type 2 opens the
     * recharge dialog, type 3 the consumption dialog, and type 4 shows a balance notice; any
     * non-zero type is echoed in develop mode.
     */
    @Override
    public synchronized void notifyMessage(final int type,final int value) {
        if(type!=0)
            displayMessage("notifyMessage: type: "+type+" ,value"+value);
        if (type == 1) {
            if (value > 30 && value <= 60) {
                sessionNearExpiry = true;
            } else if (value > 60) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showNotifyMsg(String.format(activity.getString(R.string.dl_tip_time_expires_to_stop_using), value / 60 + ""));
                    }
                });
            }
        } else if (type == 3) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConsumptionDialog(null);
                }
            });
        } else if (type == 2) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRechargeDialog("");
                }
            });
        } else if(type==4){
                   activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           view.showNotifyMsg( activity.getResources().getString(R.string.dl_tip_remind_the_balance));
                       }
                   });
               }
    }

    /**
     * Setup order matters: the window and metrics come first, then the Wi-Fi lock, the video
     * renderer and the connection built with that renderer. The on-screen controller, key
     * callbacks and gamepad SDK, which all need the connection, follow, and then the guide ball.
     * Finally, EventBus, the local IM receiver and the GSDialog handler are registered, and the
     * restart counter is reset when the last restart is over an hour old.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupWindow();
        acquireWifiLock();
        initVideo();
        initStream();
        initVirtualController();
        initKeyCallbacks();
        initTormeren();
        showGuideBall();
        EventBus.getDefault().register(this);
        // Parses each IM broadcast as a marquee response. A non-empty marquee list replaces the
        // CMT view's marquee data; a parse error or missing field leaves it unchanged.
        imReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.lornelia.gamestream.KEY_GAMESTREAM_IM_BROADCAST_ACTION".equals(intent.getAction())) {
                    String json = intent.getStringExtra("com.lornelia.gamestream.KEY_GAMESTREAM_IM_BROADCAST_VALUE");
                    try {
                        Type type = new TypeToken<BaseIMRes<GetMerryGoRoundRes.GetMerryGoRoundResponse>>() {}.getType();
                        BaseIMRes res = (BaseIMRes) GsonHelper.getGson().fromJson(json, type);
                        if (res.getData() != null
                                && ((GetMerryGoRoundRes.GetMerryGoRoundResponse) res.getData()).getMarquee_info() != null
                                && !((GetMerryGoRoundRes.GetMerryGoRoundResponse) res.getData()).getMarquee_info().isEmpty()) {
                            view.getCMTView().setNewMarqueeData(
                                    ((GetMerryGoRoundRes.GetMerryGoRoundResponse) res.getData()).getMarquee_info());
                        }
                    } catch (Exception e) {
                        // Malformed messages are ignored
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lornelia.gamestream.KEY_GAMESTREAM_IM_BROADCAST_ACTION");
        LocalBroadcastManager.getInstance(activity).registerReceiver(imReceiver, filter);
        // GSDialog buttons of type 1 open the restart dialog with disconnect set.
        GSDialog.setOnDialogClickListener(new GSDialog.OnDialogClickListener() {
            @Override
            public void onClicked(int type) {
                if (type == 1) {
                    showRestartDialog("", true);
                }
            }
        });
        // Reset the restart counter after an hour
        String lastRestartTime = SPController.getInstance().getString("key_last_restart_time", "");
        // 3600000 ms is one hour, so a stored time 90 minutes old resets key_restart_count to 0.
        if (!TextUtils.isEmpty(lastRestartTime)) {
            long restartTime = Long.parseLong(lastRestartTime);
            if (System.currentTimeMillis() - restartTime > 3600000L) {
                SPController.getInstance().setIntValue("key_restart_count", 0);
            }
        }
    }

    /**
     * Teardown unsubscribes from EventBus, clears the connection context's listener, closes the
     * dialogs, releases the screenshot display and unregisters the receiver. It unbinds the USB
     * service only if bound, then calls g() on the SDK when a gamepad was reported connected,
     * calls k(), and drops the reference.
     */
    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
        if (nvConnection != null && nvConnection.getConnContext() != null) {
            nvConnection.getConnContext().connListener = null;
        }
        dismissDialogs();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
        }
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(imReceiver);
        if (serviceBound) {
            activity.unbindService(usbServiceConnection);
        }
        if (tormerenSdk != null) {
            if (tormerenGamepadConnected) {
                tormerenGamepadConnected = false;
                tormerenSdk.g();
            }
            tormerenSdk.k();
            tormerenSdk = null;
        }
    }

    @Override
    public void onPause() {
        if (capturePollTimer != null) {
            capturePollTimer.cancel();
            capturePollTimer = null;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    /**
     * Leaving the screen ends the session: stopStream terminates the stream and finishes the
     * activity.
     */
    @Override
    public void onStop() {
        stopStream();
    }

    //----------------------------------- NvConnectionListener --------------------------------

    @Override
    public void stageStarting(NvConnectionListener.Stage stage) {
        // Each stage shows the loading view and adds a "starting [stage] ..." line to the log
        // shown there.
        view.showLoadingView();
        connectionInfo.append(activity.getString(R.string.dl_conn_starting)).append(" [").append(stage.getName()).append("] ").append("...");
        connectionInfo.append("\n");
        view.setStartConnectedInfo(connectionInfo.toString());
    }

    /**
     * Adds a completion line. A please-wait line follows MOUSE_START when the app has a mouse
     * port, or INPUT_START otherwise.
     */
    @Override
    public void stageComplete(NvConnectionListener.Stage stage) {
        connectionInfo.append(activity.getString(R.string.dl_conn_starting)).append(" [").append(stage.getName()).append("] ").append(activity.getString(R.string.dl_conn_complete)).append("\n");
        if (streamApp.getMousePort() != 0) {
            if (stage == NvConnectionListener.Stage.MOUSE_START) {
                connectionInfo.append(activity.getString(R.string.dl_conn_please_wait));
            }
        } else {
            if (stage == NvConnectionListener.Stage.INPUT_START) {
                connectionInfo.append(activity.getString(R.string.dl_conn_please_wait));
            }
        }
        view.setStartConnectedInfo(connectionInfo.toString());
    }

    /**
     * The first failure stops the stream without retry and shows one dialog: the stage name and
     * message in develop mode, a generic cannot-connect text otherwise. Later failures only hide
     * the loading view.
     */
    @Override
    public void stageFailed(NvConnectionListener.Stage stage, String msg) {
        view.hideLoadingView();
        if (!errorShown) {
            errorShown = true;
            handleStreamTermination(false);
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getResources().getString(R.string.dl_conn_error_msg)).append(" ").append(stage.getName()).append(" ").append(msg);
            if (AppInfo.isDevelopMode()) {
                GSDialog.displayDialog(activity, activity.getResources().getString(R.string.dl_conn_error_title), sb.toString(), 1, true);
            } else {
                GSDialog.displayDialog(activity, activity.getResources().getString(R.string.dl_conn_error_title), activity.getResources().getString(R.string.dl_conn_cannot_connect_to_server), 1, true);
            }
        }
    }

    //----------------------------------- NvConnectionListener end --------------------------------

    //----------------------------------- SurfaceHolder.Callback --------------------------------
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first surface starts the stream; a surface recreated while starting or connected
        // starts nothing. The holder is saved so handleStreamTermination can restart on it.
        if (!streamConnected && !streamStarting) {
            streamStarting = true;
            nvConnection.start(holder, 0,
                     PlatformBinding.getAudioRenderer(), videoRenderer);
           surfaceHolder= holder;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Losing the surface while connected stops the renderer and ends the stream without retry; a
     * surface lost during start-up changes nothing here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (streamConnected) {
            videoRenderer.stop();

            // Tear down the connection to the host
            handleStreamTermination(false);
        }
    }

    //----------------------------------- SurfaceHolder.Callback end --------------------------------

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // While connected, if the system shows the status bar or navigation bar (or, below KitKat,
        // leaves low-profile mode), the bars are hidden again after 2 s.
        if (!streamConnected) {
            return;
        }

        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT &&
                        (visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0)) {
            scheduleHideSystemUi(2 * 1000);
        }
    }

    /**
     * EventBus delivers this on the main thread. Only the softKeyboard type is acted on, and it
     * toggles the soft keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showKeyboard(KeyTypeInfo keyTypeInfo) {
        if ("softKeyboard".equals(keyTypeInfo.getType())) {
            showSoftKeyboard2();
        }
    }

    /**
     * Opens the keyboard picker. The fragment is created and committed into its container on first
     * use and only made visible on later calls. Its callbacks route picks to the soft keyboard, a
     * fixed virtual keyboard or a custom board, and exit hides the container and returns to page
     * 0.
     */
    public void showMainKeyboardView() {
        if(softKeyboardShown) {
            hideSoftKeyboard();
        }
        if (keyboardMainFragment == null) {
            view.setVirtualKeyboardMainVisibility(View.VISIBLE);
            hideSoftKeyboard();
            keyboardMainFragment = new VirtualKeyboardMainFragment();
            view.getGsFragmentManager().beginTransaction().replace(R.id.dl_gamestream_virtual_keyboard_main, keyboardMainFragment).commit();
            keyboardMainFragment.setOnPositionClickedListener(new VirtualKeyboardMainFragment.FragmentActionListener() {

                @Override
                public void exit() {
                    if (keyboardMainFragment != null) {
                        keyboardMainFragment.setCurrentPage(0);
                    }
                    view.setVirtualKeyboardMainVisibility(View.GONE);
                }

                @Override
                public void onClicked(Object data, int fragmentType, int position, int mainTagId) {
                    // Position 0 with tag 3 and type 0 opens the soft keyboard and hides the
                    // picker. Position 3 with tag 3 opens the virtual keyboard at index
                    // fragmentType. Positions 1, 2 and 4 open a custom board with type 6 for tag 2
                    // or 7 for tag 3, and anything else does nothing.
                    switch (position) {
                        case 0:
                            if (mainTagId == 3 && fragmentType == 0) {
                                showSoftKeyboard2();
                                view.setVirtualKeyboardMainVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if(mainTagId == 3) {
                               showVirtualKeyboard(fragmentType);
                            }
                            break;
                        case 1:
                        case 2:
                        case 4:
                            if(mainTagId == 2){
                                showCustomKeyboard(6, data);
                            }else if(mainTagId == 3){
                                showCustomKeyboard(7, data);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCreateCustom() {
                    showCustomKeyboard(5, null);
                }
            });

        } else {
            view.setVirtualKeyboardMainVisibility(View.VISIBLE);
            hideSoftKeyboard();
        }
    }
}
