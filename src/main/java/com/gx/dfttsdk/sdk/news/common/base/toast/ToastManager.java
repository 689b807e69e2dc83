/*
 * Lazily created singleton that builds custom toast views and shows them through ToastCompat. Six
 * fields hold the last toast of each style. Each show method checks its arguments, cancels and
 * drops the previous toast of the same style, inflates a fresh layout, fills in the text and/or
 * image, sets the gravity and shows it. Because each style has its own field, a new toast replaces
 * only an earlier one of the same style, and toasts of different styles can overlap. A null
 * context, an empty message, or a null or -1 image resource makes a call show nothing.
 */
package com.gx.dfttsdk.sdk.news.common.base.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.widget.toastcompat.ToastCompat;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

public class ToastManager
{
    /**
     * Shared single instance, created on the first getInstance call.
     */
    private static ToastManager instance;
    /**
     * Last toast shown by the matching show method, kept so the next call can cancel it before
     * showing a replacement; each field is written only by its own method.
     */
    private ToastCompat titleToast;
    private ToastCompat titlePicToast;
    private ToastCompat picToast;
    private ToastCompat rectangleToast;
    private ToastCompat rectanglePicToast;
    private ToastCompat bottomToast;
    /**
     * Read in showTitlePicToast when the layout is chosen.
     */
    public static final boolean ENABLED = true;


    /**
     * Double-checked creation: the check outside the lock skips locking once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static ToastManager getInstance()
    {
        if(instance == null)
        {
            synchronized (ToastManager.class)
            {
                if(instance == null)
                {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get the manager.
     */
    private ToastManager()
    {

    }

    public void showTitleToast(Context context, CharSequence msg)
    {
        if (context == null || StringUtils2.isEmpty(msg))
        {
            return;
        }
        // Cancelling first stops a quick run of calls from stacking several title toasts; the
        // field is cleared before the new toast is assigned.
        if (titleToast != null)
        {
            titleToast.cancel();
            titleToast = null;
        }

        View rootView = View.inflate(context, R.layout.gx_framework_toast_title, null);
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        // The text goes through StringUtils2.formatText before display, as in every text toast in
        // this class.
        tv.setText(StringUtils2.formatText(msg.toString()));
        titleToast = new ToastCompat(context);
        // The text view is handed to ToastCompat in addition to the whole root view set below.
        titleToast.setTextView(tv);
        titleToast.setGravity(Gravity.CENTER, 0, 0);
        titleToast.setDuration(0);
        titleToast.setView(rootView);
        titleToast.show();
    }


    /**
     * 显示图片toast
     *
     * @param context
     * @param res     图片资源
     */
    public void showPicToast(Context context, Integer res)
    {
        if (context == null || res == null || res == -1)
        {
            return;
        }

        if (picToast != null)
        {
            picToast.cancel();
            picToast = null;
        }

        // Image-only layout: the resource is drawn as the background of the image view, and no
        // text is set.
        View rootView = View.inflate(context, R.layout.gx_framework_toast_pic, null);
        View iv_prom = rootView.findViewById(R.id.gx_framework_iv_prom);
        iv_prom.setBackgroundResource(res);
        picToast = new ToastCompat(context);
        picToast.setGravity(Gravity.CENTER, 0, 0);
        picToast.setDuration(0);
        picToast.setView(rootView);
        picToast.show();
    }

    /**
     * 显示文字+图片toast
     *
     * @param context
     * @param res     图片资源
     */
    public void showTitlePicToast(Context context, Integer res, CharSequence msg)
    {
        // Both an image and a non-empty message are needed; if either is missing, nothing is shown
        // and the previous title-and-image toast stays.
        if (context == null || res == null || res == -1 || StringUtils2.isEmpty(msg))
        {
            return;
        }
        int layoutId = ENABLED ? R.layout.gx_framework_toast_with_title_pic : R.layout.gx_framework_toast_with_title_pic;

        if (titlePicToast != null)
        {
            titlePicToast.cancel();
            titlePicToast = null;
        }

        View rootView = View.inflate(context, layoutId, null);
        // The message and image views are both looked up by their shared ids in the one inflated
        // layout.
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        View iv_prom = rootView.findViewById(R.id.gx_framework_iv_prom);
        iv_prom.setVisibility(View.VISIBLE);
        tv.setText(StringUtils2.formatText(msg.toString()));
        iv_prom.setBackgroundResource(res);
        titlePicToast = new ToastCompat(context);
        titlePicToast.setTextView(tv);
        titlePicToast.setTextView(tv);
        titlePicToast.setGravity(Gravity.CENTER, 0, 0);
        titlePicToast.setDuration(0);
        titlePicToast.setView(rootView);
        titlePicToast.show();
    }


