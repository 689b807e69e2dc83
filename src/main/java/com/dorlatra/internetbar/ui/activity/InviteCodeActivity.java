/*
 * Screen where the user enters an invite code. Views come from the ViewBinder, dependencies are
 * injected through UiComponent, and the presenter is attached in configViews and detached in
 * onDestroy. stopTracking turns off Umeng duration tracking and also asks the presenter for the
 * invite window info, which comes back through showInviteInfo. Submitting a code shows a loading
 * state that onInviteSuccess, showError or complete hides. On success the cached user is marked as
 * having a master, saved, posted on EventBus, and the screen closes.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.InviteWndInfo;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.InviteCodePresenter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.InvitationView;
import com.dorlatra.internetbar.view.widget.GradientTextView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> implements InvitationView {

    @Bind(R.id.et_invite)
    EditText et_invite;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.btn_st)
    Button btn_st;
    @Bind(R.id.tvTips)
    GradientTextView tvTips;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initToolbar() {
        String title = getResources().getString(R.string.invite_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back_up);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void stopTracking() {
        MobclickAgent.openActivityDurationTrack(false);
        // The invite info request starts here rather than in configViews, and its result arrives
        // in showInviteInfo.
        presenter.loadInviteWndInfo();
    }

    @Override
    public void configViews() {
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inviter_code;
    }

    @Override
    public void onInviteSuccess(Common c) {
        hideLoading();
        // The server message is shown for both outcomes; only a success value of 1 changes any
        // state.
        ToastUtils.showLongToast(c.getMessage());
        if (c.getSuccess() != 1)
            return;
        // The user is updated in memory, then persisted, then the same singleton is posted so
        // subscribers receive the updated object.
        UserInfo.getInstance().setHasMaster(1);
        UserInfo.saveUserInfo(UserInfo.getInstance());
        EventBus.getDefault().post(UserInfo.getInstance());
        finish();
    }

    @Override
    public void showError() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.net_error));
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void showInviteInfo(InviteWndInfo info) {
        if (info != null) {
            // A null recommend tip becomes an empty string before Html.fromHtml. The coin tip is
            // passed to the view unchanged.
            tv_des.setText(Html.fromHtml(info.getRecommendTips() == null ? "" : info.getRecommendTips()));
            tvTips.setText(info.getInviteCoinTips());
        }
    }

    @OnClick(R.id.btn_commit)
    public void clickCommit() {
        // The input is trimmed, so a code made only of spaces counts as empty and sends no
        // request.
        String code = et_invite.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            showLoading();
            presenter.submitInviteCode(code);
        } else {
            // The empty-input toast reuses the invite_title string.
            ToastUtils.showLongToast(getResources().getString(R.string.invite_title));
        }
    }

    @OnClick(R.id.btn_st)
    public void clickSt() {
        // Opens InvitationActivity and finishes this screen, so pressing back does not return to
        // the invite form.
        AppHelper.startActivity(context, InvitationActivity.class);
        finish();
    }

}
