/*
 * Keeps the news font size and font size mode in shared preferences as strings, and reads them
 * back with fallbacks when they are missing or unparsable. Storing a size also stores a title
 * scale derived from it. setFontSizeAndPost stores the size first and then posts a
 * font-size-change event. getSystemFontScale reads the system-wide font scale through reflection
 * on the activity manager.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.app.Application;
import android.content.res.Configuration;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

/**
 * [字体大小管理（控制字体）]
 */
public class FontSizeManager {

    /**
     * 获取存储的字体大小
     *
     * @return
     */
    public static int getFontSize() {
        String sizeStr = PrefsUtils.getString(DFTTSdkNews.getInstance().getContext(),
                "gxcoreframework_font_size");
        if (StringUtils2.isEmpty(sizeStr)) {
            // With nothing stored, the result is whatever ParseUtils gives for empty text.
            return ParseUtils.parseInt("");
        }
        int size = ParseUtils.parseInt(sizeStr);
        // A parsed -1 is handled like a missing entry, so a stored "-1" also yields the fallback.
        if (size == -1) {
            return ParseUtils.parseInt("");
        }
        return size;
    }

    /**
     * 保存字体大小
     *
     * @param fontSize
     */
    public static void setFontSize(String fontSize) {
        Application context = DFTTSdkNews.getInstance().getContext();
        PrefsUtils.putString(context, "gxcoreframework_font_size", fontSize);
        // The scale is the size relative to 17: "17" stores 1.0 and "20" stores about 1.176.
        PrefsUtils.putNumber(context, "gxcoreframework_font_size_news_title_scale",
                ParseUtils.parseDouble(fontSize) / ParseUtils.parseDouble("17"));
    }

    public static void setFontSizeAndPost(String pixel, EventHolder eventHolder, EventBus2 eventBus) {
        // Saving comes before posting so that subscribers calling getFontSize on the event already
        // see the new size. The caller's holder is reused, and its event field is overwritten.
        setFontSize(pixel);
        eventHolder.event = EventEnum.CONFIG_FONT_SIZE_CHANGE;
        eventBus.post(eventHolder);
    }

    /**
     * [获取 字体大小模式]
     *
     * @return
     */
    public static int getFontSizeMode() {
        String sizeModeStr = PrefsUtils.getString(DFTTSdkNews.getInstance().getContext(),
                "gxcoreframework_font_size_mode");
        // Mode 1 is the default both when nothing is stored and when the stored text parses to -1.
        if (StringUtils2.isEmpty(sizeModeStr)) {
            return 1;
        }
        int fontSizeMode = ParseUtils.parseInt(sizeModeStr);
        if (fontSizeMode == -1) {
            return 1;
        }
        return fontSizeMode;
    }

    public static void setFontSizeMode(String sizeMode) {
        // String concatenation turns a null argument into the text "null" before it is stored.
        PrefsUtils.putString(DFTTSdkNews.getInstance().getContext(),
                "gxcoreframework_font_size_mode", sizeMode + "");
    }

    public static float getSystemFontScale() {
        // Starts from a fresh Configuration. If any reflective step throws, the exception is
        // printed and the fontScale of this unfilled configuration is returned.
        Configuration configuration = new Configuration();
        //反射调用，获取系统字体
        try {
            Class<?> activityManagerNativeClass = Class
                    .forName("android.app.ActivityManagerNative");
            // getDefault is static, so reflection ignores the receiver passed to invoke.
            Object am = activityManagerNativeClass.getMethod("getDefault")
                    .invoke(activityManagerNativeClass);
            Object config = am.getClass().getMethod("getConfiguration")
                    .invoke(am);
            configuration.updateFrom((Configuration) config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //得到系统的fontScale
        float fontScale = configuration.fontScale;
        return fontScale;
    }
}
