/*
 * Shows one game server passed in through the intent. initData sizes the header image and banner
 * to the screen width, builds one banner page per video, and fills in the description.
 * onViewClicked sends logged-out users to login; otherwise it opens the upgrade page or launches
 * the game. The launch uses a quality level derived from the server's sort code, and the server
 * bean read in initData is the state both methods share.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.GameDetailPresenter;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.view.InviteCodeView;
import com.dorlatra.internetbar.view.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseActivity<GameDetailPresenter> implements InviteCodeView {


    @Bind(R.id.banner)
    BannerView banner;
    @Bind(R.id.iv_des)
    ImageView ivDes;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_connection)
    TextView tvConnection;
    /**
     * Read from the intent's "serializable" extra in initData and used again when the connection
     * label is tapped.
     */
    GameBean.ServerListBean server;


    @Override
    public void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        toolbar.setTitle("游戏");
    }



    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(GameDetailActivity.this);
    }

    @Override
    public void initData() {
        int w = ScreenUtils.getScreenWidth();

        // Keeps a 1080:270 ratio at any width with integer math: a 1080-pixel screen gives 1080 by
        // 270, and a 720-pixel screen gives 720*270/1080 = 180.
        AppHelper.setViewSize(ivDes, w, w * 270 / 1080);
        // The intent must carry a ServerListBean under "serializable"; the lines below dereference
        // it directly.
        server = (GameBean.ServerListBean) getIntent().getSerializableExtra("serializable");
        if (!TextUtils.isEmpty(server.getTitle())) toolbar.setTitle(server.getTitle());
        if (server.getVideoList() != null && server.getVideoList().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // The banner uses a 1080:608 ratio: 1080 wide gives 608 high, and 720 wide gives
            // 437760/1080 truncated to 405.
            AppHelper.setViewSize(banner, w, w * 608 / 1080);
            List<View> views = new ArrayList<>();
            for (int i = 0; i < server.getVideoList().size(); i++) {
                // One page is inflated per video with no parent, so each page has its own cover
                // image and play button.
                View view = LayoutInflater.from(GameDetailActivity.this).inflate(R.layout.item_game_video, null);
                ImageView bannerImage = (ImageView) view.findViewById(R.id.iv_video_cover);
                ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
                Glide.with(context).load(server.getVideoList().get(i).getCover()).placeholder(R.color.games_placeholder).into(bannerImage);
                // The play button is shown and given a listener only when the video URL is
                // non-null and non-empty; the listener receives the index i to identify which
                // video was tapped.
                if (server.getVideoList().get(i).getVideoUrl() != null && !TextUtils.isEmpty(server.getVideoList().get(i).getVideoUrl())) {
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlay.setOnClickListener(new VideoItemClickListener(GameDetailActivity.this, i));
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                views.add(view);
            }
            banner.setViews(views);
            // With two or more videos, looping and auto-scroll are both turned on; with exactly
            // one, looping is turned off and auto-scroll is not enabled here.
            if (server.getVideoList().size() > 1) {
                banner.setLoopEnabled(true);
                banner.setAutoScroll(true);
            } else {
                banner.setLoopEnabled(false);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(server.getDes())) {
            // Two tab characters indent the first line of the description, and an empty
            // description leaves the text view as the layout set it.
            tvDes.setText("\t\t" + server.getDes());
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @OnClick({R.id.tv_connection, R.id.iv_des})
    public void onViewClicked(View view) {

        // Stays null only when a logged-in user taps the connection label, and that null selects
        // the launch branch below.
        Class target = null;
        switch (view.getId()) {
            case R.id.iv_des:
                target = AppHelper.isLoggedIn() ? PrivilegeUpgradeActivity.class : LoginActivity.class;
                AppHelper.startActivity(this, target);
                break;
            case R.id.tv_connection:
                if (server == null) return;
                target = AppHelper.isLoggedIn() ? null : LoginActivity.class;
                if (target == null) {
                    // Sort codes map "Standard" to 0, "Senior" to 1 and "Taste" to 2, and any
                    // other code keeps the default 0. For example, "Senior" passes 1 to
                    // launchGameWithCheck together with the server's config parameter.
                    int videoQuality = 0;
                    if (server.getSortCode().equals("Standard")) videoQuality = 0;
                    else if (server.getSortCode().equals("Senior")) videoQuality = 1;
                    else if (server.getSortCode().equals("Taste")) videoQuality = 2;
                    AppHelper.launchGameWithCheck(GameDetailActivity.this, videoQuality, server.getConfigPara());
                } else AppHelper.startActivity(this, target);
                break;
        }
    }
}
