package com.dorlatra.internetbar.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.utils.EventPool;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.utils.UrlFetcher;

public class FindPassWordActivity extends BaseActivity {

    @Bind(2131296891)
    EditText edit_email;
    @Bind(2131296377)
    Button btn;

    private UrlFetcher progressDialog;
    private String email;


    @Override
    public void initToolbar() {
        toolbar.setTitle(getString(2131689486));
        toolbar.setNavigationIcon(2131231197);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return 2131427365;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(2131296377)
    public void clickBtnLogin() {
        requestPasswordReset();
    }

    private void requestPasswordReset() {
        email = edit_email.getText().toString().trim();
        if (!StringUtils.isEmail(email)) {
            ToastUtils.showShortToast(getString(2131689480));
            return;
        }
        showProgress();
        if (progressDialog == null) {
            progressDialog = new UrlFetcher(context, context.getString(2131689484));
            progressDialog.setListener(new FindPassWordEventListener(this, new EventPool()));
        }
        String url = "http://pcgame.vendor.example/Tools/FindPassword.aspx?email=" + UrlEncoder.encode(email);
        progressDialog.fetchUrl(url);
    }


    final void handleResult(final String responseText) {
        if (responseText.equals("1")) {
            ToastUtils.showLongToast(String.format(context.getString(2131689485), email));
            finish();
        } else if (responseText.equals("2")) {
            ToastUtils.showLongToast(context.getString(2131689482));
        } else {
            ToastUtils.showLongToast(context.getString(2131689483));
        }
    }


}
