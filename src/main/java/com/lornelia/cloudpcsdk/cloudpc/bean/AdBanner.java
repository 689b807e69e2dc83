package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 首页广告横幅：与服务详情页广告一样，图片地址与点击跳转地址
 */
public class AdBanner extends ServiceInfoAd {
}
