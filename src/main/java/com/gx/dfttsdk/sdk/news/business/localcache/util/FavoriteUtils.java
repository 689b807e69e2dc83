/*
 * Builds favorite records from news items and turns picture lists into a single stored string and
 * back. createFavorite takes the device identifier from DefaultParameter and the user id from
 * DFTTSdkNews. The picture helpers store URLs joined with "@" and split them again on the same
 * character.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.util;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.utils.Md5Utils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Pic;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.DfttFavorite;
import com.gx.dfttsdk.sdk.news.common.util.UrlUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用描述： 收藏工具类
 *
 */

public class FavoriteUtils {

    /**
     * 收藏图片内容，url之间的分隔符
     */
    private static final String SEPARATOR = "@";

    /**
     * 默认编码
     */
    private static final String DEFAULT_CODE = "00000001";

    /**
     * 收藏信息
     */
    public static DfttFavorite createFavorite(Context context, News info) {
        // An empty favorite, with every field null, is returned when the device identifier or the
        // news item is missing.
        DfttFavorite favInfo = new DfttFavorite();
        String ime = DefaultParameter.getInstance().getIme();
        if (ObjectUtils.isEmpty(ime) || ObjectUtils.isEmpty(info)) {
            return favInfo;
        }

        // 用户标识
        String userId = DFTTSdkNews.getInstance().getUserId();

        // 新闻标题
        String newsUrlTitle = info.getTitle();
        // 新闻链接
        String newsUrl = info.getContent();
        // 新闻链接ID
        String newsUrlId = UrlUtils.getUrlId(newsUrl);
        // 新闻类型
        String newsType = info.getType();

        // 缓存主键 = ime + userId
        String cacheId = ime + userId;

        favInfo.setCacheId(cacheId);
        // The hash input is cacheId followed by the news content, which is the same value stored
        // as newsUrl.
        favInfo.setMd5(Md5Utils.md5(cacheId + info.getContent()));
        favInfo.setIme(ime);
        favInfo.setUserId(userId);
        favInfo.setNewsUrlId(newsUrlId);
        favInfo.setNewsType(newsType);
        favInfo.setNewsUrl(newsUrl);
        favInfo.setNewsUrlTitle(newsUrlTitle);
        return favInfo;
    }

    /**
     * 连接多张图片
     */
    public static String joinPicUrls(List<Pic> picList) {
        // A null or empty list yields an empty string.
        if (ObjectUtils.isEmpty(picList)) {
            return "";
        }
        StringBuilder picUrlBuffer = new StringBuilder();

        if (picList != null && picList.size() > 0) {
            // The first URL is appended bare and each later one is preceded by "@". For pics a, b
            // and c the result is "a@b@c". A single pic gives just its URL.
            for (int index = 0; index < picList.size(); index++) {
                if (index == 0) {
                    picUrlBuffer.append(picList.get(index).getPic());
                } else if (index > picList.size() - 1) {
                    continue;
                } else {
                    picUrlBuffer.append(SEPARATOR).append(picList.get(index).getPic());
                }
            }
        }
        return picUrlBuffer.toString();
    }

    /**
     * 解析图片链接
     */
    public static List<String> splitPicUrls(String picUrlsStr) {
        // Null or empty input yields a new empty list, never null.
        List<String> picUrlList = new ArrayList<>();
        if (ObjectUtils.isEmpty(picUrlsStr)) {
            return picUrlList;
        }

        // split treats "@" as a regular expression that matches the character literally. "a@b@c"
        // becomes [a, b, c], and trailing empty pieces are dropped.
        String[] strArray = picUrlsStr.split(SEPARATOR);
        if (strArray.length > 0) {
            for (int index = 0; index < strArray.length; index++) {
                picUrlList.add(index, strArray[index]);
            }
        }
        return picUrlList;
    }


}
