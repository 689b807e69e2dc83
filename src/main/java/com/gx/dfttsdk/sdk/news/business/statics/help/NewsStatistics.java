/*
 * Carries one statistics record (page number, report type, page type, content type, key and value)
 * between Android components as a Parcelable, and builds an encoded statistics key from a news
 * item. The Parcel constructor and writeToParcel must handle the six fields in the same order, and
 * CREATOR connects them for the framework. buildStatisticsKey is a standalone static helper that
 * reads only its arguments, never an instance.
 */
package com.gx.dfttsdk.sdk.news.business.statics.help;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.commons_code_simple.ByteEncoder;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;

import java.io.UnsupportedEncodingException;

/**
 * 统计上报数据的包装
 */
public class NewsStatistics implements Parcelable {
    /**
     * 页码（分页的页数）
     **/
    private int page;
    /**
     * 上报类型
     */
    @ANewsReportType
    private String reportType;
    /**
     * 页面类型
     */
    @ANewsPageType
    private String pageType;
    /**
     * 内容类型
     */
    private String newsType;
    /**
     * 键值
     */
    private String key;
    /**
     * 值
     */
    private String value;

    /**
     * Delimiter placed between the five parts joined in buildStatisticsKey.
     */
    private static final String SEPARATOR = "_SEPARATOR_";

    public NewsStatistics() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (page, newsType, key, value,
     * reportType, pageType); changing one side without the other shifts each value into the wrong
     * field.
     */
    public NewsStatistics(Parcel in) {
        this.page = in.readInt();
        this.newsType = in.readString();
        this.key = in.readString();
        this.value = in.readString();
        this.reportType = in.readString();
        this.pageType = in.readString();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReportType(@ANewsReportType String reportType) {
        this.reportType = reportType;
    }

    public String getReportType() {
        return reportType;
    }

    public String getKey() {
        return key;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setPageType(@NewsStatistics.ANewsPageType String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    @Override
    public String toString() {
        return "NewsStatistics{" +
                "page=" + page +
                ", newsType='" + newsType + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", newsPageType='" + pageType + '\'' +
                '}';
    }

    /**
     * 将上报类型、页面类型、栏目类型、rowKey和链接拼接后编码，作为统计键值
     */
    public static synchronized String buildStatisticsKey(@ANewsReportType String reportType, @ANewsPageType String pageType, News news) {
        // A missing news item yields null rather than a key, so callers must be ready for null.
        if (ObjectUtils.isEmpty(news)) {
            return null;
        }
        String key = null;
        try {
            // The column tag's type is preferred; when the news has no column tag, or its type is
            // blank after trimming, the news item's own type is used instead.
            String columnTagType = "";
            SuperType columnTag = news.getColumnTag();
            if (!ObjectUtils.isEmpty(columnTag)) {
                columnTagType = columnTag.getType();
            }

            if (StringUtils2.isEmpty(StringUtils2.trim(columnTagType))) {
                columnTagType = news.getType();
            }
            // Null parts are concatenated as the text "null". Example: NEWS, FULL_CHANNEL, column
            // type "tt", row key "r1" and link "u" give
            // NEWS_SEPARATOR_FULL_CHANNEL_SEPARATOR_tt_SEPARATOR_r1_SEPARATOR_u before encoding.
            key = reportType + NewsStatistics.SEPARATOR +
                    pageType + NewsStatistics.SEPARATOR +
                    columnTagType + NewsStatistics.SEPARATOR +
                    news.getRowKey() + NewsStatistics.SEPARATOR +
                    news.getNewsLinkUrl();

            // The joined key is encoded from its UTF-8 bytes, and the resulting bytes are turned
            // back into a String with the platform default charset.
            byte[] encryptedKey = ByteEncoder.encode(key.getBytes("UTF-8"));
            key = new String(encryptedKey);
        } catch (UnsupportedEncodingException e) {
            key = null;
            return key;
        }
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the read order in the Parcel constructor.
        dest.writeInt(page);
        dest.writeString(newsType);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(reportType);
        dest.writeString(pageType);
    }

    public static final Parcelable.Creator<NewsStatistics> CREATOR
            = new Parcelable.Creator<NewsStatistics>() {
        @Override
        public NewsStatistics createFromParcel(Parcel in) {
            return new NewsStatistics(in);
        }

        @Override
        public NewsStatistics[] newArray(int size) {
            return new NewsStatistics[size];
        }
    };

    /**
     * 上报类型
     */
    @StringDef({ContentTypeConstants.NEWS,
            ContentTypeConstants.VIDEO,
            ContentTypeConstants.SEARCH,
            ContentTypeConstants.COLLECTION,
            ContentTypeConstants.SUBSCRIBE,})
    public @interface ANewsReportType {

    }

    /**
     * 页面类型
     */

    @StringDef({ChannelConstants.FULL_CHANNEL,
            ChannelConstants.NO_CHANNEL})
    public @interface ANewsPageType {

    }
}
