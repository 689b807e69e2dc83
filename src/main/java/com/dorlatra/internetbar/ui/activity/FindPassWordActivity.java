/*
 * Runs password reset by email. requestPasswordReset validates the typed address, then fetches a
 * reset URL through a lazily built UrlFetcher. handleResult turns the server's plain-text reply
 * into a toast. The fetcher and the last submitted email are kept in fields, so repeated taps
 * reuse one fetcher and the success message can quote the address.
 */
package com.dorlatra.internetbar.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.utils.EventPool;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.utils.UrlFetcher;

public class FindPassWordActivity extends BaseActivity {

    @Bind(R.id.edit_email)
    EditText edit_email;
    @Bind(R.id.btn_find_password)
    Button btn;

    /**
     * Created on the first valid submit and reused afterwards, so its listener is set only once.
     */
    private UrlFetcher progressDialog;
    /**
     * Saved after trimming so that handleResult can put it into the success message.
     */
    private String email;


    @Override
    public void initToolbar() {
        toolbar.setTitle(getString(R.string.acct_find_title));
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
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
        return R.layout.activity_find_password;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_find_password)
    public void clickBtnLogin() {
        requestPasswordReset();
    }

    private void requestPasswordReset() {
        email = edit_email.getText().toString().trim();
        // An invalid address gets a short toast and returns before showProgress, so no progress is
        // shown and nothing is fetched.
        if (!StringUtils.isEmail(email)) {
            ToastUtils.showShortToast(getString(R.string.acct_email_invalid));
            return;
        }
        showProgress();
        if (progressDialog == null) {
            progressDialog = new UrlFetcher(context, context.getString(R.string.acct_find_sending));
            progressDialog.setListener(new FindPassWordEventListener(this, new EventPool()));
        }
        // The address goes through UrlEncoder.encode before it is appended to the query.
        String url = "http://pcgame.vendor.example/Tools/FindPassword.aspx?email=" + UrlEncoder.encode(email);
        progressDialog.fetchUrl(url);
    }


    /**
     * Maps the reply text. "1" means the mail was sent: the toast quotes the email and the screen
     * closes. "2" shows the unknown-email message. Any other reply, including an empty one, shows
     * the generic failure toast.
     */
    final void handleResult(final String responseText) {
        if (responseText.equals("1")) {
            ToastUtils.showLongToast(String.format(context.getString(R.string.acct_find_sent), email));
            finish();
        } else if (responseText.equals("2")) {
            ToastUtils.showLongToast(context.getString(R.string.acct_email_unknown));
        } else {
            ToastUtils.showLongToast(context.getString(R.string.acct_find_failed));
        }
    }


}
