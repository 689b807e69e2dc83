/*
 * Collects a phone number and an SMS code. sendCode asks the injected ActionPresenter to send a
 * code for the current type and, on success, starts a 90-second countdown that keeps the send
 * button disabled. verifyCode then submits the phone, code and type. A successful verification for
 * any type other than 5 hands type, phone and code to SetPassWordActivity and closes this screen.
 * Each click handler refreshes accountName and identifyCode from the inputs before the check
 * methods read them.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ActionPresenter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.AccountView;

public class SmsVerifyActivity extends BaseActivity<ActionPresenter> implements AccountView {

    @Bind(R.id.edit_accountname)
    EditText edit_accountname;

    @Bind(R.id.btn_getIdentifyCode)
    Button btn_getIdentifyCode;

    @Bind(R.id.edit_identifyCode)
    EditText edit_identifyCode;

    @Bind(R.id.btn_next)
    Button btn_next;

    private String accountName;
    private String identifyCode;

    /**
     * Flow selector from the intent, 1 when absent. Type 4 shows the bind-phone title.
     */
    int type;
    /**
     * Replaced by a new timer on each successful send.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * Stays 0 until the first successful send, then becomes 1.
     */
    int sendState = 0;

    /**
     * Reads accountName, so callers must refresh it first. Empty and invalid numbers get different
     * toasts, and only a number that passes StringUtils.isValidPhone returns true.
     */
    private boolean checkPhoneNumber() {
        String message = null;
        if (TextUtils.isEmpty(accountName)) {
            message = getString(R.string.acct_phone_empty);
        } else {
            if (!StringUtils.isValidPhone(accountName)) {
                message = getString(R.string.acct_phone_invalid);
            } else {
                return true;
            }
        }

        ToastUtils.showLongToast(message);
        return false;
    }

    /**
     * Reads identifyCode. Any length result other than BETWEEN shows the code-length toast and
     * rejects the input.
     */
    private boolean checkIdentifyCode() {
        StringUtils.StringCode identifyCodeLengthCode = StringUtils.checkIdentifyCodeLength(identifyCode);
        if (identifyCodeLengthCode != StringUtils.StringCode.BETWEEN) {
            String showText = getString(R.string.acct_code_length);
            ToastUtils.showLongToast(showText);
            return false;
        }
        return true;
    }

    @Override
    public void onSendCodeResult(Common common) {
        hideLoading();
        // Only success code 1 locks the send button and starts the countdown; the server message
        // is shown either way.
        if (common.getSuccess() == 1) {
            btn_getIdentifyCode.setEnabled(false);
            // Runs for 90000 ms with a tick every 1000 ms, so the label counts down about once per
            // second until onFinish re-enables the button.
            countDownTimer = new CodeCountDownTimer(90 * 1000L, 1000L);
            countDownTimer.start();
            // Moves input to the code field, which is the next thing the user fills in.
            edit_identifyCode.requestFocus();

            sendState = 1;
        }
        if (!TextUtils.isEmpty(common.getMessage())) {
            ToastUtils.showLongToast(common.getMessage());
        }


    }

    @Override
    public void onSetPasswordResult(UserInfo info) {

    }

    @Override
    public void onBindPhoneResult(Common common) {

    }

    @Override
    public void onVerifyCodeResult(Common common) {
        // Hides loading and shows any server message first. On success, the values checked in
        // verifyCode are passed to SetPassWordActivity as the type, phone and code extras.
        hideLoading();
        if (!TextUtils.isEmpty(common.getMessage())) {
            ToastUtils.showLongToast(common.getMessage());
        }
        // For type 5 nothing happens after success.
        if (common.getSuccess() == 1) {
            if (type != 5) {
                Intent intent = new Intent();
                intent.setClass(this, SetPassWordActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("phone", accountName);
                intent.putExtra("code", identifyCode);
                startActivity(intent);
                // Finishing removes this screen, so going back from the password screen does not
                // return here.
                finish();
            }
        }

    }

    @Override
    public void onResetPasswordResult(UserInfo info) {

    }

    @Override
    public void onRequestFailed() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.acct_request_failed));
    }

    @Override
    public void initViews() {
        // Attaches the presenter injected by setupComponent; onDestroy detaches it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_verify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick({R.id.btn_getIdentifyCode})
    public void sendCode() {
        // The trimmed input is stored before validation so that checkPhoneNumber sees the current
        // text.
        accountName = edit_accountname.getText().toString().trim();
        if (checkPhoneNumber()) {
            showLoading();
            // Loading stays up until onSendCodeResult or onRequestFailed hides it.
            presenter.fetchActionByType(accountName, type);
        }
    }

    @OnClick({R.id.btn_next})
    public void verifyCode() {
        // Both fields are refreshed on each click, and the phone is checked before the code, so
        // when both are invalid only the phone toast appears.
        accountName = edit_accountname.getText().toString().trim();
        identifyCode = edit_identifyCode.getText().toString().trim();

        if (checkPhoneNumber()) {
            if (checkIdentifyCode()) {
                showLoading();
                presenter.submitActionWithType(accountName, identifyCode, type);
            }

        }
    }

    @OnClick({R.id.tv_link_laws})
    public void clickLinkLaws() {
        // Opens the laws URL after buildUrlWithUser has extended it; clickLinkPrivate does the
        // same with the privacy URL.
        AppHelper.openUrl(mContext, AppHelper.buildUrlWithUser(AppConfig.lawsUrl), true);
    }

    @OnClick({R.id.tv_link_privacy})
    public void clickLinkPrivate() {
        AppHelper.openUrl(mContext, AppHelper.buildUrlWithUser(AppConfig.privacyUrl), true);
    }


    /**
     * Countdown shown on the send-code button; as an inner class it updates the activity's button
     * directly.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // The null check skips the update once unbind has cleared the button field.
            if (btn_getIdentifyCode != null) {
                btn_getIdentifyCode.setText(getString(R.string.acct_get_code_again));
                btn_getIdentifyCode.setEnabled(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (btn_getIdentifyCode != null) {
                // Shows whole seconds by integer division: 45300 ms left shows 45 followed by the
                // resend text.
                btn_getIdentifyCode.setText(millisUntilFinished / 1000 + getString(R.string.acct_seconds_resend));
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume: type 4 gets the bind-phone title, all other types the SMS title.
        if (type == 4) {
            toolbar.setTitle(getResources().getString(R.string.acct_bind_phone_title));
        } else {
            toolbar.setTitle(getResources().getString(R.string.acct_sms_title));
        }
    }
}
