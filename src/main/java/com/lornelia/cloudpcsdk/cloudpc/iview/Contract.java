/*
 * Defines what HomePresenter can call on the home screen. Implementations must accept null in
 * setUserDetailInfo and setUsedTimeLen, which the presenter passes for guests and for failed or
 * unsuccessful replies. finishRefresh may arrive before those network results do.
 */
package com.lornelia.cloudpcsdk.cloudpc.iview;

import com.lornelia.cloudpcsdk.cloudpc.bean.AdBanner;
import com.lornelia.cloudpcsdk.cloudpc.bean.AdText;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.KindsData;
import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.MvpView;

import java.util.List;

/**
 * 云电脑首页视图接口
 */
public class Contract {

    public interface IHomeActivityView extends MvpView {

        void finishRefresh();

        void setAdBannerData(List<AdBanner> banners);

        void setAdTextData(List<AdText> texts);

        void setOfenUsedProducts(List<Products> products);

        void setRecommendServiceData(List<String> dataTypes, List<List<Products>> servicesList);

        void setServiceKindsData(KindsData data);

        void setUsedTimeLen(UsedTimeLen.TimeInfo info);

        void setUserDetailInfo(CheckUserData data);

        void showErrPageView();
    }
}
