/*
 * Defines the two views that cloud-PC presenters drive. ServiceInfoView supplies the service name
 * and code its presenter needs and receives the loaded details or an error page. WaitView receives
 * a product list, which WaitPresenter always sends empty.
 */
package com.lornelia.cloudpcsdk.cloudpc.contract;

import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.MvpView;

import java.util.List;

/**
 * 云电脑服务页面与其 presenter 之间的接口
 */
public class CloudPcContract {

    public interface ServiceInfoView extends MvpView {

        void setServiceInfo(ServiceInfo serviceInfo);

        ServiceInfoAd getServiceInfoAd();

        void showErrPageView();

        String getServiceName();

        String getServiceCode();
    }

    public interface WaitView extends MvpView {

        void onProductsLoaded(List<Products> datas);
    }
}
