/*
 * Lets a user enter a gift exchange code and submit it through ExchangePresenter. initData
 * registers with EventBus and attaches the presenter, and onDestroy undoes both. A submission
 * starts from the exchange button or from an event posted on the bus. Its outcome returns through
 * onError or complete, and both hide the progress shown before the request.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ExchangePresenter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.ExchangeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeGiftActivity extends BaseActivity<ExchangePresenter> implements ExchangeView {
    @Bind(R.id.et_exchange_code)
    EditText etExchangeCode;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_verify)
    TextView tv_verify;

    @Override
    public void initToolbar() {
        toolbar.setTitle("兑换礼包");
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        ViewCompat.setElevation(toolbar, 0);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter.attachView(this);

    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on the main thread when an ExchangeGiftActivity object is posted to the default
     * EventBus while this instance is registered, and submits whatever code is currently typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(ExchangeGiftActivity activity) {
        submitExchange();
    }

    /**
     * Dispatches by view id: the address label opens the address page through the presenter, and
     * the exchange label submits the code.
     */
    @OnClick({R.id.tv_receive_address, R.id.tv_verify, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                break;
            case R.id.tv_receive_address:
                presenter.openAddressPage();
                break;
            case R.id.tv_exchange:
                submitExchange();
                break;
        }
    }

    /**
     * 提交兑换
     */
    private void submitExchange() {

        // An empty code only gets a long toast and an early return, so no progress indicator is
        // shown and no request is made.
        if (TextUtils.isEmpty(etExchangeCode.getText())) {
            ToastUtils.showLongToast("请输入兑换码！");
            return;
        }

        // Progress is shown before the request so that the presenter's later onError or complete
        // callback has an indicator to dismiss.
        showProgress();
        presenter.redeemCode(etExchangeCode.getText().toString());
    }

    @Override
    public void onError() {
        hideProgress();
        ToastUtils.showLongToast(getString(R.string.acct_request_failed));
    }

    @Override
    public void complete() {
        hideProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_gift;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it the bus would keep a reference to this
        // destroyed activity and could still reach submitExchange.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

}
