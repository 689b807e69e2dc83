/*
 * Final step of the account flows that set, reset or bind a password. It validates two matching
 * password entries and sends them through the injected ActionPresenter, using a request chosen by
 * the intent's type, then reacts to the result callbacks. Any successful result saves the user
 * info, posts an event on the EventBus and then goes through logoutCloudPc. That method either
 * logs out of the cloud PC SDK first or goes straight to goToLogin. The type also picks the
 * toolbar title on each resume.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ActionPresenter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.AccountView;

import org.greenrobot.eventbus.EventBus;

public class SetPassWordActivity extends BaseActivity<ActionPresenter> implements AccountView {

    @Bind(R.id.edit_password)
    EditText edit_password;
    @Bind(R.id.edit_repassword)
    EditText edit_repassword;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Set only by checkPasswordInput, from the trimmed first entry.
     */
    private String password;
    /**
     * Phone number from the intent's phone extra. It is sent with every request and written to the
     * user after a successful bind.
     */
    private String phone;
    /**
     * Flow selector from the intent's type extra, 1 when absent. Type 4 submits a detailed action
     * with the stored user name, 1 fetches by account, and any other value fetches by param. Types
     * 2 and 3 also switch the title to the reset wording.
     */
    int type;

    /**
     * Returns true only if both trimmed entries are non-empty, equal, within the 6 to 12 length
     * check and not judged simple. Each failure shows its own toast and returns false, so only the
     * first failing rule is reported. For example, abc123 and abc124 fail on mismatch, and the
     * second field is cleared so the user retypes it.
     */
    private boolean checkPasswordInput() {
        String password1 = edit_password.getText().toString().trim();
        String password2 = edit_repassword.getText().toString().trim();
        if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
            ToastUtils.showLongToast(getString(R.string.acct_password_empty));
            return false;
        } else {
            if (!password1.equals(password2)) {
                ToastUtils.showLongToast(getString(R.string.acct_password_mismatch));
                edit_repassword.setText("");
                return false;
            } else {
                // Stored before the length and simplicity checks, so this field can hold a
                // rejected value. submit reads it only after a true result.
                this.password = password1;
                StringUtils.StringCode passwordLengthCode = StringUtils.checkLength(password1, 6, 12);
                if (passwordLengthCode != StringUtils.StringCode.BETWEEN) {
                    String showText = getString(R.string.acct_password_length);

                    ToastUtils.showLongToast(showText);
                    return false;
                }
                // Reached only after the length check returned BETWEEN; the simple-password toast
                // also requires a length from 6 to 12.
                if (StringUtils.isSimplePassword(password)) {
                    if (password.length() >= 6 && password.length() <= 12) {
                        ToastUtils.showLongToast(getString(R.string.acct_password_simple));
                        return false;
                    }
                }
                return true;
            }

        }
    }

    @Override
    public void onRequestFailed() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.acct_request_failed));
    }

    @Override
    public void initViews() {
        // Attaches this activity to the presenter filled in by setupComponent's injection, so
        // callbacks such as onSetPasswordResult reach it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {

        // Defaults to 1 when the extra is absent, which makes submit use fetchUserByAccount. phone
        // is null if its extra is absent.
        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(getString(R.string.acct_sms_title));
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the UI component over the app component and injects this activity, which supplies
        // the presenter field.
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void onVerifyCodeResult(Common info) {

    }

    /**
     * Loading is hidden and any server message is shown whatever the outcome. Only success code 1
     * saves the user, posts it and continues to logoutCloudPc.
     */
    @Override
    public void onSetPasswordResult(UserInfo info) {
        hideLoading();
        if (!TextUtils.isEmpty(info.getMessage())) {
            ToastUtils.showLongToast(info.getMessage());
        }
        if (info.getSuccess() == 1) {
            UserInfo.saveUserInfo(info);
            EventBus.getDefault().post(info);
            logoutCloudPc();
        }

    }

    /**
     * The hasInitCloudComputer preference is cleared before loginOut is called, so a later call
     * takes the goToLogin branch even before the logout callback runs. When the flag is unset, the
     * logout is skipped and goToLogin runs directly.
     */
    public void logoutCloudPc() {
        if (SpUtils.getInstance().getBoolean("hasInitCloudComputer", false)) {
            SpUtils.getInstance().putBoolean("hasInitCloudComputer", false);
            DLPcProviderApi.getInstance().loginOut(SetPassWordActivity.this, new SetPassWordResultCallback(this));
        } else {
            goToLogin();
        }
    }

    // 跳转云电脑
    public void goToLogin() {
        AppHelper.initCloudComputer(this, new SetPassWordCallback(this));
    }

    @Override
    public void onSendCodeResult(Common common) {

    }

    /**
     * Same flow as onSetPasswordResult, applied to a reset reply.
     */
    @Override
    public void onResetPasswordResult(UserInfo info) {
        hideLoading();
        if (!TextUtils.isEmpty(info.getMessage())) {
            ToastUtils.showLongToast(info.getMessage());
        }
        if (info.getSuccess() == 1) {
            UserInfo.saveUserInfo(info);
            EventBus.getDefault().post(info);
            logoutCloudPc();
        }

    }

    @Override
    public void complete() {

    }

    @Override
    public void onBindPhoneResult(Common common) {
        hideLoading();
        if (!TextUtils.isEmpty(common.getMessage())) {
            ToastUtils.showLongToast(common.getMessage());
        }
        // On success, the phone from the intent is written into the shared UserInfo instance and
        // saved before the event is posted and the cloud PC logout runs.
        if (common.getSuccess() == 1) {
            UserInfo info = UserInfo.getInstance();
            info.setPhone(phone);
            UserInfo.saveUserInfo(info);
            EventBus.getDefault().post(new AccountListActivity());

            logoutCloudPc();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initViews.
        presenter.detachView();
    }

    @OnClick({R.id.btn_submit})
    public void submit() {
        // Nothing is sent unless checkPasswordInput passed, which guarantees password is set.
        // Loading stays visible until a result callback or onRequestFailed hides it.
        if (checkPasswordInput()) {
            showLoading();
            if (type == 4) {
                UserInfo info = UserInfo.getInstance();
                String username = info.getUserName();
                // Type 4 sends the saved user name together with phone and password, with a fixed
                // final argument of 1.
                presenter.submitDetailedAction(username, phone, password, 1);
            } else if (type == 1) {
                presenter.fetchUserByAccount(phone, password);
            } else {
                presenter.fetchByParam(phone, password);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and replaces the title set in initToolbar: types 2 and 3 get the
        // reset title, all others the set title.
        if (type == 2 || type == 3) {
            toolbar.setTitle(getResources().getString(R.string.acct_reset_title));
        } else {
            toolbar.setTitle(getResources().getString(R.string.acct_set_title));
        }
    }

}
