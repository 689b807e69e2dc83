/*
 * Shows the short-video task screen. On data init it records an analytics event, attaches the
 * injected ShortVideoPresenter and asks it to load the task. showTaskInfo then fills the banner
 * and the HTML texts and keeps the task for the click handlers. initViews sizes the banner and the
 * content block from the screen width. Clicks open reward details, the submission history or the
 * upload screen, or close the screen; history and upload require login.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.ShortVideoTaskBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ShortVideoPresenter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.ShortVideoView;
import com.umeng.analytics.MobclickAgent;

public class ShortVideoActivity extends BaseActivity<ShortVideoPresenter> implements ShortVideoView {

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_task_des)
    TextView tvTaskDes;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Null until showTaskInfo runs; the reward and upload clicks do nothing while it is null.
     */
    private ShortVideoTaskBean taskBean;

    @Override
    public void onRequestFailed() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.acct_request_failed));
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        tvDes.setText(Html.fromHtml(getResources().getString(R.string.engage_short_video_des)));
        int width = ScreenUtils.getScreenWidth();
        // Banner height keeps a 360:251 width-to-height ratio. On a 1080-pixel-wide screen it is
        // 1080 * 251 / 360 = 753. Multiplying before dividing keeps integer precision.
        int height = width * 251 / 360;
        AppHelper.setViewSize(ivBg, width, height);

        // The cast requires ll_content's parent to be a RelativeLayout. Its top margin scales the
        // same way: 1080 * 145 / 360 = 435 pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        params.topMargin = width * 145 / 360;
        ll_content.setLayoutParams(params);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "Shortvideo_interface");
        presenter.attachView(this);
        presenter.loadVideoTask();
    }

    @Override
    public void showTaskInfo(ShortVideoTaskBean taskBean) {
        this.taskBean = taskBean;
        // Glide shows the placeholder drawable until the task banner has loaded into ivBg.
        Glide.with(this).load(taskBean.getTaskBanner()).placeholder(R.drawable.bg_short_video_banner).into(ivBg);
        tvContent.setText(Html.fromHtml(taskBean.getTaskContent()));
        tvTaskDes.setText(Html.fromHtml(taskBean.getTaskDetail()));
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @OnClick({R.id.btn_reward_details, R.id.iv_short_video_back, R.id.tv_receive_address, R.id.btn_add})
    public void onViewClicked(View view) {
        Class clazz;
        // Dispatches on the clicked view's id, using the same four ids listed in the annotation.
        switch (view.getId()) {
            case R.id.btn_reward_details:
                // Needs a loaded task with a non-empty reward banner. Otherwise the click is
                // ignored, analytics event included.
                if (taskBean != null && !TextUtils.isEmpty(taskBean.getRewardBanner())) {
                    MobclickAgent.onEvent(this, "Reward_details");
                    presenter.showImageDialog(taskBean.getRewardBanner());
                }
                break;
            case R.id.tv_receive_address://跳转历史
                if (AppHelper.isLoggedIn()) {
                    clazz = ShortVideoHistoryActivity.class;
                } else {
                    clazz = LoginActivity.class;
                }
                AppHelper.startActivity(this, clazz);
                break;
            case R.id.btn_add:
                // Logged-in users reach the upload screen only when the task and its tips are
                // loaded; the tips go in the serializable extra. Logged-out users are sent to
                // login instead.
                if (AppHelper.isLoggedIn()) {
                    //跳转上传视频
                    if (taskBean != null && taskBean.getTaskTips() != null) {
                        Intent intent = new Intent(this, AddShortVideoActivity.class);
                        intent.putExtra("serializable", taskBean.getTaskTips());
                        startActivity(intent);
                    }
                } else {
                    clazz = LoginActivity.class;
                    AppHelper.startActivity(this, clazz);
                }
                break;
            case R.id.iv_short_video_back:
                finish();
                break;
            default:
                break;
        }
    }


}
