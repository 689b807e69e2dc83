/*
 * Styles the small tag label on a news item by tag type and by day or night mode. setTagStyle
 * reads the night flag from the SDK config and routes to the day or night method. Those methods
 * pick a palette color and a background drawable per type and apply them through
 * setTagWithBackground. When the config's normal tag style is off, hot and recommend tags switch
 * to a left icon with a fixed text color, and video tags are hidden. setTagWithBackground reads
 * the normal-style flag again to decide whether to replace the background.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

/**
 * [新闻标签样式设置器]
 */
public class NewsTagStyler {

    /**
     * These are the tag type codes passed as the type argument. A value outside them leaves the
     * label unchanged in both modes.
     */
    public final static int TYPE_DEFAULT = 1;
    public final static int TYPE_HOT = 2;
    public final static int TYPE_RECOMMEND = 3;
    public final static int TYPE_TOPIC = 4;
    public final static int TYPE_VIDEO = 5;
    public final static int TYPE_PICTURE = 6;
    public final static int TYPE_PROMOTE = 7;
    public final static int TYPE_WARM = 8;
    public final static int TYPE_EXTRA = 9;

    //标签颜色
    private static int[] TAG_COLORS_DAY = new int[]{
            R.color.shdsn_bcbcbc,
            R.color.shdsn_f05b56,
            R.color.shdsn_728be7,
            R.color.shdsn_ff780b,
            R.color.shdsn_37bb30,
            R.color.shdsn_2a90d7,
            R.color.shdsn_37bb30
    };
    //夜间模式 标签颜色
    private static int[] TAG_COLORS_NIGHT = new int[]{
            R.color.shdsn_5e5a76,
            R.color.shdsn_a74040,
            R.color.shdsn_5060a0,
            R.color.shdsn_b15408,
            R.color.shdsn_308c2c,
            R.color.shdsn_1d6595,
            R.color.shdsn_268322
    };

    /**
     * 根据背景模式 设置对应背景
     *
     * @param context
     * @param tvTag
     * @param type
     */
    public static void setTagStyle(Context context, TextView tvTag, int type) {
        // Reads the current night flag on each call, so a mode change takes effect the next time a
        // tag is styled.
        boolean nightMode = DFTTSdkNewsConfig.getInstance().getNightMode();
        setTagStyleForMode(context, tvTag, type, nightMode);
    }

    /**
     * 指定某模式下 设置新闻标签样式
     *
     * @param context
     * @param tvTag
     * @param type
     * @param nightMode
     */
    public static void setTagStyleForMode(Context context, TextView tvTag, int type, boolean nightMode) {
        if (nightMode) {
            applyNightTagStyle(context, tvTag, type);
        } else {
            applyDayTagStyle(context, tvTag, type);
        }
    }

