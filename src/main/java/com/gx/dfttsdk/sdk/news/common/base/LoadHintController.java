/*
 * Shows and hides a network-error or data-error hint page for an activity through one lazily
 * created LoadHintHelp, gated by flags from the LoadHintListenerManager singleton. The
 * Object-typed show methods cast their arguments and forward to showNetworkError and
 * showDataError. A reload tap on the hint calls the registered ReloadCallback with the expansion
 * type last stored by showDataError.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamAppCompatActivity;
import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;
import com.gx.dfttsdk.sdk.news.common.dispatch.LoadHintListenerManager;
import com.gx.dfttsdk.sdk.news.common.widget.LoadHintHelp;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;

public class LoadHintController extends BeamActivityPresenter {
    private LoadHintListenerManager settings;

    private LoadHintHelp loadHintHelper;

    /**
     * Set only by showDataError and read when reload is tapped, so a reload after a network error
     * passes the last data-error value, or null if no data error has been shown yet.
     */
    private RequestViewExpansionEnum expansionType;

    private ReloadCallback reloadCallback;

    public LoadHintController(BeamAppCompatActivity commonView) {
        super(commonView);
        settings = LoadHintListenerManager.getInstance();
    }

    private void showLoadHint(FragmentActivity activity, LoadHintPageType hintType) {
        // The helper is built once, so later calls keep the first activity and page type, and only
        // the error variant shown afterwards changes.
        if (null != loadHintHelper) {
            return;
        }

        loadHintHelper = new LoadHintHelp(activity);
        loadHintHelper.setPageType(hintType);
        loadHintHelper.setLoadHintStyle(getLoadHintStyle());

        loadHintHelper.setOnReloadListener(new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (null != reloadCallback) {
                    reloadCallback.reload(expansionType);
                }
            }
        });
    }

    public void hideLoadHint() {
        if (null == loadHintHelper) {
            return;
        }

        loadHintHelper.hide();
    }

    @Override
    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    public void showNetworkError(LoadHintPageType hintType) {
        // When the setting forbids this hint, the current hint is hidden instead; both hide
        // methods hide the same helper, so this also hides a data-error hint that is showing.
        if (!settings.canShowNetworkError()) {
            hideNetworkHint();
            return;
        }

        showLoadHint(getActivity(), hintType);
        if (!ObjectUtils.isEmpty(loadHintHelper)) {
            loadHintHelper.showNetworkErrorHint();
        }
    }

    public void showDataError(LoadHintPageType hintType, RequestViewExpansionEnum expansionType) {
        if (!settings.canShowDataError()) {
            hideDataHint();
            return;
        }

        showLoadHint(getActivity(), hintType);
        this.expansionType = expansionType;
        if (!ObjectUtils.isEmpty(loadHintHelper)) {
            loadHintHelper.showDataErrorHint();
        }
    }

    @Override
    public void showNetworkHint(Object hintType) {
        // Throws ClassCastException unless hintType is a LoadHintPageType.
        showNetworkError((LoadHintPageType) hintType);
    }

    @Override
    public void showDataHint(Object hintType, Object expansionType) {
        showDataError((LoadHintPageType) hintType, (RequestViewExpansionEnum) expansionType);
    }

    @Override
    public void hideNetworkHint() {
        hideLoadHint();
    }

    @Override
    public void hideDataHint() {
        hideLoadHint();
    }
}