    /**
     * 底部Toast
     *
     * @param context
     * @param msg
     */
    public void showRectangleToast(Context context, CharSequence msg)
    {
        if (context == null || StringUtils2.isEmpty(msg))
        {
            return;
        }
        if (rectangleToast != null)
        {
            rectangleToast.cancel();
            rectangleToast = null;
        }
        View rootView = View.inflate(context, R.layout.gx_framework_toast_rectangle, null);
        //左边icon隐藏的
        View iv_prom = rootView.findViewById(R.id.gx_framework_iv_prom);
        // GONE rather than INVISIBLE, so the hidden icon takes no space and the text stands alone.
        iv_prom.setVisibility(View.GONE);
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        tv.setText(StringUtils2.formatText(msg.toString()));
        rectangleToast = new ToastCompat(context);
        rectangleToast.setTextView(tv);
        rectangleToast.setView(rootView);
        // Anchored to the bottom with a y offset of 150 passed as is, while showBottomToast passes
        // its 150 through DensityUtils.dpToPx.
        rectangleToast.setGravity(Gravity.BOTTOM, 0, 150);
        rectangleToast.setDuration(0);
        rectangleToast.show();
    }

    /**
     * 底部Toast
     *
     * @param context
     * @param msg
     */
    public void showRectanglePicToast(Context context, Integer res, CharSequence msg)
    {
        if (context == null || res == null || res == -1 || StringUtils2.isEmpty(msg))
        {
            return;
        }
        if (rectanglePicToast != null)
        {
            rectanglePicToast.cancel();
            rectanglePicToast = null;
        }
        View rootView = View.inflate(context, R.layout.gx_framework_toast_rectangle, null);
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        View iv_prom = rootView.findViewById(R.id.gx_framework_iv_prom);
        // Same rectangle layout as showRectangleToast, but here the icon is shown and filled with
        // the image resource.
        iv_prom.setVisibility(View.VISIBLE);
        tv.setText(StringUtils2.formatText(msg.toString()));
        iv_prom.setBackgroundResource(res);
        rectanglePicToast = new ToastCompat(context);
        rectanglePicToast.setTextView(tv);
        rectanglePicToast.setView(rootView);
        rectanglePicToast.setGravity(Gravity.BOTTOM, 0, 150);
        rectanglePicToast.setDuration(0);
        rectanglePicToast.show();
    }

    /**
     * 底部toast
     *
     * @param context
     * @param msg
     */
    public void showBottomToast(Context context, CharSequence msg)
    {
        if (context == null || StringUtils2.isEmpty(msg))
        {
            return;
        }
        if (bottomToast != null)
        {
            bottomToast.cancel();
            bottomToast = null;
        }

        // Uses its own bottom layout, separate from the rectangle layout.
        View rootView = View.inflate(context, R.layout.shdsn_toast_title_bottom, null);
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        tv.setText(StringUtils2.formatText(msg.toString()));
        // The text color follows the SDK night-mode setting at the moment of the call; a toast
        // already on screen keeps its color if the mode changes.
        if (DFTTSdkNewsConfig.getInstance().getNightMode())
        {
            tv.setTextColor(context.getResources().getColor(R.color.shdsn_ffa9a8c6));
        }
        else
        {
            tv.setTextColor(context.getResources().getColor(R.color.shdsn_white));
        }
        bottomToast = new ToastCompat(context);
        bottomToast.setTextView(tv);
        bottomToast.setView(rootView);
        // The 150 offset goes through DensityUtils.dpToPx instead of being used as a raw value
        // like the 150 of the rectangle toasts.
        bottomToast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(150f));
        bottomToast.setDuration(0);
        bottomToast.show();
    }
}
