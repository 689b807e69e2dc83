/*
 * Bundles an ad's News item with the list row View showing it, its absolute list position and a
 * notify flag, as a plain holder with no logic of its own. toString prints each field on its own
 * line.
 */
package com.gx.dfttsdk.sdk.news.bean.temp;

import android.view.View;

import com.gx.dfttsdk.sdk.news.bean.News;

public class AdsShow {

    private News ads;

    /**
     * Starts false and changes only through setNotify.
     */
    private boolean isNotify;

    /**
     * Stays null until setItemView is called.
     */
    private View itemView;

    /**
     * 广告所在列表绝对位置
     */
    private int index;

    public News getAds() {
        return ads;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public void setAds(News ads) {
        this.ads = ads;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public View getItemView() {
        return itemView;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "AdsShow{" +
                "ads=" + ads +
                ",\n isNotify=" + isNotify +
                ",\n itemView=" + itemView +
                ",\n index=" + index +
                '}';
    }

}
