/*
 * Builds share payloads for one news item. Each public share method takes an image address, a
 * tracked link from buildShareUrl and a summary that is normalized and cut to 40 characters, packs
 * them into a ShareContent and hands it to shareContent. The device id and app type id are read
 * once in the constructor and added as query parameters to every link. shareParams is one map per
 * instance that buildShareUrl clears and refills on each call. A ShareDispatcher is created on
 * first use by the platform and clipboard helpers and then reused.
 */
package com.gx.dfttsdk.sdk.news.business.share;

import android.content.Context;

import com.gx.dfttsdk.components.config.AbsCoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.components.config.DFTTSdkSharePlatform;
import com.gx.dfttsdk.news.core_framework.utils.AppUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.common.util.NewsImageHelper;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述：分享
 */
public class DfttShareUtils {
    private final Context context;
    private ShareDispatcher sharer;
    private String sourceName;
    private boolean sharing = false;
    private String deviceId = "null";
    /**
     * Stays the literal text "null" when the SDK config has an empty app type id, so the link then
     * carries apptypeid=null.
     */
    private String appTypeId = "null";
    /**
     * LinkedHashMap keeps insertion order, so the query always reads ttaccid, apptypeid, fr, from.
     */
    private Map<String, String> shareParams = new LinkedHashMap<>();

    public DfttShareUtils(Context context) {
        this.context = context;
        sourceName = AppUtils.getAppName(context);
        AbsCoreFrameworkDFTTSdkConfig sdkConfig = DFTTSdkNewsConfig.getInstance();
        deviceId = PrefsUtils.getAccountId(context);
        // Keeps the "null" default unless the config supplies a non-empty value.
        appTypeId = StringUtils2.isEmpty((CharSequence) sdkConfig.getAppTypeId()) ? appTypeId : sdkConfig.getAppTypeId();
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    /**
     * Uses the app name as the title and the news title as the summary; returns without sharing
     * when news is empty.
     */
    public void shareNews(News news) {
        if (ObjectUtils.isEmpty(news)) return;
        news.getTitle();
        String imageUrl = NewsImageHelper.getImageUrl(news);
        String shareUrl = buildShareUrl(news);
        String summary = news.getTitle();
        if (!ObjectUtils.isEmpty(summary)) {
            summary = com.gx.dfttsdk.sdk.news.common.util.TextFormatUtils.normalize(summary);
            // A 55-character title keeps only its first 40 characters; shorter text is left as is.
            if (summary.length() > 40) {
                summary = summary.substring(0, 40);
            }
        }

        ShareContent shareContent = new ShareContent();
        shareContent.setType(0);
        shareContent.setWebUrl(imageUrl);
        shareContent.setUrl(imageUrl);
        shareContent.setTitle(sourceName);
        shareContent.setSummary(summary);
        shareContent.setSource(sourceName);
        shareContent.setContent(shareUrl);
        shareContent(shareContent, news);
    }

    public void shareNewsDefault(News news) {
        shareNews(news);
    }

    private void shareContent(ShareContent shareContent, News news) {

    }

    private void shareToPlatform(DFTTSdkSharePlatform type, ShareContent content) {
        if (ObjectUtils.isEmpty(sharer)) {
            sharer = new ShareDispatcher(context, content);
        }
        sharer.share(type);
    }

    private void copyToClipboard(ShareContent content) {
        // Builds the copied text as the copy prefix, then the title in 【】, a newline and the
        // tracked link.
        String url = com.gx.dfttsdk.news.core_framework.common.net.NetConfig.getInstance().getCopyPrefix() + "【" + content.getTitle() + "】\n" + content.getContent();
        if (ObjectUtils.isEmpty(sharer)) {
            sharer = new ShareDispatcher(context, content);
        }
        sharer.copyText(url);
    }

    private String buildShareUrl(News news) {
        if (ObjectUtils.isEmpty(news)) return "";
        String shareUrl = news.getUrl();
        String from = news.getFrom();
        shareParams.clear();
        shareParams.put("ttaccid", deviceId);
        shareParams.put("apptypeid", appTypeId);
        shareParams.put("fr", from);
        shareParams.put("from", "groupmessage");
        return appendParams(shareUrl, shareParams);//添加分享统计参数
    }

    /**
     * 在链接后追加参数，出错时返回原链接
     */
    public static String appendParams(String url, Map<String, String> params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            // Uses "&" when the url already has "&" or "?" after its first character, otherwise
            // "?"; a mark at index 0 is not counted.
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String value = entry.getValue();
                sb.append(entry.getKey());
                sb.append("=");
                // Values are appended without URL encoding, and a null value becomes the text
                // "null".
                sb.append(value);
                sb.append("&");
            }
            // Removes the trailing "&"; with an empty map it removes the separator just added, so
            // the original url comes back.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Uses the news title as the title; the given content, normalized and cut to 40 characters,
     * becomes the summary, otherwise the raw news title is used.
     */
    public void shareNewsWithText(News news, String content) {
        if (ObjectUtils.isEmpty(news)) return;
        String title = news.getTitle();
        String imageUrl = NewsImageHelper.getImageUrl(news);
        String shareUrl = buildShareUrl(news);
        String summary = news.getTitle();
        if (!ObjectUtils.isEmpty(content)) {
            summary = com.gx.dfttsdk.sdk.news.common.util.TextFormatUtils.normalize(content);
            if (summary.length() > 40) {
                summary = summary.substring(0, 40);
            }
        }

        ShareContent shareContent = new ShareContent();
        shareContent.setType(0);
        shareContent.setWebUrl(imageUrl);
        shareContent.setUrl(imageUrl);
        shareContent.setTitle(title);
        shareContent.setSummary(summary);
        shareContent.setSource(sourceName);
        shareContent.setContent(shareUrl);
        shareContent(shareContent, news);

    }

    public void shareTopic(News news, String content) {
        if (ObjectUtils.isEmpty(news)) return;
        // The topic title is the app name followed by "专题", and it becomes the summary when
        // content is empty.
        String title = sourceName + "专题";
        String thumbImageUrl = NewsImageHelper.getImageUrl(news);
        String shareUrl = buildShareUrl(news);
        if (StringUtils2.isEmpty((CharSequence) content)) {
            content = title;
        }
        if (!ObjectUtils.isEmpty(content)) {
            content = com.gx.dfttsdk.sdk.news.common.util.TextFormatUtils.normalize(content);
            if (content.length() > 40) {
                content = content.substring(0, 40);
            }
        }

        ShareContent shareContent = new ShareContent();
        shareContent.setType(0);
        shareContent.setWebUrl(thumbImageUrl);
        shareContent.setUrl(thumbImageUrl);
        shareContent.setTitle(title);
        shareContent.setSummary(content);
        shareContent.setSource(sourceName);
        shareContent.setContent(shareUrl);
        shareContent(shareContent, news);
    }
}
