/*
 * Holds everything needed to describe one download: its type, which defaults to the APK constant,
 * plus save path, id, title, URL and an attached News item. It implements Parcelable so it can
 * travel between Android components. writeToParcel and the Parcel constructor exchange the fields
 * in one fixed order, and CREATOR lets the framework rebuild instances from a Parcel. ADownload is
 * a bare marker annotation placed on the type field and its accessors; it checks nothing, so any
 * string is accepted.
 */
package com.gx.dfttsdk.sdk.news.business.broadcast.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.bean.News;

public class Download implements Parcelable{
    public  @interface  ADownload{}

    /**
     * Stays the APK constant unless setDownloadType is called.
     */
    @ADownload
    private String downloadType = DownloadTypes.APK_TYPE;

    private String savePath;

    private String downloadId;

    private String title;
    private String downloadUrl;
    private News news;

    @ADownload
    public String getDownloadType() {
        return downloadType;
    }

    public void setNews(News news){
        this.news = news;
    }
    public void setDownloadType(@ADownload String downloadType) {
        this.downloadType = downloadType;
    }

    public String getSavePath() {
        return savePath;
    }

    public Download(){

    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other would shift every value into the wrong field.
     */
    public Download(Parcel in) {
        downloadType = in.readString();
        savePath = in.readString();
        downloadId = in.readString();
        title = in.readString();
        downloadUrl = in.readString();
        // Uses News's class loader so the nested Parcelable class can be resolved when
        // unparcelling.
        news = in.readParcelable(News.class.getClassLoader());
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public News getNews(){
        return news;
    }
    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setDownloadUrl(String downloadUrl){
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl(){
        return this.downloadUrl;
    }

    @Override
    public String toString() {
        return "Download{" +
                "downloadType='" + downloadType + '\'' +
                ", savePath='" + savePath + '\'' +
                ", downloadId='" + downloadId + '\'' +
                ", title='" + title + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", news=" + news +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadType);
        dest.writeString(savePath);
        dest.writeString(downloadId);
        dest.writeString(title);
        dest.writeString(downloadUrl);
        // The nested News is written last, matching the final readParcelable in the Parcel
        // constructor.
        dest.writeParcelable(news, 1);
    }
}
