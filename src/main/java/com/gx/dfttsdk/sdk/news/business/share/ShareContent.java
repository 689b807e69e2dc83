/*
 * Holds the fields that DfttShareUtils fills and ShareDispatcher reads: title, summary, source app
 * name, the tracked link, and the image address stored in both url and webUrl.
 */
package com.gx.dfttsdk.sdk.news.business.share;

/**
 * 描述：图文分享包装类
 *
 */
public class ShareContent {

    /**
     * Holds the tracked share link, not body text.
     */
    private String content;
    /**
     * 来源
     */
    private String source;
    /**
     * 标题
     */
    private String title;
    /**
     * 摘要
     */
    private String summary;
    /**
     * 分享类型
     */
    private int type;
    /**
     * 图片地址
     */
    private String url;
    /**
     * DfttShareUtils sets this to the same image address as url.
     */
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
