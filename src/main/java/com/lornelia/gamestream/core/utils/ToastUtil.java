/*
 * Holds a single custom Toast, with an icon and a text view placed near the bottom of the screen,
 * shared through a lazily created singleton. init must run with a Context before show(msg), which
 * throws otherwise. init inflates the layout and uses reflection to set a custom window animation.
 * Each show posts to the main looper, where it updates the shared views and shows the same Toast,
 * so a newer message replaces the text of the previous one.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelia.gamestream.core.R;

import java.lang.reflect.Field;

public class ToastUtil {
    private static final String TAG = "ToastUtil";
    private static ToastUtil INSTANCE;
    /**
     * Static, so all callers share one Toast and one set of views.
     */
    private static Toast mToast;
    private static TextView mMsgTv;
    private static ImageView mTipImg;
    private boolean isInit = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
        //do nothing
    }

    /**
     * Reads a field declared directly on the object's runtime class, private ones included.
     * getDeclaredField throws NoSuchFieldException when no such field exists and does not search
     * superclasses.
     */
    private Object getField(Object obj, String name)
            throws NoSuchFieldException, IllegalAccessException {
        Field f0 = obj.getClass().getDeclaredField(name);
        if (f0 != null) {
            f0.setAccessible(true);
            return f0.get(obj);
        }

        return null;
    }

    /**
     * synchronized makes sure only one instance is created, even when several threads make the
     * first call together.
     */
    public static synchronized ToastUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ToastUtil();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        isInit = true;
        mToast = new Toast(context);
        // 90 dp, passed through CommonUtils.dp2px, is the y offset that lifts the toast above the
        // bottom edge.
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, CommonUtils.dp2px(context, 90.0F));
        LinearLayout parent = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dl_layout_toast_view, null);
        mMsgTv = (TextView) parent.findViewById(R.id.tv_toast_msg);
        mTipImg = (ImageView) parent.findViewById(R.id.iv_toast_msg);
        mToast.setView(parent);
        mToast.setDuration(Toast.LENGTH_SHORT);

        // The animation is set by reading Toast's internal mTN object and its mParams layout
        // params; if either field is missing or cannot be read, the exception is logged as a
        // warning and the toast keeps its default animation.
        try {
            Object mTN;
            mTN = getField(mToast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.dl_style_anim_toast;
                }
            }
        } catch (Exception e) {
            GSLog.warning("ToastUtil init e: " + e.getMessage());
        }
    }

    public void show(@DrawableRes final int resId, final String msg) {
        // A zero drawable id or an empty or null message shows nothing.
        if (resId == 0
                || TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting to the main-looper handler lets callers on any thread show a toast, since views
        // may be touched only on the UI thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTipImg.setImageResource(resId);
                mMsgTv.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });

    }

    public void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Before init, mToast and mMsgTv are unset, so this fails at once with an exception
        // instead of inside the posted Runnable.
        if (!isInit) {
            throw new IllegalArgumentException(
                    "You must init ToastUtil!");
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMsgTv.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }
}
