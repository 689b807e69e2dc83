/*
 * Package-private static helpers that inflate the same toast layouts as ToastManager and show them
 * through ToastCompat. They keep no reference to earlier toasts, so each call builds a new view
 * and toast and never cancels an earlier one. Text is trimmed rather than passed through
 * StringUtils2.formatText. The isRectangle flag switches between a centered layout and the
 * bottom-anchored rectangle layout raised by 150.
 */
package com.gx.dfttsdk.sdk.news.common.base.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.widget.toastcompat.ToastCompat;

/*** Toast 显示控制器
 * 使用View方式显示弹窗
 */
class ViewToastHelper
{
    public static final boolean ENABLED = true;

    public static void showText(Context context, CharSequence mst)
    {
        // Plain text goes to the centered title layout, not the rectangle one.
        showTextLayout(context, false, mst);
    }

    /**
     * 显示图片toast
     *
     * @param context
     * @param res     图片资源
     */
    public static void showPic(Context context, Integer res)
    {
        // Only a null context or resource stops the call; there is no -1 check here.
        if (context == null || res == null)
        {
            return;
        }
        View rootView = View.inflate(context, R.layout.gx_framework_toast_pic, null);
        View iv_prom = rootView.findViewById(R.id.gx_framework_iv_prom);
        iv_prom.setBackgroundResource(res);
        ToastCompat toast = new ToastCompat(context);
        int yOffset = 0;
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.setDuration(0);
        toast.setView(rootView);
        toast.show();
    }

    /**
     * 显示图片+文字toast
     *
     * @param context
     * @param res     图片资源
     */
    public static void showPicText(Context context, Integer res, CharSequence msg)
    {
        // Fixes isRectangle to false, which gives the centered title-and-image toast.
        showPicText(context, false, res, msg);
    }

    /**
     * 显示图片toast
     *
     * @param context
     * @param res     图片资源
     */
    public static void showPicText(Context context, boolean isRectangle, Integer res, CharSequence msg)
    {
        if (context == null || res == null || StringUtils2.isEmpty(msg))
        {
            return;
        }
        // Layout and gravity both follow isRectangle: true gives the rectangle layout at BOTTOM
        // with offset 150, and false gives the title-and-image layout at CENTER with offset 0.
        View rootView = View.inflate(context, isRectangle ? R.layout.gx_framework_toast_rectangle : R.layout.gx_framework_toast_with_title_pic, null);
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        View iv_prom = rootView.findViewById(R.id.gx_framework_iv_prom);
        iv_prom.setVisibility(View.VISIBLE);
        // trim removes leading and trailing whitespace, so " Saved " is shown as "Saved".
        tv.setText(msg.toString().trim());
        iv_prom.setBackgroundResource(res);

        ToastCompat toast = new ToastCompat(context);
        int gravity = Gravity.CENTER;
        int yOffset = 0;
        if (isRectangle)
        {
            gravity = Gravity.BOTTOM;
            yOffset = 150;
        }
        toast.setGravity(gravity, 0, yOffset);
        toast.setDuration(0);
        toast.setView(rootView);
        toast.show();
    }

    /**
     * 显示文本toast
     *
     * @param context
     * @param mst
     */
    public static void showTextLayout(Context context, boolean isRectangle, CharSequence mst)
    {
        if (context == null || StringUtils2.isEmpty(mst))
        {
            return;
        }
        View rootView = View.inflate(context, isRectangle ? R.layout.gx_framework_toast_rectangle : R.layout.gx_framework_toast_title, null);
        //左边icon隐藏的
        if (isRectangle)
        {
            // The icon is hidden only for the rectangle layout, which is shared with the image
            // variants.
            rootView.findViewById(R.id.gx_framework_iv_prom).setVisibility(android.view.View.GONE);
        }
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        tv.setText(mst.toString().trim());
        ToastCompat toast = new ToastCompat(context);
        int gravity = Gravity.CENTER;
        int yOffset = 0;
        if (isRectangle)
        {
            gravity = Gravity.BOTTOM;
            yOffset = 150;
        }
        toast.setGravity(gravity, 0, yOffset);
        toast.setDuration(0);
        toast.setView(rootView);
        toast.show();
    }

    /**
     * 显示文本toast
     *
     * @param context
     * @param mst
     */
    public static void showBottomText(Context context, CharSequence mst)
    {
        if (context == null || StringUtils2.isEmpty(mst))
        {
            return;
        }
        View rootView = View.inflate(context, R.layout.shdsn_toast_title_bottom, null);
        TextView tv = (TextView) rootView.findViewById(R.id.gx_framework_message);
        tv.setText(mst.toString().trim());
        ToastCompat toast = new ToastCompat(context);
        // No y offset here, unlike ToastManager.showBottomToast, which raises the toast by
        // dpToPx(150f) and also sets a night-mode text color.
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(0);
        toast.setView(rootView);
        toast.show();
    }
}
