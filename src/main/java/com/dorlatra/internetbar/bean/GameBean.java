/*
 * Bundles an integer switch and two integer prices with two server lists, two banner-style lists
 * and two link strings, all behind plain getters and setters that store and return references
 * unchanged. Server entries carry display text, a sort code, a config string and their own list of
 * cover-and-video-URL pairs, and both banner-style lists use one nested banner type. Every class
 * involved implements Serializable, so a whole tree can be serialized as long as each Memo value
 * is Serializable too. The nested types share simple names with CourseBean's nested types but are
 * distinct classes, so imports must name the right outer class.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class GameBean implements Serializable {
    /**
     * Stored as an int rather than a boolean; nothing here limits it to particular values, so
     * callers decide which numbers mean what.
     */
    private int IsOverNight;
    /**
     * Nothing here ties this to OverNightHighPrice, so a low price above the high one is stored as
     * set.
     */
    private int OverNightLowPrice;
    private int OverNightHighPrice;
    /**
     * The senior and standard lists share ServerListBean, so one routine can handle either; each
     * stays null until set.
     */
    private List<ServerListBean> SeniorServerList;
    private List<ServerListBean> StandardServerList;
    private List<BannerListBean> PopupAdList;
    private List<BannerListBean> BannerList;
    private String ContactUrl;

    public int getIsOverNight() {
        return IsOverNight;
    }

    public void setIsOverNight(int IsOverNight) {
        this.IsOverNight = IsOverNight;
    }

    public int getOverNightLowPrice() {
        return OverNightLowPrice;
    }

    public void setOverNightLowPrice(int OverNightLowPrice) {
        this.OverNightLowPrice = OverNightLowPrice;
    }

    public int getOverNightHighPrice() {
        return OverNightHighPrice;
    }

    public void setOverNightHighPrice(int OverNightHighPrice) {
        this.OverNightHighPrice = OverNightHighPrice;
    }

    public List<ServerListBean> getSeniorServerList() {
        return SeniorServerList;
    }

    public void setSeniorServerList(List<ServerListBean> SeniorServerList) {
        this.SeniorServerList = SeniorServerList;
    }

    public List<ServerListBean> getStandardServerList() {
        return StandardServerList;
    }

    public void setStandardServerList(List<ServerListBean> StandardServerList) {
        this.StandardServerList = StandardServerList;
    }

    public List<BannerListBean> getPopupAdList() {
        return PopupAdList;
    }

    public void setPopupAdList(List<BannerListBean> PopupAdList) {
        this.PopupAdList = PopupAdList;
    }

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public String getContactUrl() {
        return ContactUrl;
    }

    public void setContactUrl(String ContactUrl) {
        this.ContactUrl = ContactUrl;
    }

    public String getShoppingUrl() {
        return ShoppingUrl;
    }

    public void setShoppingUrl(String shoppingUrl) {
        ShoppingUrl = shoppingUrl;
    }

    /**
     * Declared after its accessors; Java resolves fields across the whole class body, so the
     * position changes nothing at runtime.
     */
    private String ShoppingUrl;

    public static class ServerListBean implements Serializable{
        private String Tag;
        private String Des;
        private String Cover;
        /**
         * A String, so ordering by it is by characters: "10" comes before "9" unless the value is
         * parsed to a number first.
         */
        private String SortCode;
        /**
         * Each server entry holds its own nested video list, which stays null until set.
         */
        private List<VideoListBean> VideoList;
        private String Title;
        private String ConfigPara;
        private String Name;

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public String getSortCode() {
            return SortCode;
        }

        public void setSortCode(String SortCode) {
            this.SortCode = SortCode;
        }

        public List<VideoListBean> getVideoList() {
            return VideoList;
        }

        public void setVideoList(List<VideoListBean> VideoList) {
            this.VideoList = VideoList;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getConfigPara() {
            return ConfigPara;
        }

        public void setConfigPara(String ConfigPara) {
            this.ConfigPara = ConfigPara;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * A static nested class, so its instances need no enclosing ServerListBean and serialize
         * without pulling one along.
         */
        public static class VideoListBean implements Serializable{

            private String Cover;
            private String VideoUrl;

            public String getCover() {
                return Cover;
            }

            public void setCover(String Cover) {
                this.Cover = Cover;
            }

            public String getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(String VideoUrl) {
                this.VideoUrl = VideoUrl;
            }
        }
    }

    /**
     * This nested class is Serializable, so a GameBean whose banner or popup lists have entries
     * can be serialized.
     */
    public static class BannerListBean implements Serializable {

        private int DownloadNum;

        private String Url;

        private String Iconurl;

        private String Name;

        /**
         * Typed Object, so any value fits; serializing a GameBean throws NotSerializableException
         * if a Memo holds a non-Serializable object.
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
}
