/*
 * Holds the fields of one news item (source, content, links, counts, comments, video, pictures,
 * tags, keywords, column tag, ad and grouping data) and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel form a matched pair: Type's part goes
 * first, then this class's fields in one fixed sequence, so a field added to one must be added to
 * the other at the same place. equals and hashCode use the same set of fields, and that set leaves
 * out sourceUrl and urlpv. Several methods are aliases: setUrl fills both newsLinkUrl and content,
 * getFrom returns source, and the short-named accessors return what the longer getters return.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;

import java.util.ArrayList;

public class News extends Type {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;

    /**
     * Both link UI values start as NORMAL because writeToParcel calls writeToParcel on them
     * directly; they must stay non-null, since a null value here makes parcelling throw a
     * NullPointerException.
     */
    private NewsLinkUIEnum newsLinkUIEnum = NewsLinkUIEnum.NORMAL;
    /**
     * isAd reads only this value, so changing newsLinkUIEnum through setNewsLinkUIEnum or
     * setLinkUIEnum alone never changes whether the item counts as an ad.
     */
    private NewsLinkUIEnum originNewsLinkUIEnum = NewsLinkUIEnum.NORMAL;
    private int displayType = 0;
    private String source;
    private String content;
    private String sourceUrl;//原文地址
    private String urlpv;//阅读统计地址
    private String newsLinkUrl;
    private String publishTime;
    private String readNum;
    private String commentNum;
    /**
     * The list fields start as empty lists rather than null. The setters and the Parcel
     * constructor can still replace them with whatever list they are given, null included.
     */
    private ArrayList<Comment> commentList = new ArrayList<>();
    private Video video;
    private ArrayList<Pic> gallery = new ArrayList<>();
    private ArrayList<Pic> urlContentGallery = new ArrayList<>();
    private ArrayList<Type> tags = new ArrayList<>();
    private ArrayList<String> keywordList = new ArrayList<>();
    private String picNum;

    private ColumnTag columnTag;
    private Ads ads;


    private boolean isForceInTop    = false;// 是否置顶
    private int groupId;
    private String groupName;//groupId 对应的 是  组名
    private boolean isFromCache = false;//是否使用缓存数据


    /**
     * Leaves every list empty, both link UI values NORMAL, displayType 0 and both flags false;
     * every other field stays null or 0 until it is set.
     */
    public News() {
    }

    /**
     * Lets Type read its own part of the parcel first, then reads this class's fields in exactly
     * the sequence writeToParcel wrote them; one read out of place shifts every value after it.
     */
    public News(Parcel in) {
        super(in);
        displayType = in.readInt();
        source = in.readString();
        content = in.readString();
        newsLinkUrl = in.readString();
        publishTime = in.readString();
        readNum = in.readString();
        commentNum = in.readString();
        // readArrayList needs the element class's loader to rebuild Parcelable elements written by
        // writeList, and it returns null when a null list was written.
        commentList = in.readArrayList(Comment.class.getClassLoader());
        video = in.readParcelable(Video.class.getClassLoader());
        gallery = in.readArrayList(Pic.class.getClassLoader());
        urlContentGallery = in.readArrayList(Pic.class.getClassLoader());
        tags = in.readArrayList(Type.class.getClassLoader());
        columnTag = in.readParcelable(ColumnTag.class.getClassLoader());
        picNum = in.readString();
        // The enums are read through NewsLinkUIEnum.CREATOR rather than readParcelable, matching
        // writeToParcel, which writes them inline without a class name.
        newsLinkUIEnum = NewsLinkUIEnum.CREATOR.createFromParcel(in);
        originNewsLinkUIEnum = NewsLinkUIEnum.CREATOR.createFromParcel(in);
        ads = in.readParcelable(Ads.class.getClassLoader());
        // writeToParcel boxes the boolean with writeValue, so it comes back as a Boolean and is
        // unboxed here; isFromCache below uses the same form, while groupId is a plain int.
        isForceInTop = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        groupId = in.readInt();
        groupName = in.readString();
        isFromCache = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // Read in the order writeToParcel writes them; the two url fields come last.
        keywordList = in.readArrayList(String.class.getClassLoader());
        sourceUrl = in.readString();
        urlpv = in.readString();
    }

    /**
     * Android rebuilds a parcelled News through this field, which hands the Parcel to the
     * constructor above.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /** The article's address: its link, and the content the detail page loads. */
    public void setUrl(String url) {
        // setUrl keeps both fields equal. setContent and setNewsLinkUrl each change only one of
        // them, so after either call getUrl and getContent can return different strings.
        this.newsLinkUrl = url;
        this.content = url;
    }

    /**
     * Returns newsLinkUrl, the same value that getNewsLinkUrl returns.
     */
    public String getUrl() {
        return newsLinkUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setUrlpv(String urlpv) {
        this.urlpv = urlpv;
    }

    /** The news' source (same as getSource). */
    public String getFrom() {
        return getSource();
    }

    public String getSource() {
        return source;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /** Same as {@link #setNewsLinkUIEnum}. */
    public void setLinkUIEnum(NewsLinkUIEnum newsLinkUIEnum) {
        setNewsLinkUIEnum(newsLinkUIEnum);
    }

    /** The image's address (same as setPicUrl). */
    public void setImgUrl(String imgUrl) {
        setPicUrl(imgUrl);
    }

    public void setNewsLinkUIEnum(NewsLinkUIEnum newsLinkUIEnum) {
        this.newsLinkUIEnum = newsLinkUIEnum;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the caller's list object itself, and the list getters return the stored lists, so a
     * change made through either reference shows up in this item.
     */
    public void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setForceInTop(boolean forceInTop) {
        isForceInTop = forceInTop;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setOriginNewsLinkUIEnum(NewsLinkUIEnum originNewsLinkUIEnum) {
        this.originNewsLinkUIEnum = originNewsLinkUIEnum;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setGallery(ArrayList<Pic> gallery) {
        this.gallery = gallery;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setTags(ArrayList<Type> tags) {
        this.tags = tags;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setUrlContentGallery(ArrayList<Pic> urlContentGallery) {
        this.urlContentGallery = urlContentGallery;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public void setKeywordList(ArrayList<String> keywordList) {
        this.keywordList = keywordList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Video getVideo() {
        return video;
    }

    public void setNewsLinkUrl(String newsLinkUrl) {
        this.newsLinkUrl = newsLinkUrl;
    }

    public ArrayList<Pic> getGallery() {
        return gallery;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public ArrayList<Type> getTags() {
        return tags;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getContent() {
        return content;
    }

    public String getNewsLinkUrl() {
        return newsLinkUrl;
    }

    public NewsLinkUIEnum getNewsLinkUIEnum() {
        return newsLinkUIEnum;
    }

    public NewsLinkUIEnum getOriginNewsLinkUIEnum() {
        return originNewsLinkUIEnum;
    }

    public ArrayList<Pic> getUrlContentGallery() {
        return urlContentGallery;
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }

    public String getPicNum() {
        return picNum;
    }

    public Ads getAds() {
        return ads;
    }

    public boolean isForceInTop() {
        return isForceInTop;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public ArrayList<String> getKeywordList() {
        return keywordList;
    }

    /**
     * Returns true only when originNewsLinkUIEnum is AD. For example, origin AD with current
     * NORMAL gives true, and origin NORMAL with current AD gives false.
     */
    public boolean isAd() {
        NewsLinkUIEnum originNewsLinkUIEnum = getOriginNewsLinkUIEnum();
        if (!ObjectUtils.isNull(originNewsLinkUIEnum) && NewsLinkUIEnum.AD == originNewsLinkUIEnum) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || News.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        News news = (News) o;

        if (displayType != news.displayType) return false;
        if (isForceInTop != news.isForceInTop) return false;
        if (groupId != news.groupId) return false;
        if (isFromCache != news.isFromCache) return false;
        if (newsLinkUIEnum != news.newsLinkUIEnum) return false;
        if (originNewsLinkUIEnum != news.originNewsLinkUIEnum) return false;
        if (source != null ? !source.equals(news.source) : news.source != null) return false;
        if (content != null ? !content.equals(news.content) : news.content != null) return false;
        if (newsLinkUrl != null ? !newsLinkUrl.equals(news.newsLinkUrl) : news.newsLinkUrl != null)
            return false;
        if (publishTime != null ? !publishTime.equals(news.publishTime) : news.publishTime != null)
            return false;
        if (readNum != null ? !readNum.equals(news.readNum) : news.readNum != null) return false;
        if (commentNum != null ? !commentNum.equals(news.commentNum) : news.commentNum != null)
            return false;
        // The list fields compare element by element through ArrayList.equals, which relies on
        // each element's own equals.
        if (commentList != null ? !commentList.equals(news.commentList) : news.commentList != null)
            return false;
        if (video != null ? !video.equals(news.video) : news.video != null) return false;
        if (gallery != null ? !gallery.equals(news.gallery) : news.gallery != null) return false;
        if (urlContentGallery != null ? !urlContentGallery.equals(news.urlContentGallery) : news.urlContentGallery != null)
            return false;
        if (tags != null ? !tags.equals(news.tags) : news.tags != null) return false;
        if (keywordList != null ? !keywordList.equals(news.keywordList) : news.keywordList != null)
            return false;
        if (picNum != null ? !picNum.equals(news.picNum) : news.picNum != null) return false;
        if (columnTag != null ? !columnTag.equals(news.columnTag) : news.columnTag != null)
            return false;
        if (ads != null ? !ads.equals(news.ads) : news.ads != null) return false;
        return groupName != null ? groupName.equals(news.groupName) : news.groupName == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + displayType;
        result = 31 * result + (newsLinkUIEnum != null ? newsLinkUIEnum.hashCode() : 0);
        result = 31 * result + (originNewsLinkUIEnum != null ? originNewsLinkUIEnum.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (newsLinkUrl != null ? newsLinkUrl.hashCode() : 0);
        result = 31 * result + (publishTime != null ? publishTime.hashCode() : 0);
        result = 31 * result + (readNum != null ? readNum.hashCode() : 0);
        result = 31 * result + (commentNum != null ? commentNum.hashCode() : 0);
        result = 31 * result + (commentList != null ? commentList.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + (gallery != null ? gallery.hashCode() : 0);
        result = 31 * result + (urlContentGallery != null ? urlContentGallery.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (keywordList != null ? keywordList.hashCode() : 0);
        result = 31 * result + (picNum != null ? picNum.hashCode() : 0);
        result = 31 * result + (columnTag != null ? columnTag.hashCode() : 0);
        result = 31 * result + (ads != null ? ads.hashCode() : 0);
        result = 31 * result + (isForceInTop ? 1 : 0);
        result = 31 * result + groupId;
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (isFromCache ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "News{" +
                "displayType=" + displayType +
                ", newsLinkUIEnum=" + newsLinkUIEnum +
                ", originNewsLinkUIEnum=" + originNewsLinkUIEnum +
                ", source='" + source + '\'' +
                ", content='" + content + '\'' +
                ", newsLinkUrl='" + newsLinkUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", readNum='" + readNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", commentList=" + commentList +
                ", video=" + video +
                ", gallery=" + gallery +
                ", urlContentGallery=" + urlContentGallery +
                ", tags=" + tags +
                ", picNum='" + picNum + '\'' +
                ", columnTag=" + columnTag +
                ", ads=" + ads +
                ", isForceInTop=" + isForceInTop +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", keywordList=" + keywordList +
                ", \nisFromCache=" + isFromCache +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(displayType);
        dest.writeString(source);
        dest.writeString(content);
        dest.writeString(newsLinkUrl);
        dest.writeString(publishTime);
        dest.writeString(readNum);
        dest.writeString(commentNum);
        dest.writeList(commentList);
        dest.writeParcelable(video, 1);
        dest.writeList(gallery);
        dest.writeList(urlContentGallery);
        dest.writeList(tags);
        dest.writeParcelable(columnTag, 1);
        dest.writeString(picNum);
        // The enums write themselves inline with no null marker, which is why they must be
        // non-null and why reading goes through NewsLinkUIEnum.CREATOR.
        newsLinkUIEnum.writeToParcel(dest, flags);
        originNewsLinkUIEnum.writeToParcel(dest, flags);
        dest.writeParcelable(ads, 1);
        dest.writeValue(isForceInTop);
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeValue(isFromCache);
        dest.writeList(keywordList);
        dest.writeString(sourceUrl);
        dest.writeString(urlpv);
    }

    /*
     * The short names the list item views use.
     */
    public Ads q() {
        // Returns getAds(). h, l, b, c and d below do the same for tags, the current link UI
        // value, publish time, read count and comment count.
        return getAds();
    }

    public ArrayList<Type> h() {
        return getTags();
    }

    public NewsLinkUIEnum l() {
        return getNewsLinkUIEnum();
    }

    public String b() {
        return getPublishTime();
    }

    public String c() {
        return getReadNum();
    }

    public String d() {
        return getCommentNum();
    }

    /**
     * aj and af pass through to isRead and getTitle, which News inherits from Type.
     */
    public boolean aj() {
        return isRead();
    }

    public String af() {
        return getTitle();
    }
}
