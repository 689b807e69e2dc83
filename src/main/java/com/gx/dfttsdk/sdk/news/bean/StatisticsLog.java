/*
 * Holds the reporting state for one news or ad item: recommendation details, page and position in
 * a batch, push markers, and lists of report addresses for show, in-view, click, download and
 * install events. Callers fill it through setters and read it back through getters or through the
 * alias methods at the end, and the have* flags record which events were already reported. The
 * object is passed around as a Parcelable: writeToParcel and the Parcel constructor handle the
 * same fields in the same order, and CREATOR rebuilds it from that data. logType and reported are
 * not part of the parcel, so a rebuilt copy always holds 0 and false for them.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;

import java.util.ArrayList;

/**
 * 统计log(sdk内部用)
 *
 */
public class StatisticsLog implements Parcelable {

    /**
     * 推荐类型，如config读取、拉取推荐等
     */
    private String recommendType;
    private String recommendUrl;
    private String hotNews;
    protected String push;//是否是push新闻
    protected String supTop;
    protected String subType;
    protected News news;
    /**
     * Starts as an empty NetPageIndex so a new log already has one, but setPageIndex or a parcel
     * that carried null can leave it null, and getPageIndex returns whatever is held.
     */
    protected NetPageIndex pageIndex = new NetPageIndex();
    /**
     * 是否需要客户端上报
     */
    private boolean clientReport;
    /**
     * 日志类型
     */
    private int logType;
    /**
     * 是否已经上报过
     */
    private boolean reported;
    // 上报记录中来源页、来源频道、请求、用户、点击位置与附加数据字段，未知时为空
    private String sourcePage;
    private String sourceChannel;
    private String requestId;
    private String userId;
    private String clickPositions;
    private String extraData;
    /**
     * 上报地址
     */
    private String reportUrl;
    /**
     * 当前批次推荐的新闻序号
     */
    private int index;

    /**
     * 广点通曝光上报地址
     */
    private ArrayList<String> inviewReportUrlList = new ArrayList<>();
    /**
     * 广点告上报地址
     */
    private ArrayList<String> showReportUrlList = new ArrayList<>();

    /**
     * Like the other address lists, it starts empty. Its getter returns it by reference, so
     * callers add to it in place. Its setter replaces the list object outright and accepts null.
     */
    private ArrayList<String> clickReportUrlList = new ArrayList<>();
    private ArrayList<String> startDownloadReportUrlList = new ArrayList<>();//开始下载上报
    private ArrayList<String> finishDownloadReportUrlList = new ArrayList<>();//下载完成上报
    private ArrayList<String> startInstallReportUrlList = new ArrayList<>();//开始安装上报
    private ArrayList<String> finishInstallReportUrlList = new ArrayList<>();//安装完成上报
    private String accurateUrl;//行为精度上报地址

    /**
     * 入库的新闻流页的号码
     */
    private int page = 1;
    /**
     * 标志该新闻在当前页面是否已经上报过showpv，上报过则不再上报，防止滚动上报多次
     */
    private boolean haveShow = false;
    /**
     * 标志广告在当前页面是否已经上报过invpv，上报过则不再上报使用scrolllistched滚动上报多次
     */
    private boolean haveInview = false;
    /**
     * 标志该新闻在当前页面是否已经上报过clickpv，上报过则不再上报，防止滚动上报多次
     */
    private boolean haveClick = false;

    /**
     * isSkipClickReport returns this same flag. It defaults to false and, unlike reported and
     * logType, survives parcelling.
     */
    private boolean needFilterClickStatic = false;
    protected String pushTs;
    protected String pushLabel;

    /**
     * Both batch fields are kept as strings and passed through unchanged, unlike the int index.
     */
    private String batchId;
    private String batchIndex;
    /**
     * 广点告原始大图URL
     */
    private String bigPic;

    private String pageType;

    /**
     * Held as a string. setPosition(int) stores its decimal form, so position 7 becomes "7".
     */
    private String position;

    /**
     * 判断是否可以客户端上报
     */
    private boolean clickStaticWork = true;

    /**
     * Leaves every field at its declared default: page 1, clickStaticWork true, empty report lists
     * and a new NetPageIndex, with null, false or 0 everywhere else.
     */
    public StatisticsLog() {
    }

