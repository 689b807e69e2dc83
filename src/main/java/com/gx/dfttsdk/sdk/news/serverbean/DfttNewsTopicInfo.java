/*
 * Topic bean whose list_info, main_news_info and s_news_list fields nest this same type. It does
 * not implement Serializable, so ObjectOutputStream rejects it with NotSerializableException.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.util.List;

/**
 * 新闻专题的实体类
 */
public class DfttNewsTopicInfo {

    public String batchid;
    public int id ;
    public String img1;
    public String img2;
    public String img3;
    public String name;
    public int is_3;
    public String time;
    public String title;
    public String url;
    public String preload;//预加载
    public String source;
    public List<DfttNewsTopicInfo> list_info;
    public List<DfttNewsTopicInfo> main_news_info;
    public int news_load_key;
    public List<DfttNewsTopicInfo> s_news_list;
}
