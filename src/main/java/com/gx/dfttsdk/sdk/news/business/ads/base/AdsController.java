package com.gx.dfttsdk.sdk.news.business.ads.base;

import android.view.View;

import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.business.ads.config.AdsExtraConfig;
import com.gx.dfttsdk.sdk.news.business.ads.presenter.AdsRequestManager;

import java.util.ArrayList;
import java.util.List;

public interface AdsController<T> {
    /**
     * 请求广告数据
     *
     * @param pageType    页面类型
     * @param url         广告url
     * @param adsCallback 回调
     */
    void requestAdsData(ColumnTag columnTag, String pageType, String adspos, String url, ArrayList<Type> headers, AdsRequestManager.AdsCallback adsCallback);

    /***
     * 加载广告数据
     * @param callback 回调
     */
    void loadAds(int position, AdsCallback<T> callback, boolean hasHeadlineAnchor);

    /**
     * 广告数量
     */
    int getAdsCount();

    /**
     * 是否是同一广告
     */
    boolean isSameAd(T t, T t1);

    /**
     * 绑定广告
     *
     * @param t  数据模型
     * @param vg 广告所在view
     */
    void bindAdView(T t, View vg);

    /**
     * 去除绑定广告
     */
    void recycleAdView(T t, View vg);

    /**
     * 重置广告状态
     */
    void reset();

    /**
     * 设置请求的栏目id
     */
    void setColumnId(String columnId);

    /**
     * 关联新闻栏目
     */
    void attachTag(ColumnTag columnTag, List<T> newsList);

    /**
     * 获取广告id
     */
    String getAdExtraId(T t);

    void onPause();

    void onResume();

    void onDestroy();

    /**
     * 设置广告启用状态
     *
     * @param enabled 启用状态
     */
    void setEnabled(boolean enabled);

    /**
     * 广告是否启用
     *
     * @return true 启用, false 禁用
     */
    boolean isAdsEnabled();

    /**
     * 设置分页大小
     */
    void setPageSize(int pageSize);

    /**
     * 统计数量
     */
    int countTypes(ArrayList<Type> types);

    /**
     * <p>
     * 添加新的广告规则配置
     * </>
     *
     * @param extraConfig {@link AdsExtraConfig}
     */
    void addExtraConfig(AdsExtraConfig extraConfig);

    /**
     * <p>
     * 获取广告对应配置
     * </>
     *
     * @return ads config {@link AdsExtraConfig}
     */
    AdsExtraConfig selectExtraConfig(ArrayList<AdsExtraConfig> adsExtraConfigList);

    /**
     * <p>
     * 对应extra 是否已经在列表中
     * </>
     *
     * @param extraConfig {@link AdsExtraConfig}
     * @return true  exist, false not exist
     */
    boolean hasExtraConfig(AdsExtraConfig extraConfig);

    /**
     * <p>
     * 移除对应广告配置
     * </>
     *
     * @param extraConfig {@link AdsExtraConfig}
     */
    void removeExtraConfig(AdsExtraConfig extraConfig);
}