    /**
     * Shows the tag text with a drawable on its left, centered, spaced from the text by a
     * dimension resource. It sets neither the background nor the text color, so callers set the
     * color afterwards.
     */
    public static void setTagWithIcon(Context context, TextView tvTag, String tagName, int resId) {
        // 从资源获取 左侧图片
        Drawable drawable = context.getResources().getDrawable(resId);
        tvTag.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.shdsn_activity_news_item_tag_drawable_padding));
        tvTag.setGravity(Gravity.CENTER);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
        // intrinsic size first; without this step the icon would have empty bounds and would not
        // show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvTag.setText(tagName);
        tvTag.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 使用指定标签样式
     *
     * @param context
     * @param tvTag
     * @param tagName
     * @param textColorId
     * @param tagBgId
     */
    public static void setTagWithBackground(Context context, TextView tvTag,
                                            String tagName,
                                            int textColorId,
                                            int tagBgId) {
        // Text, gravity, padding and text color are always applied. The background drawable is
        // replaced only under the normal tag style; otherwise the view keeps whatever background
        // it already had.
        boolean normalTagStyle = DFTTSdkNewsConfig.getInstance().isNormalTagStyle();

        tvTag.setText(tagName);
        tvTag.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so these values are not scaled for screen density.
        tvTag.setPadding(7, 2, 7, 2);
        tvTag.setTextColor(context.getResources().getColor(textColorId));
        if (normalTagStyle) {
            tvTag.setBackgroundDrawable(context.getResources().getDrawable(tagBgId));
        }
    }

    /**
     * Here TYPE_DEFAULT does nothing, unlike in the day method. In both modes, topic, picture,
     * promote and warm go through setTagWithBackground whatever the normal-style flag is, and the
     * flag then controls only the background.
     */
    public static void applyNightTagStyle(Context context, TextView tvTag, int type) {
        boolean normalTagStyle = DFTTSdkNewsConfig.getInstance().isNormalTagStyle();
        int textColorId;
        int tagBgId;
        String tagName;
        // Each type uses the same palette index in both modes, so only the shade changes between
        // day and night: promote 0, hot 1, video 2, topic 3, picture 4, recommend 5, warm 6.
        switch (type) {
            case TYPE_DEFAULT:
                break;
            case TYPE_HOT:
                if (normalTagStyle) {
                    textColorId = TAG_COLORS_NIGHT[1];
                    tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_remen_night;
                    tagName = "";
                    setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                } else {
                    tagName = "";
                    // The icon style uses the same fixed text colors as the day method, so hot and
                    // recommend icons look the same in both modes.
                    setTagWithIcon(context, tvTag, tagName, R.drawable.shdsn_news_tag_hot);
                    tvTag.setTextColor(context.getResources().getColor(R.color.shdsn_ff4c4c));
                }
                break;
            case TYPE_RECOMMEND:
                if (normalTagStyle) {
                    textColorId = TAG_COLORS_NIGHT[5];
                    tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_jian_night;
                    tagName = "";
                    setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                } else {
                    tagName = "";
                    setTagWithIcon(context, tvTag, tagName, R.drawable.shdsn_news_tag_recommend);
                    tvTag.setTextColor(context.getResources().getColor(R.color.shdsn_4996ff));
                }
                break;
            case TYPE_TOPIC:
                textColorId = TAG_COLORS_NIGHT[3];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_zhuanti_night;
                tagName = "";
                setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                break;
            case TYPE_VIDEO:
                if (normalTagStyle) {
                    textColorId = TAG_COLORS_NIGHT[2];
                    tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_shiping_night;
                    tagName = "";
                    setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                } else {
                    // GONE hides the label and also frees the space it took in the layout.
                    tvTag.setVisibility(View.GONE);
                }
                break;
            case TYPE_PICTURE:
                textColorId = TAG_COLORS_NIGHT[4];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_tupian_night;
                tagName = "";
                setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                break;
            case TYPE_PROMOTE:
                textColorId = TAG_COLORS_NIGHT[0];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_tuiguang_night;
                tagName = "";
                setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                break;
            case TYPE_WARM:
                textColorId = TAG_COLORS_NIGHT[6];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_nuan_night;
                tagName = "";
                setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
                break;
            // Extra tags, like any unlisted type, are left untouched.
            case TYPE_EXTRA:
                break;
        }
    }

    public static void applyDayTagStyle(Context context, TextView tvTag, int type) {
        // Every branch that breaks leaves textColorId, tagBgId and tagName assigned for the single
        // call at the end. Branches that style the view themselves return instead.
        boolean normalTagStyle = DFTTSdkNewsConfig.getInstance().isNormalTagStyle();
        int textColorId;
        int tagBgId;
        String tagName;
        switch (type) {
            // In day mode the default type is styled the same as a hot tag under the normal style.
            case TYPE_DEFAULT:
                textColorId = TAG_COLORS_DAY[1];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_remen;
                tagName = "";
                break;
            case TYPE_HOT:
                if (normalTagStyle) {
                    textColorId = TAG_COLORS_DAY[1];
                    tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_remen;
                    tagName = "";
                } else {
                    tagName = "";
                    setTagWithIcon(context, tvTag, tagName, R.drawable.shdsn_news_tag_hot);
                    tvTag.setTextColor(context.getResources().getColor(R.color.shdsn_ff4c4c));
                    // This return is required. Falling through would reach the shared
                    // setTagWithBackground call, which would overwrite the icon's text color and
                    // padding, and the color and background locals are unassigned on this path.
                    return;
                }
                break;
            case TYPE_RECOMMEND:
                if (normalTagStyle) {
                    textColorId = TAG_COLORS_DAY[5];
                    tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_jian;
                    tagName = "";
                } else {
                    tagName = "";
                    setTagWithIcon(context, tvTag, tagName, R.drawable.shdsn_news_tag_recommend);
                    tvTag.setTextColor(context.getResources().getColor(R.color.shdsn_4996ff));
                    return;
                }
                break;
            case TYPE_TOPIC:
                textColorId = TAG_COLORS_DAY[3];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_zhuanti;
                tagName = "";
                break;
            case TYPE_VIDEO:
                if (normalTagStyle) {
                    textColorId = TAG_COLORS_DAY[2];
                    tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_shiping;
                    tagName = "";
                } else {
                    // Returning leaves the view hidden without touching its text or colors.
                    tvTag.setVisibility(View.GONE);
                    return;
                }
                break;
            case TYPE_PICTURE:
                textColorId = TAG_COLORS_DAY[4];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_tupian;
                tagName = "";
                break;
            //推广
            case TYPE_PROMOTE:
                textColorId = TAG_COLORS_DAY[0];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_tuiguang;
                tagName = "";
                break;
            case TYPE_WARM:
                textColorId = TAG_COLORS_DAY[6];
                tagBgId = R.drawable.shdsn_bg_btn_channel_sharp_nuan;
                tagName = "";
                break;
            case TYPE_EXTRA:
                // Extra and unknown types return without changing the label.
                return;
            default:
                return;
        }

        // This is the shared final step for every branch that assigned a color and a background.
        setTagWithBackground(context, tvTag, tagName, textColorId, tagBgId);
    }

}
