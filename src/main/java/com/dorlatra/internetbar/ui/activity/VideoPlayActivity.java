/*
 * Plays one video whose title, thumbnail and URL arrive as intent extras. initData loads the
 * thumbnail, sets up the JC player and simulates a thumbnail tap. onPause and onDestroy call
 * JCVideoPlayer.releaseAllVideos only while isPlaying is true, and they clear the flag first, so a
 * pause followed by destroy releases once.
 */
package com.dorlatra.internetbar.ui.activity;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayerStandard;
import com.dorlatra.internetbar.presenter.VideoPlayPresenter;
import com.dorlatra.internetbar.utils.GlideUtil;
import com.dorlatra.internetbar.view.VideoView2;

public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> implements VideoView2 {
    @Bind(R.id.player)
    JCVideoPlayerStandard player;

    boolean isPlaying = false;
    private String videoTitle = "";
    private String videoThumb = "";
    private String videoUrl = "";

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder()
                .setComponent(appComponent).build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults of these fields.
        videoTitle = getIntent().getStringExtra("title");
        videoThumb = getIntent().getStringExtra("video_thumb");
        videoUrl = getIntent().getStringExtra("video_url");
        GlideUtil.loadImage(VideoPlayActivity.this, videoThumb, player.thumbView);
        player.setUp(videoUrl, videoTitle);
        // The state listener receives this activity, so it can reach the package-visible isPlaying
        // flag.
        player.setVideoStateListener(new VideoPlayStateListener(this));
        // Simulates a tap on the thumbnail. setUp has to run first so the player already has its
        // URL and title when the tap is handled.
        player.thumbView.performClick();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isPlaying) {
            isPlaying = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying) {
            isPlaying = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }
}
