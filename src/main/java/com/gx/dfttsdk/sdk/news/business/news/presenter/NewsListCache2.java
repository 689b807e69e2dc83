/*
 * Hands a first screen of news from one list to another. saveNews moves the items into the cache
 * and empties the caller's list, and loadNews appends them to a target list once and then empties
 * the cache. Both act only while cacheEnabled is true and are synchronized on the instance.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存首屏资讯数据，供刷新时使用。
 */
public class NewsListCache2 {

    /** 缓存的数据bean */
    private List<News> cachedNews = new ArrayList<>();

    /** 缓存是否开启 */
    private boolean cacheEnabled = false;

    /**
     * Returns a new instance on each call, so saved items can be read back only through the same
     * returned object.
     */
    public static NewsListCache2 getInstance(){
        return new NewsListCache2();
    }

    /**
     * 缓存开启时，存储首屏数据并清空传入的列表，刷新时用。
     */
    public synchronized void saveNews(List<News> newsList){

        if(ObjectUtils.isEmpty(newsList) || !cacheEnabled){
            return;
        }

        cachedNews.clear();
        cachedNews.addAll(newsList);
        newsList.clear();
    }

    /**
     * 读取第一页数据，读取后清空缓存。
     */
    public synchronized void loadNews(List<News> newsList){

        if(ObjectUtils.isEmpty(cachedNews) || newsList == null){
            return;
        }

        if(!cacheEnabled){
            return;
        }

        newsList.addAll(cachedNews);

        cachedNews.clear();
    }
}
