/*
 * Shows a game-stream session. A static launcher checks the GStreamApp launch parameters and
 * starts this screen with them as an Intent extra. The screen finds its views, places the
 * network-speed overlay, and hands lifecycle, key, touch and motion events to a
 * GameStreamPresenter. The presenter drives the screen back through the GameStreamView methods;
 * four of those post their work to the UI thread so that callers on other threads can use them.
 * The static mouse3dMode flag is shared state, changed by cursor events and reset on pause and
 * destroy.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelia.base.activity.BaseActivity;
import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.base.widget.CustomKeyboard;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.CustomMarqueTextView;
import com.lornelia.gamestream.core.widget.NetworkSpeedView;
import com.lornelia.gamestream.core.widget.NotificationMessageView;
import com.lornelia.gamestream.core.widget.StreamView;
import com.lornelia.gamestream.core.widget.gesture.GestureTouchListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomKeyboardView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts.KeyboardViewController;

import java.lang.reflect.Method;

public class GameStreamActivity extends BaseActivity implements GameStreamView {
    /**
     * Whether the host's mouse is in 3D mode. It is cleared in onPause, onDestroy and on cursor
     * events 1, 2 and 3, and set only by cursor event 4.
     */
    public static boolean mouse3dMode = false;
    private GameStreamPresenter presenter;
    private StreamView streamView;
    private NetworkSpeedView networkSpeedView;
    private FrameLayout startConnectLoadingView;
    private TextView connectInfoView;
    private NotificationMessageView notificationMessageView;
    private CustomMarqueTextView marqueeTextView;
    /**
     * Filled from the default display in onCreate and used to keep the network-speed overlay
     * inside the screen.
     */
    private Point screenSize = new Point();
    /**
     * Pixel threshold given to the overlay's GestureTouchListener; computed in onCreate.
     */
    private int touchSlop;
    private CustomKeyboard customKeyboard;
    private FrameLayout virtualKeyboardMainView;
    private KeyboardViewController virtualKeyboardHelper;
    private RelativeLayout virtualKeyboardLayout;
    private RelativeLayout customGameKeyboardLayout;
    private CustomKeyboardView customGameboard;
    private ImageView mouseCursorView;

    private FragmentManager fragmentManager;

    /**
     * Starts the screen only when all four ports are non-zero and all six string fields are
     * non-empty. Otherwise it shows the missing-parameters toast and starts nothing.
     */
    public static void launchForGameStreamActivity(@NonNull Context context, @NonNull GStreamApp gStreamApp) {
        if (gStreamApp.getAudioPort() == 0 || gStreamApp.getVideoPort() == 0 || gStreamApp.getControlPort() == 0 || gStreamApp.getTestNetDelayPort() == 0
                || TextUtils.isEmpty(gStreamApp.getCid()) || TextUtils.isEmpty(gStreamApp.getcType()) || TextUtils.isEmpty(gStreamApp.getSessionKey())
                || TextUtils.isEmpty(gStreamApp.getHost()) || TextUtils.isEmpty(gStreamApp.getUserName()) || TextUtils.isEmpty(gStreamApp.getTourists())) {
            ToastUtil.getInstance().show(context.getResources().getString(R.string.dl_exception_missing_parameters));
        } else {
            // GSCache and GlobalConfig.userName are set before the activity starts, so they are
            // ready when it is created.
            GSCache.init(context);
            GlobalConfig.userName = gStreamApp.getUserName();

            Intent intent = new Intent(context, GameStreamActivity.class);
            // getGStreamApp reads the parameters back under this same key, so the two strings must
            // stay equal.
            intent.putExtra("com.lornelia.gamestream.KEY_GSTREAM_KEY", gStreamApp);
            context.startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dl_activity_gamestream;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void findViews() {
        streamView = (StreamView) findViewById(R.id.sufaceView);
        networkSpeedView = (NetworkSpeedView) findViewById(R.id.networkSpeedView);
        startConnectLoadingView = (FrameLayout) findViewById(R.id.frame_start_connect_loading);
        connectInfoView = (TextView) findViewById(R.id.tv_start_connect_info);
        notificationMessageView = (NotificationMessageView) findViewById(R.id.notification_message_view);
        marqueeTextView = (CustomMarqueTextView) findViewById(R.id.tv_custom_marquee);
        customKeyboard = (CustomKeyboard) findViewById(R.id.custom_keyboard);
        virtualKeyboardMainView = (FrameLayout) findViewById(R.id.dl_gamestream_virtual_keyboard_main);
        virtualKeyboardLayout = (RelativeLayout) findViewById(R.id.dl_gamestream_virtual_keyboard);
        // The keyboard helper and the game keyboard view are built right after their layouts are
        // found, because they are given those layouts. The game keyboard also receives the cached
        // FragmentManager.
        virtualKeyboardHelper = new KeyboardViewController(this, virtualKeyboardLayout);
        customGameKeyboardLayout = (RelativeLayout) findViewById(R.id.dl_gamestream_custom_game_keyboard);
        customGameboard = new CustomKeyboardView(this, customGameKeyboardLayout, getGsFragmentManager());
        mouseCursorView = (ImageView) findViewById(R.id.iv_mouse_cursor);

    }

    @Override
    protected void initViews() {
        //设置之前记录的位置
        networkSpeedView.post(new Runnable() {
            @Override
            public void run() {
                // The saved position is stored as strings and parsed as floats. The default x
                // places the overlay's right edge at the horizontal center, and the default y is
                // 0.
                float position_x = Float.valueOf(SPController.getInstance().getString("key_network_speedview_position_x", String.valueOf(screenSize.x * 0.5f - networkSpeedView.getMeasuredWidth())));
                float position_y = Float.valueOf(SPController.getInstance().getString("key_network_speedview_position_y", String.valueOf(0)));

                // Clamps x to the range from 0 to screen width minus overlay width. For example,
                // on a 1920-wide screen a 300-wide overlay saved at x 1800 moves to 1620.
                if (position_x <= 0) {
                    position_x = 0f;
                }
                if (position_x + networkSpeedView.getMeasuredWidth() > screenSize.x) {
                    position_x = screenSize.x - networkSpeedView.getMeasuredWidth();
                }

                // The bottom clamp runs before the top clamp, so an overlay taller than the screen
                // ends at y 0.
                if (position_y + networkSpeedView.getMeasuredHeight() >= screenSize.y) {
                    position_y = screenSize.y - networkSpeedView.getMeasuredHeight();
                }
                if (position_y <= 0) {
                    position_y = 0f;
                }
                networkSpeedView.setX(position_x);
                networkSpeedView.setY(position_y);
            }
        });

        //设置网速视图的触摸监听
        networkSpeedView.setOnTouchListener(new GestureTouchListener(networkSpeedView, touchSlop, new GestureTouchListener.ClickCallback() {
            @Override
            public void onClicked() {
                //点击事件
                presenter.showControlPanel();
            }
        }));
        //设置鼠标监听
        streamView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                return presenter.handleMouseEvent(event);
            }//添加鼠标事件
        });

        // 设置开启的跑马灯为白色
        marqueeTextView.setTextColor(Color.WHITE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter and both measurements are set before super.onCreate, so they already exist
        // when the base class's onCreate runs.
        presenter = new GameStreamPresenter(this, this);

        // Converts 18dp to pixels, truncates to int, then divides by 4 in integer math. At density
        // 2.0 that is 36 / 4 = 9 pixels; at density 1.5 it is 27 / 4 = 6.
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()) / 4;
        getWindowManager().getDefaultDisplay().getSize(screenSize);//获取屏幕大小

        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // mouse3dMode is cleared before the presenter is torn down.
        mouse3dMode = false;
        presenter.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mouse3dMode = false;
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Capture is resumed on every resume, after the base class has run.
        presenter.resumeCapture();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees each key first; default handling runs only when the presenter returns
        // false.
        return presenter.onKeyDown(event) || super.onKeyDown(keyCode, event);
    }//键盘按下事件

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return presenter.onKeyUp(event) || super.onKeyUp(keyCode, event);
    }//键盘松开事件

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return presenter.dispatchCharacters(keyCode, repeatCount, event) || super.onKeyMultiple(keyCode, repeatCount, event);
    }//键盘多事件

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handlers run in order: mouse, then presenter touch, then default. Each later stage sees
        // the event only if every earlier one returned false.
        return presenter.handleMouseEvent(event) || presenter.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return presenter.handleMouseEvent(event) || super.onGenericMotionEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its state to the bundle after the base class has saved its own.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //收起状态栏
        try {
            Object servicemanager = getSystemService("statusbar");
            Class<?> statusbarClass = Class.forName("android.app.StatusBarManager");
            Method method;
            if (Build.VERSION.SDK_INT >= 17) {
                method = statusbarClass.getMethod("collapsePanels");
            } else {
                method = statusbarClass.getMethod("collapse");
            }
            method.setAccessible(true);
            method.invoke(servicemanager);
        } catch (Exception ex) {
            GSLog.info("statusbar setting Exception: " + ex.getMessage());
        }

        if (presenter != null) {
            // The focus flag is passed to the presenter, which decides whether pointer capture is
            // requested.
            presenter.requestPointerCaptureIfAllowed(hasFocus);
        }
    }

    @Override
    public void setStartConnectedInfo(String connectInfo) {
        // Connect info appears only in develop mode and only for non-empty text. The update is
        // posted to the UI thread, so any thread may call this.
        if (!AppInfo.isDevelopMode()) {
            return;
        }
        if (TextUtils.isEmpty(connectInfo)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectInfoView.setText(connectInfo);
            }
        });
    }

    @Override
    public StreamView getStreamView() {
        return streamView;
    }

    @Override
    public NetworkSpeedView getNetSpeedView() {
        return networkSpeedView;
    }

    @Override
    public void setNetDelay(int delay) {
        // Delay updates are dropped while networkSpeedView is null.
        if (networkSpeedView != null) {
            networkSpeedView.setNetworkDealy(delay);
        }
    }

    @Override
    public GStreamApp getGStreamApp() {
        // Returns null when the screen was started without this extra, for example not through
        // launchForGameStreamActivity.
        return getIntent().getParcelableExtra("com.lornelia.gamestream.KEY_GSTREAM_KEY");
    }

    @Override
    public void showLoadingView() {
        // Posted to the UI thread so the presenter can call this from any thread; hideLoadingView
        // does the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startConnectLoadingView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void hideLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startConnectLoadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showNotifyMsg(String msg) {
        // Unlike the loading methods, this touches the view directly, so it must be called on the
        // UI thread.
        notificationMessageView.show(msg);
    }

    @Override
    public KeyboardViewController getVirtualKeyboardViewHelper() {
        return virtualKeyboardHelper;
    }

    @Override
    public void setVirtualKeyboardVisibility(int visibility) {
        virtualKeyboardLayout.setVisibility(visibility);
    }

    @Override
    public void setVirtualKeyboardMainVisibility(int visibility) {
        virtualKeyboardMainView.setVisibility(visibility);
    }

    @Override
    public void setCustomKeyboardVisibility(int visibility) {
        customGameKeyboardLayout.setVisibility(visibility);
    }

    @Override
    public CustomKeyboard getCustomKeyboard() {
        return customKeyboard;
    }

    @Override
    public CustomKeyboardView getCustomGameboard() {
        return customGameboard;
    }

    @Override
    public CustomMarqueTextView getCMTView() {
        return marqueeTextView;
    }

    @Override
    public View getMouseCursor() {
        return mouseCursorView;
    }

    @Override
    public void notifyMouseCursor(Bitmap bitmap, int event_type, int x, int y) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams;
                // Events 3 and 4 hide the cursor view and differ only in the mouse3dMode flag. Events
                // 1 and 2 show the cursor and position it; other values are ignored.
                switch (event_type) {
                    case 3:
                        if (mouseCursorView.getVisibility() != View.GONE) {
                            mouseCursorView.setVisibility(View.GONE);
                        }
                        mouse3dMode = false;
                        break;
                    case 4:
                        if (mouseCursorView.getVisibility() != View.GONE) {
                            mouseCursorView.setVisibility(View.GONE);
                        }
                        mouse3dMode = true;

                        break;
                    case 1:
                    case 2:
                        mouse3dMode = false;
                        if (mouseCursorView.getVisibility() != View.VISIBLE) {
                            mouseCursorView.setVisibility(View.VISIBLE);
                        }

                        // The hot spot (x, y) becomes negative left and top margins, which shift
                        // the image up and left. For example, hot spot (4, 2) gives margins -4 and
                        // -2, and (0, 0) gives zero margins.
                        if (x == 0 && y == 0) {
                            layoutParams = (FrameLayout.LayoutParams) mouseCursorView
                                    .getLayoutParams();
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            layoutParams.topMargin = 0;
                        } else {
                            layoutParams = (FrameLayout.LayoutParams) mouseCursorView
                                    .getLayoutParams();
                            layoutParams.leftMargin = -x;
                            layoutParams.rightMargin = 0;
                            layoutParams.topMargin = -y;
                        }
                        // The bottom margin and gravity are reset each time, so only the left and
                        // top margins place the view.
                        layoutParams.bottomMargin = 0;
                        layoutParams.gravity = 0;
                        mouseCursorView.setLayoutParams(layoutParams);
                        // Without a bitmap, the new position still applies and the previous image
                        // stays; the return ends only this posted Runnable.
                        if (bitmap == null) {
                            return;
                        }
                        mouseCursorView.setImageBitmap(bitmap);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public FragmentManager getGsFragmentManager() {
        // Fetched once and cached. findViews already needs it when it builds the game keyboard
        // view.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter after the base class has handled them.
        presenter.onActivityResult(requestCode,resultCode,data);
    }
}
