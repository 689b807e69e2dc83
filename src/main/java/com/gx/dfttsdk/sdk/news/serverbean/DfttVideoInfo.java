/*
 * Serializable bean for a video item that also acts as its own response wrapper through the
 * self-typed data list. Counts such as comment_count and praisecnt are Strings, while count is the
 * only int at the top level, so an unset count reads 0. The two nested image beans differ:
 * LbimgBean offers getters and setters over its public fields, MiniimgBean exposes its fields
 * only, and neither overrides toString.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频的实体类
 */
public class DfttVideoInfo implements Serializable {

    public String titledisplay;
    public String batchid;
    public String categoryId;
    /**
     * An int, unlike the String counts, so no parsing is needed, but an absent value cannot be
     * told apart from zero.
     */
    public int count;
    public String endkey;
    public String newkey;
    /**
     * Each element is itself a DfttVideoInfo, so the items and their wrapper share one field set.
     */
    public List<DfttVideoInfo> data;
    public String comment_count;
    public String date;
    public String hotnews;
    public String isnxw;
    public String ispicnews;
    public String isrecom;
    public String isvideo;
    public String miniimg_size;
    public String picnums;
    public String praisecnt;
    /**
     * Flags such as preload and hotnews are Strings; compare them with "1".equals(...) so that
     * null reads as false.
     */
    public String preload;
    public String recommendtype;
    public String recommendurl;
    public String rowkey;
    public String source;
    public String topic;
    public String tramplecnt;
    public String type;
    public String url;
    public String urlfrom;
    public String urlpv;
    public String video_link; // 视频连接
    public String videoalltime; // 视频播放时间
    public String videonews;

    public List<LbimgBean> lbimg;

    /**
     * 图集小字数据
     */
    public List<MiniimgBean> miniimg;

    /**
     * Serializable so that miniimg can be written along with the outer object; writing a non-empty
     * miniimg would otherwise throw NotSerializableException.
     */
    public static class MiniimgBean implements Serializable {
        public String imgname;
        public String src;
        public String describe;
        public String alt;
        public int imgwidth;
        public int imgheight;
    }

    /**
     * 图集大字数据
     */

    public static class LbimgBean implements Serializable {
        public String imgname;
        public String src;
        public String describe;
        public String alt;
        public int imgwidth;
        public int imgheight;

        /**
         * The accessors read and write the same public fields, so direct field access and the
         * getters always agree.
         */
        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        /**
         * Dimensions are ints, so an image without sizes reports 0 for both width and height.
         */
        public int getImgheight() {
            return imgheight;
        }

        public void setImgheight(int imgheight) {
            this.imgheight = imgheight;
        }

        public String getImgname() {
            return imgname;
        }

        public void setImgname(String imgname) {
            this.imgname = imgname;
        }

        public int getImgwidth() {
            return imgwidth;
        }

        public void setImgwidth(int imgwidth) {
            this.imgwidth = imgwidth;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    /**
     * Prints the data list through each element's own toString. The lbimg and miniimg lists print
     * as default Object strings (class name and hash), because their beans do not override
     * toString.
     */
    @Override
    public String toString() {
        return "DfttVideoInfo{" +
                "categoryId='" + categoryId + '\'' +
                ", count=" + count +
                ", endkey='" + endkey + '\'' +
                ", newkey='" + newkey + '\'' +
                ", data=" + data +
                ", comment_count='" + comment_count + '\'' +
                ", date='" + date + '\'' +
                ", hotnews='" + hotnews + '\'' +
                ", isnxw='" + isnxw + '\'' +
                ", ispicnews='" + ispicnews + '\'' +
                ", isrecom='" + isrecom + '\'' +
                ", isvideo='" + isvideo + '\'' +
                ", miniimg_size='" + miniimg_size + '\'' +
                ", picnums='" + picnums + '\'' +
                ", praisecnt='" + praisecnt + '\'' +
                ", preload='" + preload + '\'' +
                ", recommendtype='" + recommendtype + '\'' +
                ", recommendurl='" + recommendurl + '\'' +
                ", rowkey='" + rowkey + '\'' +
                ", source='" + source + '\'' +
                ", topic='" + topic + '\'' +
                ", tramplecnt='" + tramplecnt + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", titledisplay='" + titledisplay + '\'' +
                ", urlfrom='" + urlfrom + '\'' +
                ", urlpv='" + urlpv + '\'' +
                ", video_link='" + video_link + '\'' +
                ", videoalltime='" + videoalltime + '\'' +
                ", videonews='" + videonews + '\'' +
                ", lbimg=" + lbimg +
                ", miniimg=" + miniimg +
                '}';
    }
}
