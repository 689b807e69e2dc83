/*
 * Shows the user's linked logins from LoginPresenter in an AccountAdapter list and handles taps on
 * it. Binding a third-party account goes through ShareSDK's showUser, whose result reaches
 * ShareLoginHandler through ShareActionListener; bindPending tells that handler whether to bind or
 * unbind. The presenter answers through the AccountView2 callbacks, and any success reloads the
 * list. A phone binding comes back through EventBus, so the activity registers in initViews and
 * unregisters in onDestroy, which also clears the handler.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;


import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.LoginDate;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.LoginPresenter;
import com.dorlatra.internetbar.ui.adapter.AccountAdapter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.AccountView2;
import com.mob.MobSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号关联：手机、微信、QQ、微博。未绑定的点一下去绑定（手机走短信验证，其它走第三方授权），
 * 已绑定的点一下确认后解绑（第三方先授权一次）。
 */
public class AccountListActivity extends BaseActivity<LoginPresenter> implements AccountView2,
        AccountAdapter.OnAccountClickListener {

    RecyclerView recyclerView;

    /** true: the next third-party authorisation binds; false: it unbinds (see ShareLoginHandler) */
    boolean bindPending = true;
    /**
     * Cleared in onDestroy, so queued messages never reach a destroyed screen.
     */
    Handler handler = new ShareLoginHandler(this);
    private AccountAdapter accountAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(getString(R.string.acct_list_title));
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    public void initData() {
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_account);
        // The view is attached before loadAccounts, whose answer comes back to this view.
        presenter.attachView(this);
        // Registration is what lets onPhoneBound receive events.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new AccountAdapter(this);
        accountAdapter.setOnAccountClickListener(this);
        recyclerView.setAdapter(accountAdapter);
        loadAccounts();
    }

    void loadAccounts() {
        // The spinner stays until showLoginDate or complete hides it.
        showLoading();
        presenter.loadLoginState();
    }

    @Override
    public void onAccountClick(String code, LoginDate.LoginListBean bound) {
        // A non-null bound entry means the row is already linked. The confirm dialog's positive
        // button passes that entry to LoginTypeDialogListener.
        if (bound != null) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.acct_unbind_confirm))
                    .setPositiveButton(getString(R.string.acct_unbind), new LoginTypeDialogListener(this, bound))
                    .setNegativeButton(getString(R.string.cancel), new CancelDialogListener(this))
                    .show();
        } else if ("Phone".equals(code)) {
            // Type 4: SMS verification binds the phone, SetPassWordActivity then posts this class.
            AppHelper.startSmsVerify(this, 4);
        } else {
            // Set back to true so the authorisation below is handled as a bind, even if an unbind
            // was the last thing started.
            bindPending = true;
            // Any code other than Wechat or QQ falls through to SinaWeibo.
            authPlatform("Wechat".equals(code) ? Wechat.NAME : "QQ".equals(code) ? QQ.NAME : SinaWeibo.NAME);
        }
    }

    /**
     * Asks the platform for the user's profile; ShareActionListener hands the answer to the handler.
     */
    void authPlatform(String platformName) {
        showLoading();
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new ShareActionListener(this));
        platform.SSOSetting(false);
        // The profile answer arrives in ShareActionListener, not here.
        platform.showUser(null);
    }

    @Override
    public void showLoginDate(LoginDate loginDate) {
        hideLoading();
        // On failure the list keeps what it showed before; an empty message gives no toast.
        if (loginDate.getSuccess() == 1) {
            accountAdapter.setLoginList(loginDate.getLoginList());
        } else if (!TextUtils.isEmpty(loginDate.getMessage())) {
            ToastUtils.showLongToast(loginDate.getMessage());
        }
    }

    /** Result of a bind. */
    @Override
    public void showCommonResult(Common common) {
        hideLoading();
        showAnswer(common);
    }

    /** Result of an unbind of the given login type. */
    @Override
    public void showCommonIndex(Common common, int index) {
        hideLoading();
        // Returns to bind mode after every unbind answer, whether it succeeded or not.
        bindPending = true;
        showAnswer(common);
    }

    private void showAnswer(Common common) {
        if (!TextUtils.isEmpty(common.getMessage())) {
            ToastUtils.showLongToast(common.getMessage());
        }
        // Only a success reloads; the spinner from loadAccounts then shows again until the new
        // list arrives.
        if (common.getSuccess() == 1) {
            loadAccounts();
        }
    }

    /** SetPassWordActivity posts a new instance of this class once a phone is bound. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneBound(AccountListActivity event) {
        // The event object is never read; its type alone routes the post to this subscriber.
        loadAccounts();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        // A null token removes every queued callback and message.
        handler.removeCallbacksAndMessages(null);
    }
}
