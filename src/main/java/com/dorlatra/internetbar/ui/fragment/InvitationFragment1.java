/*
 * Builds the invite-friends page from two sources. The invite code and the has-master flag come
 * from the UserInfo singleton when the views are set up. The tip texts come from the presenter
 * through showData after initListeners asks for loadInvitation1. Sharing reads the same singleton,
 * so while UserInfo holds no code, sharing is blocked. A failed load only shows a toast, and the
 * tips keep whatever they held.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.Invitation1Bean;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.Invitation1Presenter;
import com.dorlatra.internetbar.task.ShareDialog;
import com.dorlatra.internetbar.ui.activity.InviteCodeActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.Invitation1View;
import com.umeng.analytics.MobclickAgent;

/**
 * 邀请好友: the user's own invite code, the invitation tips, a share of the code, and the way to
 * enter a master's code (only while the user has no master).
 */
public class InvitationFragment1 extends PlainFragment<Invitation1Presenter> implements Invitation1View {

    TextView tvInviteCode;
    TextView tvTips;
    TextView tvMoreTips;
    View btnEnterCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation1;
    }

    @Override
    public String getTitle() {
        return "邀请好友";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        tvInviteCode = (TextView) rootView.findViewById(R.id.tv_invite_code);
        tvTips = (TextView) rootView.findViewById(R.id.tv_invite_tips);
        tvMoreTips = (TextView) rootView.findViewById(R.id.tv_invite_more_tips);
        btnEnterCode = rootView.findViewById(R.id.btn_enter_invite_code);
        // Read once here; a code that reaches UserInfo later does not show until the views are
        // built again.
        tvInviteCode.setText(UserInfo.getInstance().getInviteCode());
        // Only a has-master value of 1 hides the button; 0 or any other value leaves it visible.
        btnEnterCode.setVisibility(UserInfo.getInstance().getHasMaster() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListeners() {
        rootView.findViewById(R.id.btn_invite_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShare();
            }
        });
        btnEnterCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.startActivity(context, InviteCodeActivity.class);
            }
        });
        presenter.loadInvitation1();
    }

    public void clickShare() {
        // The analytics event is sent before the code check, so taps that end in the "get a code
        // first" toast are counted too.
        MobclickAgent.onEvent(context, "invite_share");
        String code = UserInfo.getInstance().getInviteCode();
        // The code is read again from UserInfo at tap time, not taken from tvInviteCode; a null or
        // empty code stops here with a toast, and no dialog opens.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast("请先获取邀请码");
            return;
        }
        new ShareDialog(context, code).show();
    }

    @Override
    public void showData(Invitation1Bean bean) {
        tvTips.setText(bean.getInviteFriendsTips());
        tvMoreTips.setText(bean.getMoreTips());
    }

    @Override
    public void showError() {
        ToastUtils.showLongToast(getString(R.string.net_error));
    }
}
