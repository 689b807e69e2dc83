package com.dorlatra.internetbar.ui.activity;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
    @Bind(2131296906)
    EditText etExchangeCode;
    @Bind(2131296913)
    EditText etVerifyCode;
    @Bind(2131297940)
    TextView tv_verify;

    @Override
    public void initToolbar() {
        toolbar.setTitle("兑换礼包");
        toolbar.setNavigationIcon(2131231197);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(ExchangeGiftActivity activity) {
        submitExchange();
    }

    @OnClick({2131297879, 2131297940, 2131297771})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131297940:
                break;
            case 2131297879:
                presenter.openAddressPage();
                break;
            case 2131297771:
                submitExchange();
                break;
        }
    }

    /**
     * 提交兑换
     */
    private void submitExchange() {

        if (TextUtils.isEmpty(etExchangeCode.getText())) {
            ToastUtils.showLongToast("请输入兑换码！");
            return;
        }

        showProgress();
        presenter.redeemCode(etExchangeCode.getText().toString());
    }

    @Override
    public void onError() {
        hideProgress();
        ToastUtils.showLongToast(getString(2131690244));
    }

    @Override
    public void complete() {
        hideProgress();
    }

    @Override
    public int getLayoutId() {
        return 2131427364;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

}
