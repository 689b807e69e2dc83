/*
 * Groups three view interfaces, each extending MvpView, that a screen implements: ServerView for
 * delay testing, ProductView for product lists and MessageView for messages. ServerView also
 * supplies data back through getServerList and takes per-server delay updates as id and delay
 * strings.
 */
package com.lornelia.cloudpcsdk.cloudpc.server;

import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.MvpView;

import java.util.List;

public class ServerContract {

    public interface ServerView extends MvpView{

        void showDelayResult(TestDelayServerData testDelayServerData);

        List<TestServerInfo> getServerList();

        void updateServerState(String id, String delay);

        void hideProgress();

        void showToast2(String message);
    }

    public interface ProductView extends MvpView {
        void showProducts(List<Products> productsList);

    }

    public interface MessageView extends MvpView {
        void showMessage(String showMessage);

    }
}