    /**
     * Rebuilds a log from a parcel written by writeToParcel. A parcel carries no field names, so
     * each read must match the order and type of the matching write; one slip shifts every later
     * field.
     */
    public StatisticsLog(Parcel in) {
        page = in.readInt();
        index = in.readInt();
        pageType = in.readString();
        position = in.readString();
        recommendType = in.readString();
        recommendUrl = in.readString();
        hotNews = in.readString();
        push = in.readString();
        supTop = in.readString();
        subType = in.readString();
        // News and NetPageIndex are read with their own class loaders so their CREATORs can be
        // found. Either comes back null if null was written.
        news = in.readParcelable(News.class.getClassLoader());
        pageIndex = in.readParcelable(NetPageIndex.class.getClassLoader());
        // Booleans were written with writeValue, so they are read with readValue and unboxed, and
        // the loader argument does not matter for a Boolean. These three flags and the three have*
        // flags read after pushLabel must keep the same slots as in writeToParcel.
        clickStaticWork = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        needFilterClickStatic = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        clientReport = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        reportUrl = in.readString();
        // readArrayList builds a new ArrayList for each list, or returns null when the writer had
        // a null list, so a list that was set to null stays null after the round trip.
        inviewReportUrlList = in.readArrayList(String.class.getClassLoader());
        showReportUrlList = in.readArrayList(String.class.getClassLoader());
        clickReportUrlList = in.readArrayList(String.class.getClassLoader());
        startDownloadReportUrlList = in.readArrayList(String.class.getClassLoader());
        finishDownloadReportUrlList = in.readArrayList(String.class.getClassLoader());
        startInstallReportUrlList = in.readArrayList(String.class.getClassLoader());
        finishInstallReportUrlList = in.readArrayList(String.class.getClassLoader());
        accurateUrl = in.readString();
        pushTs = in.readString();
        pushLabel = in.readString();
        haveShow = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        haveInview = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        haveClick = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        batchId = in.readString();
        batchIndex = in.readString();
        bigPic = in.readString();
        // The source and request fields come last in both methods. A new field has to be appended
        // at the same point here and in writeToParcel.
        sourcePage = in.readString();
        sourceChannel = in.readString();
        requestId = in.readString();
        userId = in.readString();
        clickPositions = in.readString();
        extraData = in.readString();
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchIndex() {
        return batchIndex;
    }

    public void setBatchIndex(String batchIndex) {
        this.batchIndex = batchIndex;
    }

    /**
     * Returns the live list, not a copy, so what a caller adds is seen by every later reader of
     * this log and by writeToParcel.
     */
    public ArrayList<String> getClickReportUrlList() {
        return clickReportUrlList;
    }

    public ArrayList<String> getStartDownloadReportUrlList() {
        return startDownloadReportUrlList;
    }

    public ArrayList<String> getFinishDownloadReportUrlList() {
        return finishDownloadReportUrlList;
    }

    public ArrayList<String> getStartInstallReportUrlList() {
        return startInstallReportUrlList;
    }

    public ArrayList<String> getFinishInstallReportUrlList() {
        return finishInstallReportUrlList;
    }

    public String getAccurateUrl() {
        return accurateUrl;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public void setPageIndex(NetPageIndex pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Stores the caller's list object itself rather than copying it, so later changes made through
     * either reference affect both.
     */
    public void setInviewReportUrlList(ArrayList<String> inviewReportUrlList) {
        this.inviewReportUrlList = inviewReportUrlList;
    }

    public void setNeedFilterClickStatic(boolean needFilterClickStatic) {
        this.needFilterClickStatic = needFilterClickStatic;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public void setShowReportUrlList(ArrayList<String> showReportUrlList) {
        this.showReportUrlList = showReportUrlList;
    }

    public void setClientReport(boolean clientReport) {
        this.clientReport = clientReport;
    }

    /**
     * logType is left out of the parcel and of toString, so it exists only in this instance.
     */
    public void setLogType(int logType) {
        this.logType = logType;
    }

    /**
     * Not parcelled, so a copy rebuilt through CREATOR reads false even if the flag was set before
     * writing.
     */
    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public String getHotNews() {
        return hotNews;
    }

    public void setHotNews(String hotNews) {
        this.hotNews = hotNews;
    }

    public void setClickReportUrlList(ArrayList<String> clickReportUrlList) {
        this.clickReportUrlList = clickReportUrlList;
    }

    /**
     * Defaults to true. A false set before the log is parcelled carries over to the rebuilt copy.
     */
    public void setClickStaticWork(boolean clickStaticWork) {
        this.clickStaticWork = clickStaticWork;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public void setStartDownloadReportUrlList(ArrayList<String> startDownloadReportUrlList) {
        this.startDownloadReportUrlList = startDownloadReportUrlList;
    }

    /**
     * Only stores the value; nothing in this class reads it before a report is made.
     */
    public void setHaveShow(boolean haveShow) {
        this.haveShow = haveShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same as {@link #getSupTop}. */
    public String getStickTop() {
        return getSupTop();
    }

    public String getSupTop() {
        return supTop;
    }

    public void setSupTop(String supTop) {
        this.supTop = supTop;
    }

    public void setFinishDownloadReportUrlList(ArrayList<String> finishDownloadReportUrlList) {
        this.finishDownloadReportUrlList = finishDownloadReportUrlList;
    }

    public void setHaveInview(boolean haveInview) {
        this.haveInview = haveInview;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setStartInstallReportUrlList(ArrayList<String> startInstallReportUrlList) {
        this.startInstallReportUrlList = startInstallReportUrlList;
    }

    public void setHaveClick(boolean haveClick) {
        this.haveClick = haveClick;
    }

    public News getNews() {
        return news;
    }

    public void setPushTs(String pushTs) {
        this.pushTs = pushTs;
    }

    public void setFinishInstallReportUrlList(ArrayList<String> finishInstallReportUrlList) {
        this.finishInstallReportUrlList = finishInstallReportUrlList;
    }

    public NetPageIndex getPageIndex() {
        return pageIndex;
    }

    public void setPushLabel(String pushLabel) {
        this.pushLabel = pushLabel;
    }

    public int getPage() {
        return page;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Converts through String.valueOf, so setPosition(12) and setPosition("12") leave the same
     * value.
     */
    public void setPosition(int position) {
        setPosition(String.valueOf(position));
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isNeedFilterClickStatic() {
        return needFilterClickStatic;
    }

    public boolean isClientReport() {
        return clientReport;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public boolean isClickStaticWork() {
        return clickStaticWork;
    }

    public String getPushTs() {
        return pushTs;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getPushLabel() {
        return pushLabel;
    }

    public void setAccurateUrl(String accurateUrl) {
        this.accurateUrl = accurateUrl;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPosition() {
        return position;
    }

    public boolean isHaveShow() {
        return haveShow;
    }

    public boolean isHaveInview() {
        return haveInview;
    }

    public boolean isHaveClick() {
        return haveClick;
    }

    /**
     * Lists the recommendation, push, paging, flag and report-address fields. news, pageIndex,
     * logType, reported and the source and request fields are left out.
     */
    @Override
    public String toString() {
        return "StatisticsLog{" +
                "recommendType='" + recommendType + '\'' +
                ", recommendUrl='" + recommendUrl + '\'' +
                ", hotNews='" + hotNews + '\'' +
                ", isPush='" + push + '\'' +
                ", pushts='" + pushTs + '\'' +
                ", pushLabel='" + pushLabel + '\'' +
                ", supTop='" + supTop + '\'' +
                ", subType='" + subType + '\'' +
                ", page=" + page +
                ", index=" + index +
                ", pageType='" + pageType + '\'' +
                ", position='" + position + '\'' +
                ", isClickStaticWork=" + clickStaticWork +
                ", isNeedFilterClickStatic=" + needFilterClickStatic +
                ", isClientReport=" + clientReport +
                ", reportUrl='" + reportUrl + '\'' +
                ", inviewReportUrlList=" + inviewReportUrlList +
                ", showReportUrlList=" + showReportUrlList +
                ", clickReportUrlList=" + clickReportUrlList +
                ", startDownloadReportUrlList=" + startDownloadReportUrlList +
                ", finishDownloadrepReportUrlList=" + finishDownloadReportUrlList +
                ", startInstallReportUrlList=" + startInstallReportUrlList +
                ", finishInstallReportUrlList=" + finishInstallReportUrlList +
                ", accurateUrl=" + accurateUrl +
                ", isHaveShow=" + haveShow +
                ", isHaveInview=" + haveInview +
                ", isHaveClick=" + haveClick +
                ", batchId=" + batchId +
                ", batchIndex=" + batchIndex +
                ", bigPic=" + bigPic +
                '}';
    }

    public String getBigPic() {
        return bigPic;
    }

    /**
     * Writes in the exact order the Parcel constructor reads: two ints, eight strings, News and
     * NetPageIndex, three boxed booleans, reportUrl, the seven address lists, three strings, the
     * three have* flags, then the remaining strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(index);
        dest.writeString(pageType);
        dest.writeString(position);
        dest.writeString(recommendType);
        dest.writeString(recommendUrl);
        dest.writeString(hotNews);
        dest.writeString(push);
        dest.writeString(supTop);
        dest.writeString(subType);
        // writeParcelable records the class name so the reader can find the matching CREATOR,
        // passes this flag on to News.writeToParcel, and writes a null News as a null marker.
        dest.writeParcelable(news, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(pageIndex, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeValue(clickStaticWork);
        dest.writeValue(needFilterClickStatic);
        dest.writeValue(clientReport);
        dest.writeString(reportUrl);
        // writeList stores each element as a typed value. A null list is written as length -1,
        // which the constructor reads back as null.
        dest.writeList(inviewReportUrlList);
        dest.writeList(showReportUrlList);
        dest.writeList(clickReportUrlList);
        dest.writeList(startDownloadReportUrlList);
        dest.writeList(finishDownloadReportUrlList);
        dest.writeList(startInstallReportUrlList);
        dest.writeList(finishInstallReportUrlList);
        dest.writeString(accurateUrl);
        dest.writeString(pushTs);
        dest.writeString(pushLabel);
        // The have* flags travel with the parcel, so a rebuilt copy keeps knowing which events
        // were already marked as reported.
        dest.writeValue(haveShow);
        dest.writeValue(haveInview);
        dest.writeValue(haveClick);
        dest.writeString(batchId);
        dest.writeString(batchIndex);
        dest.writeString(bigPic);
        dest.writeString(sourcePage);
        dest.writeString(sourceChannel);
        dest.writeString(requestId);
        dest.writeString(userId);
        dest.writeString(clickPositions);
        dest.writeString(extraData);
    }

    /**
     * Parcel.readParcelable finds this field by name. createFromParcel always returns a new
     * instance, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<StatisticsLog> CREATOR = new Creator<StatisticsLog>() {
        @Override
        public StatisticsLog createFromParcel(Parcel in) {
            return new StatisticsLog(in);
        }

        @Override
        public StatisticsLog[] newArray(int size) {
            return new StatisticsLog[size];
        }
    };

    public String getReportUrl() {
        return reportUrl;
    }

    public ArrayList<String> getInviewReportUrlList() {
        return inviewReportUrlList;
    }

    public ArrayList<String> getShowReportUrlList() {
        return showReportUrlList;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserId() {
        return userId;
    }

    public String getClickPositions() {
        return clickPositions;
    }

    public String getExtraData() {
        return extraData;
    }

    /*
     * The names the ad statistics use for the flags and report addresses above.
     */
    public boolean isShowReported() {
        // Each alias below forwards to the older getter or setter, so both names read and write
        // one field; setShowReported(true) makes isHaveShow() true as well.
        return isHaveShow();
    }

    public void setShowReported(boolean reported) {
        setHaveShow(reported);
    }

    public boolean isInViewReported() {
        return isHaveInview();
    }

    public void setInViewReported(boolean reported) {
        setHaveInview(reported);
    }

    public boolean isClickReported() {
        return isHaveClick();
    }

    public void setClickReported(boolean reported) {
        setHaveClick(reported);
    }

    /**
     * Returns needFilterClickStatic unchanged, without looking at clickStaticWork or clientReport.
     */
    public boolean isSkipClickReport() {
        return isNeedFilterClickStatic();
    }

    public ArrayList<String> getShowUrls() {
        // Like the getters they forward to, these aliases return the stored lists themselves, so
        // there is one shared list per event, whichever name is used.
        return getShowReportUrlList();
    }

    public ArrayList<String> getInViewUrls() {
        return getInviewReportUrlList();
    }

    public ArrayList<String> getClickUrls() {
        return getClickReportUrlList();
    }

    public ArrayList<String> getDownloadStartUrls() {
        return getStartDownloadReportUrlList();
    }

    public ArrayList<String> getDownloadFinishUrls() {
        return getFinishDownloadReportUrlList();
    }

    public ArrayList<String> getInstallStartUrls() {
        return getStartInstallReportUrlList();
    }

    public ArrayList<String> getInstallFinishUrls() {
        return getFinishInstallReportUrlList();
    }

    public News getFromNews() {
        // Returns the News given to setNews or read from the parcel, or null if there was none.
        return getNews();
    }
}
