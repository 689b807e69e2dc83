/*
 * Reads styled values such as dimensions, text, colors, color lists and drawables from the theme
 * resource id the SDK supplies, not from the context's current theme, and applies some of them to
 * views. Each getter builds a one-element attribute array, resolves it with
 * obtainStyledAttributes, reads index 0 and recycles the array. Exceptions are swallowed, and the
 * getter returns its starting default. The setters do nothing when context or view is null or the
 * id is -1, and they leave the view unchanged when no drawable is found. getAttrResourceId differs
 * from the others: it resolves against context.getTheme().
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

public class ThemeAttrs {

    /**
     * 从主题获取尺寸值.
     *
     * @param context 上下文对象
     * @param styleId 风格的资源ID
     * @return 返回styleId对应的尺寸值，如果不存在则为0
     */
    public static float getDimensionAttr(Context context, int styleId) {
        float value = 0f;
        try {
            int[] attrs = new int[]{styleId};
            if(ObjectUtils.isNull(context)){
                return 0;
            }

            // The theme comes from DFTTSdkNews, so the value follows the SDK theme even when the
            // context has a different one.
            TypedArray arr = context.obtainStyledAttributes(DFTTSdkNews.getInstance().getThemeResId(), attrs);
            if (ObjectUtils.isNull(arr)){
                return 0;
            }
            // getDimension converts the attribute to pixels using the display metrics; an unset
            // attribute gives the 0 default.
            value = arr.getDimension(0, 0);
            arr.recycle();
        } catch (Exception e) {

        }
        return value;
    }


    public static void setBackgroundFromAttr(final Context context,
                                             final View view, final int attrId) {
        // -1 is treated as "no attribute", the same value getAttrResourceId returns for a null
        // context.
        if (context == null || view == null || attrId == -1) {
            return;
        }
        final Drawable drawable = getDrawableAttr(context, attrId);
        // A null drawable, from a missing attribute or a swallowed exception, leaves the existing
        // background in place.
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setImageFromAttr(final Context context,
                                        final ImageView view, final int attrId) {
        if (context == null || view == null || attrId == -1) {
            return;
        }
        final Drawable drawable = getDrawableAttr(context, attrId);
        // Same rule as the background setter: the current image stays when the attribute yields
        // nothing.
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }


    public static void setTextColorFromAttr(final Context context,
                                            final TextView view, final int attrId) {
        if (context == null || view == null || attrId == -1) {
            return;
        }
        final ColorStateList cs = getColorStateListAttr(context, attrId);
        // cs may be null when the attribute is missing; the view keeps its current color then.
        if (cs != null) {
            view.setTextColor(cs);
        }
    }

    /**
     *
     * Get strings from theme
     */
    public static CharSequence getTextAttr(Context context,
                                           int styleId) {
        CharSequence text = "";
        try {
            int[] attrs = new int[]{styleId};

            if(ObjectUtils.isNull(context)){
                return "";
            }

            TypedArray arr = context.obtainStyledAttributes(DFTTSdkNews.getInstance().getThemeResId(), attrs);

            if (ObjectUtils.isNull(arr)){
                return "";
            }

            // TypedArray.getText returns null for an attribute the theme does not define, so the
            // result can be null as well as "".
            text = arr.getText(0);
            arr.recycle();
        } catch (Exception e) {

        }
        return text;
    }

    public static void setHintColorFromAttr(final Context context,
                                            final TextView view, final int attrId) {
        if (context == null || view == null || attrId == -1) {
            return;
        }
        final ColorStateList cs = getColorStateListAttr(context, attrId);
        view.setHintTextColor(cs);
    }

    public static int getColorAttr(Context context,
                                   int styleId) {
        // The status-bar color is the fallback, returned only when the array is null or an
        // exception occurs before the read below.
        int color = context.getResources().getColor(R.color.shdsn_status_bar);
        try {
            int[] attrs = new int[]{styleId};
            if(ObjectUtils.isNull(context)){
                return color;
            }
            TypedArray arr = context.obtainStyledAttributes(DFTTSdkNews.getInstance().getThemeResId(), attrs);

            if (ObjectUtils.isNull(arr)){
                return color;
            }
            // When the attribute is not set, getColor returns its 0 default, transparent black,
            // instead of the fallback color.
            color = arr.getColor(0, 0);
            arr.recycle();
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * 获取当前主题对应attrId的resourceId
     *
     * @param context
     *            上下文对象
     * @param attrId
     *            当前属性Id
     */
    public static int getAttrResourceId(Context context, int attrId) {
        if (context == null) {
            return -1;
        }
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so an attribute pointing at a color or drawable
        // resource gives that resource's id.
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        // A fresh TypedValue has resourceId 0, so an unresolved attribute or a plain inline value
        // yields 0 rather than -1.
        return typedValue.resourceId;
    }


    /**
     * 获取当前主题的颜色值
     *
     * @param context
     *            上下文对象
     * @param styleId
     *            风格的资源ID
     * @return 返回styleId对应的颜色值，如果不存在则为-1
     */
    public static int getColorAttrSafe(Context context, int styleId) {
        // -1 is returned for a null context, a null array or an exception before the read; an
        // unset attribute gives 0 instead.
        int color = -1;
        try {
            int[] attrs = new int[]{styleId};

            if(ObjectUtils.isNull(context)){
                return -1;
            }

            TypedArray arr = context.obtainStyledAttributes(DFTTSdkNews.getInstance().getThemeResId(), attrs);

            if (ObjectUtils.isNull(arr)){
                return -1;
            }

            color = arr.getColor(0, 0);
            arr.recycle();
        } catch (Exception e) {

        }

        return color;

    }


    public static ColorStateList getColorStateListAttr(Context context, int attrId) {

        ColorStateList csl = null;
        try {
            int[] attrs = new int[]{attrId};

            if(ObjectUtils.isNull(context)){
                return null;
            }

            TypedArray arr = context.obtainStyledAttributes(DFTTSdkNews.getInstance().getThemeResId(), attrs);

            if (ObjectUtils.isNull(arr))return null;

            // getColorStateList also accepts a plain color and wraps it in a single-state list; an
            // undefined attribute gives null.
            csl = arr.getColorStateList(0);
            arr.recycle();
        } catch (Exception e) {

        }

        return csl;
    }

    public static Drawable getDrawableAttr(Context context, int attrId) {

        Drawable drawable = null;
        try {

            int[] attrs = new int[]{attrId};

            if(ObjectUtils.isNull(context)){
                return null;
            }

            TypedArray arr = context.obtainStyledAttributes(DFTTSdkNews.getInstance().getThemeResId(), attrs);

            if (ObjectUtils.isNull(arr))return null;

            // Returns null when the theme lacks the attribute; the view setters above check for
            // that.
            drawable = arr.getDrawable(0);

            arr.recycle();
        } catch (Exception e) {

        }

        return drawable;
    }

    /** Same as {@link #setTextColorFromAttr}. */
    public static void applyTextColor(Context context, TextView view, int attrId) {
        setTextColorFromAttr(context, view, attrId);
    }

    /** Same as {@link #setBackgroundFromAttr}. */
    public static void applyBackground(Context context, View view, int attrId) {
        setBackgroundFromAttr(context, view, attrId);
    }
}
