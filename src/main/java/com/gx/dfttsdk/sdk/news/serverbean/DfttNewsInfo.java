/*
 * Serializable bean for one news item, also used as a response wrapper through the self-typed data
 * field. Flags are Strings holding "1" or "0" as the field notes describe, and colType is the only
 * int field at the top level. The image lists use nested beans that have their own toString, so
 * they print in full. No serialVersionUID is declared, so adding or removing fields changes the
 * computed one, and copies serialized earlier no longer read back.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻的实体类
 */
public class DfttNewsInfo implements Serializable {

    /**
     * Holds a nested instance of this same type, so one class models both the envelope and the
     * item inside it.
     */
    public DfttNewsInfo data;

    public String titledisplay;

    public String endkey;
    public String newkey;

    public String istuji;
    public String picnums;
    public String batchid;
    public String pageidx;

    public String type;
    public String recommendtype;

    public String subtype;
    public String isrecom;
    public String isvideo;
    public String videonews;
    public String url;
    public String comment_count;//评论数
    public String isnxw;//是否是牛新闻
    public String isJian;//是否是简图
    public String suptop;//新闻是否置顶(1为置顶,0为不置顶)
    public String source;//新闻来源 ,(探索)
    public String date;//时间,(2016-08-02 08:12)
    /**
     * This field is an int, so an absent value reads 0, which is the code for a normal channel.
     */
    public int colType;//0 为频道(正常频道) 1 为专题  2 为统计

    public String urlfrom;//url的原始地址
    /**
     * Flags such as this one are Strings; "1".equals(hotnews) tests the flag and treats null as
     * false.
     */
    public String hotnews;//是否热点新闻 (1或者0)
    public String praisecnt;//赞的个数
    public String tramplecnt;//踩的个数
    public String urlpv;//url的pv
    public String bigpic;//大图
    public String newsidx; //图集新闻的idx
    /**
     * preload, ispicnews and hotnews all follow the "1"/"0" String convention, so one helper that
     * compares against "1" can test each of them.
     */
    public String preload;//是否是预加载的新闻 (1或者0)
    public String ispicnews;//是否是图集新闻 (1或者0)
    public String hiddendate;//隐藏的日期

    public String recommendurl;//推荐时effectleft指定的url
    public String newsColName;//当前的一级频道名称

    public String topic;
    public List<MiniimgBean> miniimg;
    public String miniimg_size;
    public List<LbimgBean> lbimg;
    public String video_link; // 视频连接
    public String videoalltime; // 视频播放时间
    public String daoPaiKey; // 导拍key
    // 智能推荐
    public String rowkey;

    public String isadv;

    public String adv_id;// 广告位id

    /**
     * 添加的字段是为了在展示新闻的时候，用来做关键字标红的
     */
    public List<String> kwds; //关键字用来标红


    /**
     * 图集有：最新简图 小字数据+大字数据
     */
    public List<String> pushtpid;

    /**
     * Both image beans have identical fields but remain separate types, so a List<MiniimgBean>
     * cannot take an LbimgBean.
     */
    public static class MiniimgBean implements Serializable {
        public String imgname;
        public String src;
        public String describe;
        public String alt;
        public int imgwidth;
        public int imgheight;

        /**
         * Prints every field of the image, so the lists in the outer toString show their contents
         * rather than object identities.
         */
        @Override
        public String toString() {
            return "MiniimgBean{" +
                    "alt='" + alt + '\'' +
                    ", describe='" + describe + '\'' +
                    ", imgheight=" + imgheight +
                    ", imgname='" + imgname + '\'' +
                    ", imgwidth=" + imgwidth +
                    ", src='" + src + '\'' +
                    '}';
        }
    }

    /**
     * Has the same fields as MiniimgBean and is used for the larger images held in lbimg.
     */
    public static class LbimgBean implements Serializable {
        public String imgname;
        public String src;
        public String describe;
        public String alt;
        public int imgwidth;
        public int imgheight;

        @Override
        public String toString() {
            return "LbimgBean{" +
                    "alt='" + alt + '\'' +
                    ", describe='" + describe + '\'' +
                    ", imgheight=" + imgheight +
                    ", imgname='" + imgname + '\'' +
                    ", imgwidth=" + imgwidth +
                    ", src='" + src + '\'' +
                    '}';
        }
    }


    /**
     * Prints the nested data instance through its own toString, along with the image lists, whose
     * beans render themselves. It also includes iswkd and issptopic, even though those fields are
     * declared later.
     */
    @Override
    public String toString() {
        return "DfttNewsInfo{" +
                "data=" + data +
                ", endkey='" + endkey + '\'' +
                ", newkey='" + newkey + '\'' +
                ", adv_id='" + adv_id + '\'' +
                ", bigpic='" + bigpic + '\'' +
                ", colType=" + colType +
                ", comment_count='" + comment_count + '\'' +
                ", daoPaiKey='" + daoPaiKey + '\'' +
                ", date='" + date + '\'' +
                ", hiddendate='" + hiddendate + '\'' +
                ", hotnews='" + hotnews + '\'' +
                ", isJian='" + isJian + '\'' +
                ", isadv='" + isadv + '\'' +
                ", isnxw='" + isnxw + '\'' +
                ", ispicnews='" + ispicnews + '\'' +
                ", isrecom='" + isrecom + '\'' +
                ", issptopic='" + issptopic + '\'' +
                ", istuji='" + istuji + '\'' +
                ", isvideo='" + isvideo + '\'' +
                ", iswkd='" + iswkd + '\'' +
                ", miniimg_size='" + miniimg_size + '\'' +
                ", newsColName='" + newsColName + '\'' +
                ", newsidx='" + newsidx + '\'' +
                ", pageidx='" + pageidx + '\'' +
                ", picnums='" + picnums + '\'' +
                ", praisecnt='" + praisecnt + '\'' +
                ", preload='" + preload + '\'' +
                ", recommendtype='" + recommendtype + '\'' +
                ", recommendurl='" + recommendurl + '\'' +
                ", rowkey='" + rowkey + '\'' +
                ", source='" + source + '\'' +
                ", subtype='" + subtype + '\'' +
                ", suptop='" + suptop + '\'' +
                ", topic='" + topic + '\'' +
                ", tramplecnt='" + tramplecnt + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", urlfrom='" + urlfrom + '\'' +
                ", urlpv='" + urlpv + '\'' +
                ", video_link='" + video_link + '\'' +
                ", videoalltime='" + videoalltime + '\'' +
                ", videonews='" + videonews + '\'' +
                ", titledisplay='" + titledisplay + '\'' +
                ", kwds=" + kwds +
                ", lbimg=" + lbimg +
                ", miniimg=" + miniimg +
                ", pushtpid=" + pushtpid +
                '}';
    }

    /**
     * Declared after toString but still printed by it, because the order of fields in a class body
     * does not limit access from its methods.
     */
    public String iswkd;//是否是投票新闻 (1或者0)
    public String issptopic;//是否是最新简图 (1或者0)
}
