/*
 * Groups a banner list and a video list for serialization. Each banner carries a download count,
 * link, icon link, name and a free-form memo, and each video carries a cover, title, file path and
 * integer tag. All state sits in private fields behind getters and setters that store and return
 * references as given, with no copying or checks.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class CourseBean implements Serializable {

    /**
     * Java serialization computes this class's version number from its members, so renaming or
     * adding a field or accessor makes streams written earlier fail to read back.
     */
    private List<BannerListBean> BannerList;
    private List<VideoListBean> VideoList;

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public List<VideoListBean> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<VideoListBean> VideoList) {
        this.VideoList = VideoList;
    }

    /**
     * This nested class implements Serializable so that a CourseBean whose banner list has entries
     * can be serialized.
     */
    public static class BannerListBean implements Serializable {

        /**
         * An int that defaults to 0; the setter accepts any value, negative ones included.
         */
        private int DownloadNum;

        private String Url;

        private String Iconurl;

        private String Name;

        /**
         * Typed Object, so it accepts any value; serializing the bean throws
         * NotSerializableException if the value stored here is not itself Serializable.
         */
        private Object Memo;

        public int getDownloadNum() {
            return DownloadNum;
        }

        public void setDownloadNum(int DownloadNum) {
            this.DownloadNum = DownloadNum;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getIconurl() {
            return Iconurl;
        }

        public void setIconurl(String Iconurl) {
            this.Iconurl = Iconurl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getMemo() {
            return Memo;
        }

        public void setMemo(Object memo) {
            Memo = memo;
        }
    }

    /**
     * Like BannerListBean, this is Serializable so that the outer bean can be serialized.
     */
    public static class VideoListBean implements Serializable {


        private String Cover;

        private String Title;

        private String FilePath;

        /**
         * Defaults to 0 until set; the setter takes any int without a range check.
         */
        private int Tag;

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String FilePath) {
            this.FilePath = FilePath;
        }

        public int getTag() {
            return Tag;
        }

        public void setTag(int Tag) {
            this.Tag = Tag;
        }
    }
}
