/*
 * Holds one saved favorite: the device identifier and user, the keys derived from them, and the
 * news link, title and type. FavoriteUtils.createFavorite fills every field. It sets cacheId to
 * ime followed by userId, and md5 to the MD5 of that cacheId joined with the news content.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.bean;

/**
 * 作用描述： 收藏信息
 *
 */

public class DfttFavorite {

    /**md5**/
    private String md5;
    /**缓存ID**/
    private String cacheId;
    /**用户id**/
    private String userId;
    /**ime**/
    private String ime;
    /**新闻urlId**/
    private String newsUrlId;
    /**新闻类型**/
    private String newsType;
    /**新闻链接**/
    private String newsUrl;
    /**新闻链接标题**/
    private String newsUrlTitle;

    /**
     * Returns the key shared by all favorites of one device and user pair, built as ime + userId.
     */
    public String getCacheId() {
        return cacheId;
    }

    public String getIme() {
        return ime;
    }

    /**
     * Returns the per-item key, the MD5 of cacheId plus the news content, so the same news item
     * under the same cacheId always yields the same value.
     */
    public String getMd5() {
        return md5;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    /**
     * Returns the id that UrlUtils derives from the news URL.
     */
    public String getNewsUrlId() {
        return newsUrlId;
    }

    public String getNewsUrlTitle() {
        return newsUrlTitle;
    }

    public String getUserId() {
        return userId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setNewsUrlId(String newsUrlId) {
        this.newsUrlId = newsUrlId;
    }

    public void setNewsUrlTitle(String newsUrlTitle) {
        this.newsUrlTitle = newsUrlTitle;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists every field for logging, with each value quoted.
     */
    @Override
    public String toString() {
        return "DfttFavorite{" +
                "md5='" + md5 + '\'' +
                ", cacheId='" + cacheId + '\'' +
                ", userId='" + userId + '\'' +
                ", ime='" + ime + '\'' +
                ", newsUrlId='" + newsUrlId + '\'' +
                ", newsType='" + newsType + '\'' +
                ", newsUrl='" + newsUrl + '\'' +
                ", newsUrlTitle='" + newsUrlTitle + '\'' +
                '}';
    }
}
