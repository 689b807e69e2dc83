/*
 * Loads paged coin records for the stored user and builds a filter dialog. loadCoinDetails signs
 * each request with a salted MD5 and hands results to CoinDetailObserver on the main thread.
 * showFilterDialog needs a load to have stored coinDetail first. Its choice listener sets
 * filterFlag, and its confirm listener asks the view to reload.
 */
package com.dorlatra.internetbar.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.CoinDetail;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.CoinDetailView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinDetailPresenter extends BasePresenter<CoinDetailView> {
    private Context context;
    private ApiClient api;
    /**
     * An empty value means no filter. The flag takes part in both the signature and the cache key.
     */
    String filterFlag = "";
    CoinDetail coinDetail;

    @Inject
    public CoinDetailPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void loadCoinDetails(final int page, int pageSize) {
        String userName = UserInfo.getSPUserName();
        // The order is user name, flag, page: user "abc" with no flag and page 2 signs "abc2".
        String signStr = userName + filterFlag + page;
        String fp = AppHelper.md5WithSalt(signStr);
        Observable<CoinDetail> observable;
        final String cacheKey = StringUtils.joinKey(userName, filterFlag, "coindetail");
        // Only the unfiltered first page uses the cache, through the transformer and the read
        // below, both under one key.
        if (page == 0 && TextUtils.isEmpty(filterFlag)) {
            observable = api.getCoinDetail(userName, page, pageSize, filterFlag, fp)
                    .compose(CacheUtils.getTransformer(cacheKey));
        } else {
            observable = api.getCoinDetail(userName, page, pageSize, filterFlag, fp);
        }
        // Observable.concat subscribes to the network only after the cache source completes, so
        // any cached records reach the observer before fresh ones.
        observable = page == 0 && TextUtils.isEmpty(filterFlag) ?
                Observable.concat(CacheUtils.getCache(cacheKey, CoinDetail.class), observable).subscribeOn(Schedulers.io()) :
                observable.subscribeOn(Schedulers.io());
        addSubscription(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinDetailObserver(this, page)));
    }

    public void showFilterDialog() {
        // Returns silently until a loaded result holds at least one query type.
        if (coinDetail == null || coinDetail.getQueryTypeList() == null || coinDetail.getQueryTypeList().size() <= 0) {
            return;
        }
        // Stays 0 when no filter is set or when no item's flag matches.
        int checkedItem = 0;
        CharSequence[] itemArray = new CharSequence[coinDetail.getQueryTypeList().size()];
        for (int i = 0; i < coinDetail.getQueryTypeList().size(); i++) {
            CoinDetail.QueryTypeListBean item = coinDetail.getQueryTypeList().get(i);
            itemArray[i] = item.getTitle();
            if (!TextUtils.isEmpty(filterFlag) && filterFlag.equals(item.getFlag())) {
                checkedItem = i;
            }
        }
        // The view must be a Context, or this cast throws.
        AlertDialog.Builder dialog = new AlertDialog.Builder((Context) view);
        dialog.setTitle("请选择过滤条件");
        dialog.setSingleChoiceItems(itemArray, checkedItem, new CoinFilterChoiceListener(this));
        dialog.setPositiveButton("确认", new CoinFilterConfirmListener(this));
        dialog.setNegativeButton("取消", new CoinFilterCancelListener(this));
        dialog.create().show();
    }
}
