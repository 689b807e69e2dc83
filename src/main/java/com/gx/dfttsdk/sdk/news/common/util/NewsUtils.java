/*
 * Stateless static helpers for the news module. They convert between dp, sp and px, measure views,
 * look up type lists and resources, classify news links, trim region names, parse URL queries,
 * join strings and XOR-encode text to hex. The *Default and *ById helpers get their Context from
 * getAppContext, which prefers the DFTTSdkNews context and falls back to the one held by
 * DFTTSdkNewsConfig.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsUtils {

    /**
     * 将sp转换成px
     */
    public static int spToPx(Context context, float sp) {
        //PX = SP * 设备SP密度 + 0.5F
        return (int) ((sp * context.getResources().getDisplayMetrics().scaledDensity) + 0.5F);
    }

    /*
     * 将px转换为dp
     * */
    public static int pxToDp(Context context, int px) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 100 px at
        // density 2.75 is 36.36, plus 0.5 gives 36.86, which casts to 36.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5);
    }

    /*
     * 将dp转化成px
     * */
    public static int dpToPx(Context context, int dp) {
        // The same rounding applies in this direction: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /*
     * 将px转换成sp
     * */
    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so the result differs from pxToDp when
        // font scaling is on.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 给你一个view，我会计算它的宽度
     *
     * @param view 控件
     * @return 宽度
     */
    public static int measureViewWidth(View view) {
        // A null view measures as 0 instead of throwing.
        if (ObjectUtils.isEmpty(view)) {
            return 0;
        }
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * 给你一个view，我会计算他的高度
     *
     * @param view 控件
     * @return 高度
     */
    public static int measureViewHeight(View view) {
        if (ObjectUtils.isEmpty(view)) {
            return 0;
        }
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        return height;
    }

    /**
     * 给你一个分类的icon，我会帮你算出来具体属于哪个分类（就屏幕上说的为准）
     */
    public static int findTypeIndex(String iconUrl, List<Type> typeList) {
        // Returns -1 for an empty list, an empty URL or no match. Null entries are skipped, and
        // the first entry with an equal picture URL wins.
        if (ObjectUtils.isEmpty(typeList)) {
            return -1;
        }
        if (StringUtils2.isEmpty(iconUrl)) {
            return -1;
        }
        for (int position = 0; position < typeList.size(); position++) {
            Type type = typeList.get(position);
            if (ObjectUtils.isEmpty(type)) {
                continue;
            }
            if (StringUtils2.equals(iconUrl, type.getPicUrl())) {
                return position;
            }
        }
        return -1;
    }

    public static int dpToPxDefault(int dp) {
        return dpToPx(getAppContext(), dp);
    }

    public static int pxToDpDefault(int px) {
        return pxToDp(getAppContext(), px);
    }

    public static int getColorById(int id) {
        Context context = getAppContext();
        return context.getResources().getColor(id);
    }

    public static String getStringById(int id) {
        Context context = getAppContext();
        return context.getResources().getString(id);
    }

    /**
     * The SDK instance's context is tried first and the config's second; callers such as
     * getColorById use the result without a null check.
     */
    public static Context getAppContext() {
        final Context context1 = DFTTSdkNews.getInstance().getContext();
        if (context1 != null) {
            return context1;
        } else {
            return DFTTSdkNewsConfig.getInstance().getContext();
        }
    }

    /**
     * Same as {@link #getNewsLinkType}.
     */
    public static String getLayoutMode(News info) {
        return getNewsLinkType(info);
    }

    /**
     * 对新闻链接进行分类
     */
    public static String getNewsLinkType(News info) {
        // info must not be null. Codes: "1" for VIDEO_LOCAL, "2" for AD, and "0" for a null enum
        // and every other value.
        final NewsLinkUIEnum linkUIEnum = info.getOriginNewsLinkUIEnum();
        if (ObjectUtils.isEmpty(linkUIEnum)) {
            return "0";
        }
        final String linkType;
        switch (linkUIEnum) {
            case VIDEO_LOCAL:
                linkType = "1";
                break;

            case AD:
                linkType = "2";
                break;

            default:
                linkType = "0";
                break;
        }
        return linkType;
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        // An empty name returns false without querying PackageManager; otherwise every installed
        // package is scanned in order until one matches.
        if (StringUtils2.isEmpty(packageName)) {
            return false;
        }
        boolean hasInstalled = false;
        final PackageManager pm = context.getPackageManager();
        final List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                final PackageInfo packageInfo = installedPackages.get(i);
                if (StringUtils2.equals(packageInfo.packageName, packageName)) {
                    hasInstalled = true;
                    break;
                }
            }
        }
        return hasInstalled;
    }

    /**
     * 获取省份 前2字符, 针对 北京、上海、天津、重庆、海南、香港、澳门、新疆、西藏、广西、宁夏、内蒙古、黑龙江
     */
    public static String getProvinceShortName(String province) {
        if (TextUtils.isEmpty(province)) {
            return null;
        }
        // Names that start with either resource string keep three characters. Other names longer
        // than two keep two, and names of two characters or fewer come back unchanged; for
        // example, a four-character name becomes its first two characters.
        if (province.startsWith(getStringById(R.string.shdsn_neimenggu)) || province.startsWith(getStringById(R.string.shdsn_heilongjiang))) {
            //黑龙江  内蒙古
            return province.substring(0, 3);
        } else if (province.length() > 2) {
            return province.substring(0, 2);
        }
        return province;
    }

    /**
     * 是否专题新闻
     */
    public static boolean isTopicNews(News news) {

        // A null news item is never a topic.
        if (ObjectUtils.isEmpty(news)) {
            return false;
        }
        return news.getOriginNewsLinkUIEnum() == NewsLinkUIEnum.TOPIC;
    }


    public static Bitmap decodeBase64Bitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    static final String APP_INFO_NAME = "appinfo";
    /**
     * Key characters that xorEncodeToHex cycles over the input.
     */
    static final char[] XOR_KEY_CHARS = APP_INFO_NAME.toCharArray();

    public static String xorEncodeToHex(String targetToXor) {
        final StringBuilder builder = new StringBuilder();
        // Null or empty input yields an empty string.
        if (StringUtils2.isEmpty(targetToXor)) {
            return builder.toString();
        }

        final char[] targetChars = targetToXor.toCharArray();
        if (ObjectUtils.isEmpty(targetChars)) {
            return builder.toString();
        }

        // ki wraps to 0 after the last key character, so input character i is combined with key
        // character i modulo 7. For example, 'a' XOR 'a' is 0, giving "00", and 'b' XOR 'a' is 3,
        // giving "03".
        int ki = 0;
        for (int ti = 0; ti < targetChars.length; ti++, ki++) {
            if (ki == XOR_KEY_CHARS.length) {
                ki = 0;
            }
            final char k = XOR_KEY_CHARS[ki];
            final char t = targetChars[ti];
            builder.append(toHexByte(t ^ k));
        }
        return builder.toString();

    }

    /**
     * Pads a single hex digit to two and upper-cases the result: 10 gives "0A" and 255 gives "FF".
     * Values of 256 or more give three or more digits, so xorEncodeToHex produces fixed two-digit
     * groups only for characters below 256.
     */
    static public String toHexByte(int i) {
        final String hexString = Integer.toHexString(i);
        return (hexString.length() == 1 ? "0" + hexString : hexString).toUpperCase();
    }

    /**
     * 截取省和自治区
     */
    public static String stripAdministrativeSuffix(String originName) {
        if (TextUtils.isEmpty(originName)) {
            return "";
        }
        // At each position the alternatives are tried left to right, and only the first match
        // anywhere in the string is removed, not just a trailing one. With no match the name comes
        // back unchanged.
        Pattern pattern = Pattern.compile("省|市|自治州|自治区|地区|林区|自治|特别行政区|新区");
        Matcher match = pattern.matcher(originName);
        if (match.find()) {
            return match.replaceFirst("");
        }
        return originName;
    }

    /**
     * 获取缩短版的版本号，超过三段时只保留前三段，如 1.2.3.4 缩短为 1.2.3
     */
    public static String getShortVersion(String versionName) {
        // Input that splits into three parts or fewer, including an empty or null split, is
        // returned as given.
        final String[] items = StringUtils2.split(versionName, ".");
        if (!ObjectUtils.isEmpty(items) && items.length > 3) {
            return items[0] + "." + items[1] + "." + items[2];
        } else {
            return versionName;
        }
    }

    public static boolean isHttpOrHttpsUrl(String url) {
        return URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url);
    }

    /**
     * 解析URL的query部分
     *
     * @return key->Value Map
     */
    public static LinkedHashMap<String, String> parseQueryParams(String urlString) {
        // Keys keep the order they are first seen in; a repeated key overwrites its value but
        // stays in its first position. Values are not URL-decoded.
        final LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        try {
            // A malformed or null URL throws here, and the exception is swallowed, so the caller
            // gets an empty map rather than an exception.
            final URL url = new URL(urlString);
            final String query = url.getQuery();
            if (StringUtils2.isEmpty(StringUtils2.trim(query))) {
                return paramMap;
            }

            final String[] sepQ = StringUtils2.split(query, "&");
            if (ObjectUtils.isEmpty(sepQ)) {
                return paramMap;
            }

            for (int i = 0; i < sepQ.length; i++) {
                final String s = sepQ[i];
                if (StringUtils2.isEmpty(StringUtils2.trim(s))) {
                    continue;
                }
                final String[] sepKV = StringUtils2.split(s, "=");
                if (ObjectUtils.isEmpty(sepKV)) {
                    continue;
                }

                // A part that splits into exactly two pieces becomes a key and value, so "x=1"
                // stores x with "1".
                if (sepKV.length == 2) {
                    paramMap.put(sepKV[0], sepKV[1]);
                } else {
                    //不是 key=value 形式时只保留 key
                    paramMap.put(sepKV[0], null);
                }
            }

        } catch (Exception e) {
        }

        return paramMap;
    }

    /**
     * 使用"_"拼接多个字符串
     */
    public static String joinWithUnderscore(String... strings) {
        return joinWithSeparator("_", strings);
    }

    /**
     * 自定义分隔符来拼接，每个字符串前都加分隔符
     */
    public static String joinWithSeparator(String splitter, String... strings) {
        // A null or empty array returns null, not an empty string.
        if (ObjectUtils.isEmpty(strings)) {
            return null;
        }
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            final String string = strings[i];
            // The separator goes before every element, including the first, so ("_", "a", "b")
            // gives "_a_b"; a null element is appended as "null".
            builder.append(splitter).
                    append(string);
        }
        return builder.toString();
    }
}
