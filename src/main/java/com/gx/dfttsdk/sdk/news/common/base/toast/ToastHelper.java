/*
 * Static entry points that check the context and a -1 resource value, then pass the application
 * context to the ToastManager singleton, which builds and shows the toast. Message strings go to
 * the bottom toast or the centered title toast. Image resources go to the image-only toast or the
 * image-and-text toasts. The isRectangle flag picks the bottom-anchored rectangle layouts. Several
 * methods chain: showPicToast and showPicResToast(Context, int) call the flagged overloads with
 * isRectangle false.
 */
package com.gx.dfttsdk.sdk.news.common.base.toast;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;

/**
 * Toast 弹出帮助类
 * 在提供给外部调用，一般建议用 Toast 功能时均使用该类来进行弹窗操作
 *
 */

public class ToastHelper
{
    /**
     * The string resource is resolved with the caller's context, so strId must be a real resource;
     * -1 is the only value skipped, and the text is shown as a bottom toast.
     */
    public static void showToast(Context context, int strId)
    {
        if (ObjectUtils.isEmpty(context) || strId == -1)
        {
            return;
        }
        String msg = context.getString(strId);
        ToastManager.getInstance().showBottomToast(context.getApplicationContext(), msg);
    }

    /**
     * 显示图片toast
     *
     * @param context
     * @param res     图片资源
     */
    public static void showPicToast(Context context, Integer res, CharSequence msg)
    {
        if (ObjectUtils.isEmpty(context) || res == -1)
        {
            return;
        }
        // Passing false picks the centered title-and-image layout rather than the rectangle one.
        showPicTextToast(context.getApplicationContext(), false, res, msg);
    }

    /**
     * 显示占位toast
     *
     * @param aliKbContext
     * @param holderText
     */
    public static void showToast(Context aliKbContext, String holderText)
    {
        if (ObjectUtils.isEmpty(aliKbContext))
        {
            return;
        }
        // With isRectangle false the text is shown as the centered title toast, not the bottom
        // toast.
        ToastHelper.showFlaggedToast(aliKbContext, false, holderText);
    }

    /**
     * 显示toast（一个框架，样式）
     *
     * @param aliKbContext
     * @param isRectangle
     * @param msg
     */
    public static void showPicResToast(Context aliKbContext, boolean isRectangle, int msg)
    {
        if (ObjectUtils.isEmpty(aliKbContext) || msg == -1)
        {
            return;
        }
        // Shows only the image; the int resource is boxed to the Integer that
        // ToastManager.showPicToast takes.
        ToastManager.getInstance().showPicToast(aliKbContext.getApplicationContext(),msg);
    }

    /**
     * 显示toast（一个框架，样式）
     *
     * @param aliKbContext
     * @param isRectangle
     * @param picRes
     * @param msg
     */
    public static void showPicTextToast(Context aliKbContext, boolean isRectangle, Integer picRes, CharSequence msg)
    {
        if (ObjectUtils.isEmpty(aliKbContext) || picRes == -1)
        {
            return;
        }
        // True gives the rectangle layout anchored to the bottom; false gives the centered layout
        // with text and image.
        if (isRectangle)
        {
            ToastManager.getInstance().showRectanglePicToast(aliKbContext.getApplicationContext(), picRes, msg);
        }
        else
        {
            // Like the other branches, this passes the application context.
            ToastManager.getInstance().showTitlePicToast(aliKbContext.getApplicationContext(), picRes, msg);
        }
    }

    /**
     * 显示toast（一个框架，样式）
     *
     * @param aliKbContext
     * @param isRectangle
     * @param msg
     */
    public static void showFlaggedToast(Context aliKbContext, boolean isRectangle, String msg)
    {
        if (ObjectUtils.isEmpty(aliKbContext))
        {
            return;
        }

        if (isRectangle)
        {
            ToastManager.getInstance().showRectangleToast(aliKbContext.getApplicationContext(), msg);
        }
        else
        {
            ToastManager.getInstance().showTitleToast(aliKbContext.getApplicationContext(), msg);
        }
    }

    public static void showPicResToast(Context context, int res)
    {
        if (ObjectUtils.isEmpty(context) || res == -1)
        {
            return;
        }
        // Delegates to the three-argument overload with isRectangle false, which ends in the
        // image-only toast.
        showPicResToast(context.getApplicationContext(), false, res);
    }

    /**
     * 底部toast
     *
     * @param context
     * @param msg
     */
    public static void showBottomToast(Context context, String msg)
    {
        if (ObjectUtils.isEmpty(context))
        {
            return;
        }
        ToastManager.getInstance().showBottomToast(context.getApplicationContext(), msg);
    }
}
