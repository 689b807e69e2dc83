/*
 * Builds the address a news detail WebView loads and sets that WebView's text zoom. For ordinary
 * news, the link stored in the item's content is split into a parsed parameter map and its base
 * address. User, device, app, night-mode, channel and reading-statistics parameters are then added
 * or overwritten before the address is put back together. Ad items keep their link unchanged.
 * applyFontSize maps the app's font size mode to a zoom value through the configured
 * WebViewFontSize.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.webkit.WebView;

import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.open.enums.WebViewFontSize;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.util.FontSizeManager;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

import java.util.LinkedHashMap;

public class NewsUrlBuilder {
    /**
     * Literal text sent for any missing value, so the parameter still appears in the URL.
     */
    private static final String NULL_TEXT = "null";

    /**
     * Same as {@link #buildNewsUrl(News)}.
     */
    public static String buildUrl(News news) {
        return buildNewsUrl(news);
    }

    /**
     * 拼页面地址
     */
    public static String buildNewsUrl(News news) {
        // With isPush false, ispush keeps the null text.
        return buildNewsUrl(news, false);
    }

    /**
     * 拼页面地址
     */
    public static String buildNewsUrl(News news, boolean isPush) {

        //无链接，返回空串；非广告链接，拼接参数
        if (ObjectUtils.isEmpty(news) || StringUtils2.isEmpty(news.getContent()))
            return "";

        String realUrl = news.getContent();
        // Parameters are added only when the original link type is not AD and the item has no Ads
        // object; otherwise the stored content link is returned exactly as it is.
        if (NewsLinkUIEnum.AD != news.getOriginNewsLinkUIEnum()
                && ObjectUtils.isEmpty(news.getAds())) {
            // LinkedHashMap keeps whatever the parsed map holds first and in order; a later put
            // with an existing name replaces the value but keeps its position.
            LinkedHashMap<String, String> mapAllParams = NewsUtils.parseQueryParams(realUrl);// 拼页面地址
            // Everything after '?' is dropped here and rebuilt from the map, so any parameter of
            // the original link survives only through mapAllParams.
            realUrl = StringUtils2.substringBefore(realUrl, "?");
            String TTLOGINID = DFTTSdkNews.getInstance().getUserId();
            StatisticsLog statisticsLog = news.getStatisticsLog();
            DefaultParameter defaultParameter = DefaultParameter.getInstance();
            mapAllParams.put("ttloginid", StringUtils2.isEmpty(TTLOGINID) ? NULL_TEXT : TTLOGINID);
            mapAllParams.put("",
                    StringUtils2.isEmpty(defaultParameter.getIme()) ? NULL_TEXT : defaultParameter.getIme());
            mapAllParams.put("",
                    StringUtils2.isEmpty(defaultParameter.getVersion()) ? NULL_TEXT : defaultParameter.getVersion());
            mapAllParams.put("appqid",
                    StringUtils2.isEmpty(defaultParameter.getAppQid()) ? NULL_TEXT : defaultParameter.getAppQid());
            mapAllParams.put("apptypeid",
                    StringUtils2.isEmpty(defaultParameter.getAppTypeId()) ? NULL_TEXT : defaultParameter.getAppTypeId());
            mapAllParams.put("appver",
                    StringUtils2.isEmpty(defaultParameter.getAppVer()) ? NULL_TEXT : defaultParameter.getAppVer());
            mapAllParams.put("deviceid",
                    StringUtils2.isEmpty(defaultParameter.getDeviceId()) ? NULL_TEXT : defaultParameter.getDeviceId());

            DFTTSdkNewsConfig dfttSdkNewsConfig = DFTTSdkNewsConfig.getInstance();
            mapAllParams.put("",
                    StringUtils2.isEmpty(dfttSdkNewsConfig.getAdsQid()) ? NULL_TEXT : dfttSdkNewsConfig.getAdsQid());
            mapAllParams.put("", "1");
            // 夜晚模式
            mapAllParams.put("isnight",
                    dfttSdkNewsConfig.getNightMode() ? "1" : "0");
            SuperType columnTag = news.getColumnTag();
            // The channel tag defaults to the column tag's type, but a statistics log carrying its
            // own News replaces it with that News' content.
            String newsChannelTag = ObjectUtils.isEmpty(columnTag) ? NULL_TEXT : columnTag.getType();

            if (!ObjectUtils.isEmpty(statisticsLog)) {
                News news1 = statisticsLog.getNews();
                if (!ObjectUtils.isEmpty(news1)) {
                    newsChannelTag = news1.getContent();
                }
            }
            mapAllParams.put("",
                    newsChannelTag);
            mapAllParams.put(NewsExtraKeys.IS_PUSH_KEY, NULL_TEXT);

            // Without a statistics log, every reading-position field gets the null text. With a
            // log, idx and batchidx from the log are used only when the parsed map had no
            // non-empty value for them. ishot and recommendtype always take the log's values,
            // while pushts and pushlabel take them or fall back to the null text.
            if (ObjectUtils.isEmpty(statisticsLog)) {
                //添加更多扩展信息
                // 批次
                mapAllParams.put(NewsExtraKeys.BATCH_IDX_KEY, NULL_TEXT);
                // 阅读位置
                mapAllParams.put(NewsExtraKeys.INDEX_KEY, NULL_TEXT);
                mapAllParams.put("", NULL_TEXT);
                // 是否热点
                mapAllParams.put(NewsExtraKeys.IS_HOT_KEY, NULL_TEXT);
                // 推荐类型
                mapAllParams.put(NewsExtraKeys.RECOMMEND_TYPE_KEY, NULL_TEXT);

                mapAllParams.put(NewsExtraKeys.PUSH_TS_KEY, NULL_TEXT);
                mapAllParams.put(NewsExtraKeys.PUSH_LABEL_KEY, NULL_TEXT);
            } else {
                // Example: a parsed map with idx=3 and a log index of 7 keeps idx=3, while a map
                // with no idx gets idx=7.
                if (StringUtils2.isEmpty(mapAllParams.get(NewsExtraKeys.INDEX_KEY)))
                    mapAllParams.put(NewsExtraKeys.INDEX_KEY, statisticsLog.getIndex() + "");
                if (StringUtils2.isEmpty(mapAllParams.get(NewsExtraKeys.BATCH_IDX_KEY)))
                    mapAllParams.put(NewsExtraKeys.BATCH_IDX_KEY, statisticsLog.getBatchIndex());
                if (StringUtils2.isEmpty(mapAllParams.get("")))
                    mapAllParams.put("", statisticsLog.getPage() + "");
                // 是否热点
                mapAllParams.put(NewsExtraKeys.IS_HOT_KEY, statisticsLog.getHotNews());
                // 推荐类型
                mapAllParams.put(NewsExtraKeys.RECOMMEND_TYPE_KEY, statisticsLog.getRecommendType());
                // 通知
                if (isPush) {
                    mapAllParams.put(NewsExtraKeys.IS_PUSH_KEY, statisticsLog.getPush());
                }

                String pushts = statisticsLog.getPushTs();
                mapAllParams.put(NewsExtraKeys.PUSH_TS_KEY, StringUtils2.isEmpty(pushts) ? NULL_TEXT : pushts);

                String pushLabel = statisticsLog.getPushLabel();
                mapAllParams.put(NewsExtraKeys.PUSH_LABEL_KEY, StringUtils2.isEmpty(pushLabel) ? NULL_TEXT : pushLabel);
            }

            mapAllParams.put("fixed", "1");
            realUrl = com.gx.dfttsdk.news.core_framework.net.okhttputils.f.b_2.a(realUrl, mapAllParams, false);
        }
        return realUrl;
    }

    //设置字体大小
    public static void applyFontSize(WebView mWebView) {
        // The font mode from FontSizeManager is turned into a WebView text zoom by the configured
        // WebViewFontSize. With no configuration the WebView is left alone, and a null WebView is
        // skipped after the lookup.
        int appFontSize = FontSizeManager.getFontSizeMode();
        WebViewFontSize webViewFontSize = DFTTSdkNewsConfig.getInstance().getWebViewFontSize();
        if (ObjectUtils.isEmpty(webViewFontSize))
            return;
        int size = webViewFontSize.getCurrentFontSizeZoom(appFontSize);
        if (mWebView != null)
            mWebView.getSettings().setTextZoom(size);
    }
}
