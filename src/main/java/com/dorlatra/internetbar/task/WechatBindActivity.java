/*
 * Binds a WeChat account to the current user. The auth button checks that WeChat is installed,
 * shows a progress dialog and asks ShareSDK for the WeChat user. The PlatformActionListener
 * callbacks send codes 2, 3 or 4 to a WeakHandler, and handleMessage dismisses the dialog; on 4 it
 * reads openId, nickname and avatar from the platform's stored data. The submit button requires an
 * openId and a non-blank real name. It then sends all values as query parameters with a salted MD5
 * fingerprint through NetworkUtils, and BindRequestCallback handles the reply. Intent extras can
 * prefill the same fields.
 */
package com.dorlatra.internetbar.task;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.R;
import com.mob.MobSDK;
import com.dorlatra.internetbar.ad.ActivityStack;
import com.dorlatra.internetbar.utils.GlideCircleTransform;
import com.dorlatra.internetbar.ad.FontedTextView;
import com.dorlatra.internetbar.ad.WProgressDialog;
import com.dorlatra.internetbar.ad.WeakHandler;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.NetworkUtils;
import com.dorlatra.internetbar.utils.ToastUtils;

import java.util.HashMap;

/**
 * 绑定微信：调用微信授权，显示授权者昵称，然后提交绑定信息。
 *
 */
