/*
 * Answers loadRecommend at once, without any network call, by sending the view a fresh empty list;
 * serviceCode is ignored, so every service gets the same result.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.contract.CloudPcContract;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;

import java.util.ArrayList;

/**
 * 排队页：本 SDK 的接口里没有推荐服务的来源，推荐列表为空
 */
public class WaitPresenter extends BasePresenter<CloudPcContract.WaitView> {

    public void loadRecommend(String serviceCode) {
        mView.onProductsLoaded(new ArrayList<Products>());
    }
}
