/*
 * Serializable bean for a picture-set news item, holding paging keys, display flags as Strings and
 * two image lists. Its nested image beans have the same fields as those in DfttNewsInfo but are
 * distinct types. It has no toString, so printing it shows only the class name and hash.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * 图集新闻的实体类
 */
public class DfttPictureInfo implements Serializable {


    /**
     * Private, with no accessor in this class, unlike every other field here, so code outside the
     * class cannot read or set it directly.
     */
    private List<DfttPictureInfo> data;

    public String endkey;
    public String newkey;

    public String istuji;
    public String picnums;
    public String batchid;
    public String pageidx;

    public String type;

    public String subtype;
    public String isrecom;
    public String isvideo;
    public String videonews;
    public String url;
    public String comment_count;//评论数
    public String isJian;//是否是简图
    public String source;//新闻来源 ,(探索)
    public String date;//时间,(2016-08-02 08:12)

    public String urlfrom;//url的原始地址
    public String hotnews;//是否热点新闻 (1或者0)
    public String praisecnt;//赞的个数
    public String tramplecnt;//踩的个数
    public String urlpv;//url的pv
    public String bigpic;//大图
    public String newsidx;
    public String preload;//是否是预加载的新闻 (1或者0)
    public String ispicnews;//是否是图集新闻 (1或者0)
    public String hiddendate;//隐藏的日期

    public String recommendurl;//推荐时effectleft指定的url
    public String recommendtype;

    public String topic;
    public List<MiniimgBean> miniimg;
    public String miniimg_size;

    public List<LbimgBean> lbimg;

    // 智能推荐
    public String rowkey;


    /**
     * The nested beans implement Serializable because Java serialization writes each element of
     * miniimg and lbimg along with the outer object.
     */
    public static class MiniimgBean implements Serializable {
        public String imgname;
        public String src;
        public String describe;
        public String alt;
        public int imgwidth;
        public int imgheight;
    }

    public static class LbimgBean implements Serializable {
        public String imgname;
        public String src;
        public String describe;
        public String alt;
        public int imgwidth;
        public int imgheight;
    }

}