public class WechatBindActivity extends BaseXINActivity implements PlatformActionListener, WeakHandler.MessageListener {
    @Bind(R.id.tv_title)
    FontedTextView title;
    @Bind(R.id.top_back)
    ImageView top_back;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_weichat_name)
    FontedTextView tvWeichatName;
    @Bind(R.id.img_user_head)
    CircularImage img_user_head;

    /**
     * Null if UserInfo.getInstance threw; then submitBinding does nothing and loadPlatformUser
     * skips its update.
     */
    private UserInfo userInfo;
    /**
     * Empty until an intent extra or authorization supplies it, and the submit button refuses to
     * bind while it is empty.
     */
    private String openId = "";
    private String nickName = "";
    private String headPath = "";
    private String realName = "";
    WProgressDialog progressDialog;
    /**
     * Index passed to userInfo.getUserIcon for the placeholder avatar.
     */
    int defaultIconIndex = 0;

    /**
     * Built with this activity as its WeakHandler.MessageListener; onError, onCancel and
     * onComplete send their codes here.
     */
    private Handler handler = new WeakHandler(this);





    private void submitBinding() {
        // Without a user there is no UserName to send, so no dialog is shown and no request is
        // made.
        if (userInfo == null) return;

        if (progressDialog == null) {
            progressDialog = WProgressDialog.create(this);
        }
        progressDialog.show();

        String userName = userInfo.getUserName();
        // Every value except the fingerprint is URL-encoded; the fingerprint is md5WithSalt over
        // userName + openId + headPath, concatenated unencoded in that order, so realName and
        // nickName are not covered by it.
        String params = "UserName=" + UrlEncoder.encode(userName) + "&OpenId=" + UrlEncoder.encode(openId) + "&RealName=" + UrlEncoder.encode(realName) + "&NickName=" + UrlEncoder.encode(nickName) +
                "&headPath=" + UrlEncoder.encode(headPath) + "&FingerPrint=" + AppHelper.md5WithSalt(userName + openId + headPath);
        String url = AppConfig.bindWechatPayUrl + "?" + params;
        // The reply is requested as a String and delivered to a BindRequestCallback built with
        // this activity.
        NetworkUtils.request(this, url, null, String.class, false, new BindRequestCallback(this));
    }


    private void initTitleBar() {
        applyTitleStyle();
        title.setText("微信");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Each extra is optional, and a missing one leaves that field at its empty-string default.
        if (intent.hasExtra("NickName")) {// 微信 的 昵称
            nickName = intent.getStringExtra("NickName");
            tvWeichatName.setText(nickName);
        }
        if (intent.hasExtra("RealName")) {// 真实姓名
            realName = intent.getStringExtra("RealName");
            etName.setText(realName);
        }
        if (intent.hasExtra("headPath")) {// 微信头像路径
            headPath = intent.getStringExtra("headPath");
            // Loads the avatar cropped to a circle, showing the user's default icon until it
            // arrives.
            Glide.with(this).load(headPath).placeholder(userInfo.getUserIcon(defaultIconIndex))
                    .bitmapTransform(new GlideCircleTransform(this)).into(img_user_head);
        }
        if (intent.hasExtra("OpenId")) {// 微信绑定 返回的 OpenId
            openId = intent.getStringExtra("OpenId");
        }
    }

    private void applyTitleStyle() {
        titleBar.setBackgroundResource(R.color.engage_title_bar);
        title.setTextColor(getResources().getColor(R.color.white));
        top_back.setImageResource(R.drawable.ic_nav_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MobSDK is initialised here, before the auth button can call ShareSDK.getPlatform.
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        setContentView(R.layout.activity_wechat_bind);
        // Binding has to follow setContentView so the views exist; initTitleBar and
        // readIntentExtras both use them.
        ButterKnife.bind(this);

        ActivityStack.initStatusBar(this);

        // A failed lookup leaves userInfo null and the icon index at 0.
        try {
            userInfo = UserInfo.getInstance();
        } catch (Exception e) {
            defaultIconIndex = 0;
        }

        initTitleBar();
        readIntentExtras();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so handleMessage does not run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.top_back, R.id.btn_wechat_auth, R.id.btn_bind_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                onBackPressed();
                break;
            case R.id.btn_wechat_auth:
                // WeChat's package name; if WeChat is missing, authorization stops with a toast
                // and no dialog.
                if (!AppHelper.isPackageInstalled(this, "com.tencent.mm")) {
                    ToastUtils.showLongToast("请先安装微信。");
                    return;
                }

                if (progressDialog == null) {
                    progressDialog = WProgressDialog.create(this);
                }
                progressDialog.show();

                // The result arrives through onComplete, onError or onCancel on this activity.
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(plat);
                break;
            case R.id.btn_bind_submit:
                // The check trims the name, but realName below keeps the text as typed,
                // surrounding spaces included.
                if (TextUtils.isEmpty(openId)) {// 尚未微信授权登录
                    ToastUtils.showLongToast("请先微信授权登录");
                    return;
                } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showLongToast("真实姓名不能为空");
                    return;
                }
                realName = etName.getText().toString();
                submitBinding();
                break;
        }
    }



    /**
     * 授权登录
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);

        // The callbacks check for ACTION_USER_INFOR before sending a message, so only this request
        // ends the dialog.
        plat.showUser(null);
    }


    private void dispatchPlatformResult(Message msg) {
        if (msg != null) {
            // The array comes from onComplete; only index 0, the platform name, is read here.
            Object[] os = (Object[]) msg.obj;
            String type = (String) os[0];
            loadPlatformUser(type);
        }
    }

    /**
     * 加载个人信息
     */
    private void loadPlatformUser(String type){

        // isDestroyed exists only from API 17; isFinishing also catches an activity that is
        // closing.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed()) return;
        }
        if (WechatBindActivity.this.isFinishing()) return;

        Platform plat = ShareSDK.getPlatform(type);
        if (plat != null && userInfo != null) {
            // Values come from the platform's stored account data, not from the result map in the
            // message.
            openId = plat.getDb().getUserId();

            headPath = plat.getDb().getUserIcon();
            nickName = plat.getDb().getUserName();

            tvWeichatName.setText(nickName);

            Glide.with(this).load(headPath).placeholder(userInfo.getUserIcon(defaultIconIndex))
                    .bitmapTransform(new GlideCircleTransform(this))
                    .into(img_user_head);

        }
    }

    @Override
    public void handleMessage(Message msg) {

        // Codes match those sent by onCancel (2), onError (3) and onComplete (4); any other code
        // is ignored.
        switch (msg.what) {
            case 2: {
                // 授权取消
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                ToastUtils.showLongResToast(R.string.engage_wechat_auth_cancel);
            }
            break;

            case 3: {
                // 授权出错
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showLongResToast(R.string.engage_wechat_auth_error);
            }
            break;

            case 4: {
                // 获取用户信息完成
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ToastUtils.showLongResToast(R.string.acct_auth_success);

                dispatchPlatformResult(msg);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The error task is posted for every action, but message 3, which dismisses the dialog, is
        // only sent for the user-info request.
        handler.post(new ShareErrorDialogTask(this, platform, action, throwable));

        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            // Carries the platform name so loadPlatformUser can look the platform up again on the
            // handler's thread.
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

}
