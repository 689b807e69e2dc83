/*
 * Bean for ad responses that holds the fields for splash ads and in-feed ads in one Serializable
 * class. A splash response carries its ads in data, which is a list of this same type. The nested
 * beans implement Serializable too, because Java serialization of the outer object also writes
 * every referenced list element. Numeric-looking flags and sizes are kept as Strings and stay null
 * when unset.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告实体类
 */
public class DfttAdvertisment implements Serializable {

    /*公共字段（信息流和开屏广告开用）*/
    public String url;
    /**
     * Image entries with int sizes, unlike GdtLogo, whose sizes are Strings.
     */
    public List<LbimgBean> lbimg;
    public String templateid;

    public static class LbimgBean implements Serializable {
        public String imgname;
        public String src;
        public int imgwidth;
        public int imgheight;
        public String alt;
        public String describe;
    }


    /**
     * 开屏广告的接口返回
     */
    public List<DfttAdvertisment> data;
    public String adtype;
    public String adidx;
    public String topic;
    public String date;
    public String position;
    public String totalmoney;
    public String money;
    public String source;


    /**
     * 信息流的广告实体类
     */
    public String type;
    /**
     * These flags are Strings, so compare them with "1".equals(...) to treat null as false instead
     * of parsing.
     */
    public String isadv;
    public String adv_id;
    public String cachetime;        // 广告缓存时间
    public String cachesize;        // 广告缓存最大广告数量
    public String reporturl;        // 广告位图集明细数据上返接口（用于上返ADX广告数据）
    public String isdownload;    // 1: 直接下载  2:跳转到browser
    public String isclientreport;    // 广告是否需要上返点击事件
    public String downloadurl;

    //广告是否需要过滤掉上返事件,0需要上返;1不需要上返
    public String isfilterclickrep;

    //是否在广告角标上显示标签,0:不显示;1:显示
    public String isshowadvlabel;

    //广告是否使用准展(1为开启准展)
    public String isaccurate;

    //准展后的地址
    public String accurateurl;

    public String isdsp;

    //小图尺寸
    public String miniimg_size;

    //大图
    public String bigpic;

    //广告位图集数据返回点的集合，例如ADX上返图集数据，广点通位置集合等
    public List<FillIdxBean> fillidx;

    //点击返回点的URL集合
    public List<String> clickrep;
    //曝光返回点的URL集合
    public List<String> showrep;
    //广告开始下载数据上返URL集合
    public List<String> startdownloadrep;
    //广告下载结束数据上返URL的集合
    public List<String> finishdownloadrep;
    //广告开始安装数据上返URL集合
    public List<String> startinstallrep;
    //广告安装结束数据上返URL的集合
    public List<String> finishinstallrep;
    //广告可见数据上返URL集合
    public List<String> inviewrep;

    //sdk缓存信息集合，例如广点通SDK的缓存数量，缓存范围等
    public List<SdkCacheInfo> sdkcacheinfo;

    //图片大小信息集合
    public List<MiniimgBean> miniimg;

    //视频广告地址
    public String video_link;
    //视频时长
    public String videoalltime;

    //广告下载到市场的appId
    public String appstoreid;
    //广告下载到市场的下载包名
    public String packagename;

    //cost per show 名字
    public String cost_perShow;

    //广点通logo图标信息集合
    public GdtLogo logoimg;

    /**
     * Pairs an adtype with an adidx for each fill point listed in fillidx.
     */
    public static class FillIdxBean implements Serializable {
        public String adtype;
        public String adidx;
    }

    /**
     * Cache settings for each SDK; enable and the size bounds are Strings that must be parsed
     * before any numeric use.
     */
    public static class SdkCacheInfo implements Serializable {
        public String sdkadid;
        public String pgname;
        public String sdkname;
        public String enable;
        public String cachemaxsize;
        public String cacheminsize;
        public String sdkinid;
    }

    /**
     * Lighter than LbimgBean: it holds only the source and int dimensions.
     */
    public static class MiniimgBean implements Serializable {
        public String src;
        public int imgheight;
        public int imgwidth;
    }

    /**
     * Dimensions are Strings here, so parse them before doing layout math; a non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static class GdtLogo implements Serializable {
        public String src;
        public String imgwidth;
        public String imgheight;
    }
}
