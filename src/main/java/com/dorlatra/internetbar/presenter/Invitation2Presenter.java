/*
 * Loads pages of coin detail for the stored user under the current filter and shows a dialog for
 * changing that filter. The filter lives in filterIndex and selectedFilter, which the dialog
 * listeners write and loadCoinDetail and Invitation2Observer read. Page 0 is served cache-first,
 * later pages straight from the network, both subscribed on IO with results on the main thread.
 */
package com.dorlatra.internetbar.presenter;

import android.app.AlertDialog;
import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.Invitation2Bean;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.Invitation2View;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Invitation2Presenter extends BasePresenter<Invitation2View> {

    private Context context;
    private ApiClient api;
    /**
     * Filter position sent with requests and used in cache keys and summaries; 0 is the first
     * dialog item.
     */
    int filterIndex = 0;
    /**
     * Item checked when showFilterDialog opens; FilterSelectListener keeps it equal to
     * filterIndex.
     */
    int selectedFilter = 0;

    @Inject
    public Invitation2Presenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.api = apiClient;
    }

    public void loadCoinDetail(int page, int pageSize) {
        // Token hashed from user name, filter and page joined left to right as a string: user u1,
        // filter 2, page 0 give md5WithSalt("u120").
        String token = AppHelper.md5WithSalt(UserInfo.getSPUserName() + filterIndex + page);
        // The key omits the page, which is why only page 0 reads and writes the cache.
        String cacheKey = StringUtils.format(UserInfo.getSPUserName(), filterIndex, "coindetail");
        // only the first page goes through the cache
        Observable<Invitation2Bean> network;
        if (page == 0) {
            network = api.getInvitation2Infos(UserInfo.getSPUserName(), page, pageSize, filterIndex, token).compose(CacheUtils.cacheTransformer(cacheKey));
        } else {
            network = api.getInvitation2Infos(UserInfo.getSPUserName(), page, pageSize, filterIndex, token);
        }

        // Later pages skip the cache; both paths subscribe on IO.
        Observable<Invitation2Bean> ob = page == 0 ? Observable.concat(CacheUtils.loadFromCache(cacheKey, Invitation2Bean.class), network).subscribeOn(Schedulers.io()) : network.subscribeOn(Schedulers.io());
        // The page number doubles as the observer's first-page flag.
        addSubscription(ob.observeOn(AndroidSchedulers.mainThread()).subscribe(new Invitation2Observer(this, page)));
    }

    public void showFilterDialog() {
        final String[] items = {"今日", "昨日", "全部"};
        // Calls view.getActivity(), so the view must be set; the three labels map to positions 0,
        // 1 and 2. A tap stores its position at once, confirm then asks the view to refresh, and
        // cancel keeps whatever was tapped.
        new AlertDialog.Builder(view.getActivity()).setTitle("请选择过滤条件")
                .setSingleChoiceItems(items, selectedFilter, new FilterSelectListener(this))
                .setPositiveButton("确认", new FilterConfirmListener(this))
                .setNegativeButton("取消", new FilterCancelListener(this))
                .create().show();
    }
}
