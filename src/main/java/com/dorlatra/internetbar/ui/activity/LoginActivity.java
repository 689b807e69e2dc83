/*
 * Login screen that plays a background video from the app's raw resources and offers account,
 * social and registration entry points. Account login runs through attemptLogin, which validates
 * input locally and then hands the credentials to the injected AccountPresenter. Social login asks
 * a ShareSDK platform for the user's profile, and handleShareLogin turns that stored profile into
 * a third-party login request. The presenter reports back through onLoginFailed, onUserInfoLoaded
 * and complete, which hide the loading indicator shown before each request. The presenter is
 * attached in initViews and detached in onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.ActivityComponent;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.AccountPresenter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.LoginView;
import com.dorlatra.internetbar.view.widget.MyVideoView;
import com.dorlatra.internetbar.view.widget.SmoothCheckBox;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity<AccountPresenter> implements LoginView {

    @Bind(R.id.edit_account)
    EditText edit_accountname;
    @Bind(R.id.cb_eye)
    CheckBox cb_eye;
    @Bind(R.id.edit_password)
    EditText edit_password;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_forgpwd)
    TextView tv_forgpwd;

    @Bind(R.id.img_wechat)
    LinearLayout imgWechat;
    @Bind(R.id.img_qq)
    LinearLayout imgQQ;
    @Bind(R.id.img_weibo)
    LinearLayout imgWeibo;
    @Bind(R.id.videoView)
    MyVideoView videoView;

    @Bind(R.id.divLogin)
    LinearLayout divLogin;

    @Bind(R.id.checkLaw)
    SmoothCheckBox checkLaw;

    /**
     * Full android.resource URI of the background video, built in initViews from the package name
     * and the raw resource id.
     */
    String videoUri;

    /**
     * Trimmed account text from the last login attempt; it stays on the activity after
     * attemptLogin returns.
     */
    String accountName;

    Handler handler = new LoginHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Builds a UiComponent on top of the app component and injects this activity, filling its
     * injected fields such as presenter.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        ActivityComponent uiComponent = builder.build();
        uiComponent.inject(this);
    }

    @Override
    public void initViews() {
        // Attached before anything else so that presenter callbacks have a view to report to;
        // detachView in onDestroy ends the pairing.
        presenter.attachView(this);

        // Starting the eye box unchecked matches the masked branch of onCheckedChanged, so the
        // password is hidden by default.
        cb_eye.setChecked(false);
        videoUri = "android.resource://" + getPackageName() + "/" + R.raw.yuanshen_video_240;
        videoView.setVideoURI(Uri.parse(videoUri));
        videoView.setOnPreparedListener(new LoginMutePreparedListener(this));
        videoView.setOnErrorListener(new LoginVideoErrorListener(this));
        videoView.setOnCompletionListener(new LoginVideoCompletionListener(this));
        videoView.start();

        // When the package check fails the divLogin row is set INVISIBLE, which hides it but,
        // unlike GONE, keeps its space in the layout.
        if (!AppHelper.isPackageNameValid()){
            divLogin.setVisibility(View.INVISIBLE);
        }

        // The terms box starts checked, so isLawChecked passes until the user unticks it.
        checkLaw.setChecked(true);

    }

    @Override
    public void initSdks() {
        MobSDK.init(LoginActivity.this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    @OnCheckedChanged(R.id.cb_eye)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Checked shows the password as plain text; unchecked ORs in the password variation so the
        // characters are masked.
        edit_password.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT:
                InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onReady() {

    }

    /**
     * Returns the terms box state and also shows a long toast when it is unticked. Callers simply
     * return on false, so nothing else happens. Login, social login and register use this check;
     * forgot-password does not.
     */
    private boolean isLawChecked(){
        boolean result = checkLaw.isChecked();
        if (!result)
            ToastUtils.showLongToast("请先勾选并阅读、同意用户服务条款和隐私权声明后继续");
        return result;
    }

    @OnClick(R.id.btn_login)
    public void clickBtnLogin(){
        attemptLogin();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: terms, empty account, empty
     * password, invalid account characters, then invalid password characters. Both inputs are
     * trimmed first, so an account of only spaces counts as empty and gets the account toast.
     */
    private void attemptLogin(){
        if (!isLawChecked())
            return;

        accountName = edit_accountname.getText().toString().trim();
        String password = edit_password.getText().toString().trim();

        // 验证账号非空
        if (accountName.equals("")) {
            ToastUtils.showShortToast(getString(R.string.please_setting_phone));
            return;
        }

        // 验证密码非空
        if (password.equals("")) {
            ToastUtils.showShortToast(getString(R.string.please_input_pwd));
            return;
        }

        if (StringUtils.isInvalid(accountName)){
            ToastUtils.showShortToast(getString(R.string.invalid_chars_accountname));
            return;
        }

        if (StringUtils.isInvalid(password)){
            ToastUtils.showShortToast(getString(R.string.invalid_chars_password));
            return;
        }

        // The loading indicator is shown just before the request. onLoginFailed, complete, or an
        // onUserInfoLoaded result that is not a success hides it again.
        showLoading();
        presenter.submitCredentials(accountName, password);
    }

    @Override
    public void onLoginFailed() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.sign_in_error));
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Any server message is toasted whether the login succeeded or not.
        if (!TextUtils.isEmpty(userInfo.getMessage())){
            ToastUtils.showLongToast(userInfo.getMessage());
        }

        // Only success == 1 counts as a login: the info is saved and navigation starts with the
        // loading indicator still showing. Any other value, for example 0, just hides the loading.
        if (userInfo.getSuccess() == 1){
            UserInfo.saveUserInfo(userInfo);
            navigateAfterLogin(userInfo);
        }else {
            hideLoading();
        }
    }

    @Override
    public void complete() {
        hideLoading();
    }

    /**
     * Leaves the login screen without signing in by finishing this activity.
     */
    @OnClick(R.id.tv_look)
    public void clickLook() {
        finish();
    }

    @OnClick(R.id.img_wechat)
    public void clickImgWechat(){
        loginWithPlatform(Wechat.NAME);
    }

    @OnClick(R.id.img_qq)
    public void clickImgQQ() {
        loginWithPlatform(QQ.NAME);
    }

    @OnClick(R.id.img_weibo)
    public void clickImgWeibo() {
        loginWithPlatform(SinaWeibo.NAME);
    }

    @OnClick(R.id.vpwd)
    public void clickLinkLaws(){
        // Both links open an address built by AppHelper.buildUrlWithUser from the configured URL,
        // passing the same true flag to openUrl.
        AppHelper.openUrl(context, AppHelper.buildUrlWithUser(AppConfig.lawsUrl), true);
    }

    @OnClick(R.id.vreg)
    public void clickLinkPrivate(){
        AppHelper.openUrl(context, AppHelper.buildUrlWithUser(AppConfig.privacyUrl), true);
    }

    /**
     * Requires the terms box, then shows loading and asks the named ShareSDK platform for its user
     * profile. Results and errors arrive through LoginShareActionListener, which holds this
     * activity.
     */
    private void loginWithPlatform(String snsType){
        if (!isLawChecked())
            return;

        showLoading();

        Platform platform = ShareSDK.getPlatform(snsType);
        platform.setPlatformActionListener(new LoginShareActionListener(this));
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.showUser(null);
    }

    @OnClick(R.id.btn_reg)
    public void clickRegister() {
        if (!isLawChecked())
            return;

        // Registration opens SMS verification with mode 1 and closes the login screen;
        // forgot-password below uses mode 3 and skips the terms check.
        AppHelper.startSmsVerify(context, 1);
        finish();
    }

    @OnClick(R.id.tv_forgpwd)
    public void clickfindpwd() {
        AppHelper.startSmsVerify(context, 3);
        finish();
    }

    /**
     * Starts cloud computer initialisation through AppHelper; LoginResultCallback gets this
     * activity and the logged-in user for the next step.
     */
    public void navigateAfterLogin(UserInfo userInfo) {
        AppHelper.initCloudComputer(this, new LoginResultCallback(this, userInfo));
    }

    /**
     * Expects message.obj to be an Object[] whose first element is the platform name; any other
     * shape throws ClassCastException. The name picks the login type: Wechat 2, QQ 3, SinaWeibo 4,
     * and any other name keeps the default of 2.
     */
    void handleShareLogin(Message message) {
        Object[] objs = (Object[]) message.obj;
        String snsPlatform = (String) objs[0];
        Platform platform = ShareSDK.getPlatform(snsPlatform);
        int loginType = 2;

        if (snsPlatform.equals(Wechat.NAME)) {
            loginType = 2;
        } else if (snsPlatform.equals(QQ.NAME)) {
            loginType = 3;
        } else if (snsPlatform.equals(SinaWeibo.NAME)) {
            loginType = 4;
        }

        // Fills the shared UserInfo instance from the platform's local profile store, and submits
        // only when the platform and that store both exist; otherwise nothing is sent.
        UserInfo userInfo = UserInfo.getInstance();
        if (platform != null && platform.getDb() != null) {
            // Only the exact gender "m" maps to the man string; any other value, including an
            // empty one, becomes the woman string.
            userInfo.setSex("m".equals(platform.getDb().getUserGender()) ? context.getString(R.string.man) : context.getString(R.string.woman));
            userInfo.setHeadIMG(platform.getDb().getUserIcon());
            userInfo.setNickName(platform.getDb().getUserName());
            // The user name joins the platform user id and the platform name. For example, id 1001
            // on QQ gives 1001_ followed by QQ.NAME, so the same id on two platforms stays
            // distinct.
            userInfo.setUserName(platform.getDb().getUserId() + "_" + snsPlatform);

            presenter.submitThirdPartyLogin(userInfo, loginType);
        }
    }

    /**
     * Null-checked because onDestroy sets videoView to null.
     */
    final void playVideo() {
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses on every onPause; onResume starts it again through playVideo.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playVideo();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, then stops playback and drops the view reference so later
        // playVideo calls do nothing.
        super.onDestroy();
        presenter.detachView();

        if (videoView != null){
            videoView.stopPlayback();
            videoView = null;
        }
    }
}
