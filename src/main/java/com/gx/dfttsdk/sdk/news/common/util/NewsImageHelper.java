/*
 * Picks one image URL for a news item according to its display type: the item's own picture, the
 * first gallery picture, or the video cover.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Pic;

import java.util.ArrayList;

/**
 * [新闻图片 获取]
 */
public class NewsImageHelper {

    /** Same as {@link #getNewsImageUrl}. */
    public static String getImageUrl(News news) {
        return getNewsImageUrl(news);
    }

    public static String getNewsImageUrl(News news) {
        if (ObjectUtils.isEmpty(news)) {
            return "";
        }
        String imgUrl = "";
        // Display type 0 and any type not listed leave imgUrl at its initial value.
        switch (news.getDisplayType()) {
            case 0:
                imgUrl = "";
                break;
            case 1:
            case 3:
            case 6:
                imgUrl = news.getPicUrl();
                break;
            case 2:
                ArrayList<Pic> listGallery = news.getGallery();
                // A null or empty gallery keeps the initial value instead of indexing into the
                // list.
                if (listGallery != null && listGallery.size() > 0) {
                    Pic pic = listGallery.get(0);
                    imgUrl = pic.getPic();
                }
                break;
            case 4:
            case 5:
                // For types 4 and 5 the item must carry a video object, because its cover is read
                // without a check.
                imgUrl = news.getVideo().getCoverUrl();
                break;
            default:
                break;
        }
        return imgUrl;
    }
}
