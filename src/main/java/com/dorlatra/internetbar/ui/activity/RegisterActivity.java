/*
 * Registration screen. doRegister trims the form fields and checks them in a fixed order, stopping
 * with a toast at the first failure. It then posts the account name, the password passed through
 * DesEncryptor, the nickname, the email and a salted MD5 fingerprint to AppConfig.registerUrl
 * without blocking. The reply is handled by RegisterResponseCallback. showErrorToast handles
 * EventBusInfoRegister events on the main thread: it hides loading, shows the message and finishes
 * on code 2. Bus registration in initData is matched by unregistration in onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.EventBusInfoRegister;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.DesEncryptor;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.edit_accountname)
    EditText edit_accountname;
    @Bind(R.id.cb_eye)
    CheckBox cb_eye;
    @Bind(R.id.edit_password)
    EditText edit_password;
    @Bind(R.id.edit_nickname)
    EditText edit_nickname;
    @Bind(R.id.edit_email)
    EditText edit_email;
    @Bind(R.id.btn_reg)
    Button btn_reg;
    @Bind(R.id.tv_gologin)
    TextView tv_gologin;

    @Override
    public void initView() {
        // The eye starts unchecked. The listener fires only if this actually changes the state, so
        // otherwise the password field keeps its layout input type.
        cb_eye.setChecked(false);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(RegisterActivity.this, "Registration_interface");// 注册页面
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(getString(R.string.title_register));
        toolbar.setNavigationIcon(R.mipmap.ico_return);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.btn_reg)
    public void clickBtnLogin() {
        doRegister();
    }

    @OnClick(R.id.tv_gologin)
    public void clickLogin() {
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // Starting the login screen with NEW_TASK and then calling finish replaces this screen
        // instead of stacking on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnCheckedChanged(R.id.cb_eye)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked shows plain text; unchecked adds the password variation, so the characters
            // are masked again.
            edit_password.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            edit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    private void doRegister() {
        String accountname = edit_accountname.getText().toString().trim();
        String password = edit_password.getText().toString().trim();
        String nickname = edit_nickname.getText().toString().trim();
        String email = edit_email.getText().toString().trim().replace(" ", "");

        // Checks run in this order: empty account, empty password, account format, illegal
        // password characters, empty nickname, illegal nickname characters, email format. Only the
        // first failure's toast is shown.
        if (accountname.equals("")) {
            ToastUtils.showShortToast(getString(R.string.tip_accountname));
            return;
        }
        if (password.equals("")) {
            ToastUtils.showShortToast(getString(R.string.tip_password));
            return;
        }
        if (!StringUtils.isValidAccountName(accountname)) {
            ToastUtils.showShortToast(getString(R.string.tip_accountname_match));
            return;
        }

        if (StringUtils.containsIllegalChars(password)) {
            ToastUtils.showShortToast(getString(R.string.tip_password_pattern));
            return;
        }
        if (nickname.equals("")) {
            ToastUtils.showShortToast(getString(R.string.tip_nickname_empty));
            return;
        }
        if (StringUtils.containsIllegalChars(nickname)) {
            ToastUtils.showShortToast(getString(R.string.tip_nickname_pattern));
            return;
        }

        if (!StringUtils.isValidEmail(email)) {
            ToastUtils.showShortToast(getString(R.string.tip_email));
            return;
        }

        // Loading is shown before the request and is dismissed in showErrorToast when the result
        // event arrives.
        showLoading();
        OkHttpClient client = new OkHttpClient();
        // The fingerprint is made from the plain trimmed password placed between the account name
        // and the email, while the Password field carries only the encrypted form.
        RequestBody body = new FormBody.Builder()
                .add("UserName", accountname)
                .add("Password", DesEncryptor.encrypt(password))
                .add("NickName", nickname)
                .add("Email", email)
                .add("FingerPrint", AppHelper.md5WithSalt(accountname + password + email))
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(AppConfig.registerUrl)
                .build();

        // enqueue returns immediately, and OkHttp runs the callback off the main thread, so that
        // callback must not touch views directly.
        Call call = client.newCall(request);
        call.enqueue(new RegisterResponseCallback(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showErrorToast(EventBusInfoRegister eventBusInfo) {
        dismissLoading();
        String registerStr = eventBusInfo.getTipStr();
        ToastUtils.showShortToast(registerStr);
        int code = eventBusInfo.getCode();
        // Code 2 closes the screen after the toast; any other code leaves the form open for
        // another try.
        if (code == 2) {
            finish();
        }
    }


}
