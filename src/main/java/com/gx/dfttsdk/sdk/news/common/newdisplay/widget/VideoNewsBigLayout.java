/*
 * Renders one large video news card: a title, an embedded player whose box height is 9/16 of the
 * screen width, a source and comment-count bar, hot-word tags, and share and comment buttons.
 * setData stores the news, position, callback and image options; refreshSkin then sizes the player
 * box, binds text and tags, prepares the player and playback statistics when a video exists, and
 * attaches click handlers that report events through the TypedCallback. The share and comment
 * buttons and the comment count show and respond only while the SDK's isShowCommentReplyView flag
 * is on. onThemeUpdated reloads the thumbnail and onSkinChanged recolors from theme attributes.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Video;
import com.gx.dfttsdk.sdk.news.bean.enumparams.VideoGenericEnum;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.business.statics.VideoPlayerStatistics;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.customview.JCVideoPlayerNormalSimple;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

/**
 * 视频（大）新闻列表条目
 */
public class VideoNewsBigLayout extends LinearLayoutWrapper {


    private News news;
    /**
     * Passed back as the first argument of every callback so the list can tell which row raised
     * the event.
     */
    private int position;
    /**
     * The click handlers read this field when clicked, so they follow the latest setData.
     */
    private TypedCallback<VideoGenericEnum> listener;
    private DisplayImageOptions displayOptions;

    private TextView titleView;
    private TextView durationView;
    private TextView sourceView;
    private JCVideoPlayerNormalSimple videoPlayer;
    private FrameLayout videoContainer;
    private RelativeLayout bottomBar;
    private View driverLine;
    private View bottomLine;
    private LinearLayout hotWordsLayout;
    private ImageView shareIcon;
    private ImageView commentIcon;
    private TextView commentCountView;
    /**
     * Singleton fetched once at construction; its isShowCommentReplyView flag is read during
     * refresh and again at click time.
     */
    private DFTTSdkNews sdk2=DFTTSdkNews.getInstance();

    // 视频播放统计
    private VideoPlayerStatistics statistics;

    public VideoNewsBigLayout(Context context) {
        this(context, null);
    }

    public VideoNewsBigLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoNewsBigLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        durationView = (TextView) findViewById(R.id.tv_during);
        videoPlayer = (JCVideoPlayerNormalSimple) findViewById(R.id.jcvp_video);
        sourceView = (TextView) findViewById(R.id.tv_source);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);

        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_tab);
        driverLine = (View) findViewById(R.id.driverline);
        bottomLine=(View)findViewById(R.id.view_line);
        hotWordsLayout=(LinearLayout)findViewById(R.id.layout_hot_word);
        shareIcon=(ImageView)findViewById(R.id.iv_video_share);
        commentIcon=(ImageView)findViewById(R.id.iv_video_comment);
        commentCountView=(TextView)findViewById(R.id.tv_comment_number);
    }


    /**
     * 标题选中状态刷新
     */
    public void updateTitleSelected(int position, long itemId, News mNews) {
        // Only mNews's read flag is used, so it must be non-null; a missing title view skips the
        // update.
        if (ObjectUtils.isEmpty(titleView)) return;
        //刷新选中框
        titleView.setSelected(mNews.isRead());
    }

    /**
     * Only stores the values; call refreshSkin afterwards to bind them.
     */
    public void setData(News news,int position,  TypedCallback<VideoGenericEnum> listener, DisplayImageOptions displayOptions) {
        this.news = news;
        this.position = position;
        this.listener = listener;
        this.displayOptions = displayOptions;
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        // The cast requires the video container's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) videoContainer.getLayoutParams();
        int screenWidth = DensityUtils.getScreenWidth(context);
        // The width subtracts the padding dimension four times (summed, then doubled), e.g. a 1080
        // px screen with 15 px padding gives 1080 - 60 = 1020; the int cast truncates the float
        // result.
        layoutParams.width = (int) (screenWidth - ( context.getResources().getDimension(R.dimen.shdsn_activity_video_item_root_padding_lr) +  context.getResources().getDimension(R.dimen.shdsn_activity_video_item_root_padding_lr)) * 2);
        // Height is 9/16 of the full screen width rather than of the box width: 1080 gives 9720/16
        // = 607 px.
        layoutParams.height = screenWidth * 9 / 16;
        videoContainer.setLayoutParams(layoutParams);
        driverLine.setVisibility(VISIBLE);
        // 标题
        bindTitle(titleView, news);
        //来源
        sourceView.setText(news.getSource());
        //评论数
        commentCountView.setText(news.getCommentNum());
        //评论&分享&评论数量
        shareIcon.setVisibility(sdk2.isShowCommentReplyView()? VISIBLE: INVISIBLE);
        // INVISIBLE rather than GONE keeps the icons' space, so the bar layout does not shift when
        // the flag is off.
        commentIcon.setVisibility(sdk2.isShowCommentReplyView()? VISIBLE: INVISIBLE);
        commentCountView.setVisibility(sdk2.isShowCommentReplyView()? VISIBLE : INVISIBLE);
        //绑定标签
        bindTags(context, news, hotWordsLayout);
        Video video = news.getVideo();
        // Without a video the duration, thumbnail, player source and statistics are not touched,
        // so they keep whatever an earlier bind left in them.
        if (!ObjectUtils.isEmpty(video)) {
            // 时长
            setFormattedText(durationView, video.getDuration());
            // 缩略图
            onThemeUpdated();
            // 视频地址
            videoPlayer.a(video.getVideoUrl(), 1, news.getTitle());
            // A new statistics object is built on every refresh that has a video, tied to this
            // player and news, and passed to the static JCVideoPlayer.setJcUserAction.
            statistics = new VideoPlayerStatistics(context, videoPlayer);
            statistics.setNews(news);
            JCVideoPlayer.setJcUserAction(statistics);
        }
        // listener
        videoPlayer.setOnFullScreenBtnListener(new JCVideoPlayer.b_2() {
            @Override
            public void a(boolean fullScreen) {
                // Forwards the callback's fullScreen flag for this row as the ORIENTATION_CHANGED
                // payload.
                listener.onResult(position, VideoGenericEnum.ORIENTATION_CHANGED, fullScreen);
            }
        });
        // Handlers are reattached on every refresh, replacing the previous ones, and read news,
        // position and listener from the fields when clicked.
        bottomBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details records the play position only when the item has a video.
                if (ObjectUtils.isEmpty(listener)) return;
                // 记录当前播放进度后展示视频详情
                Video clickedVideo = news.getVideo();
                if (!ObjectUtils.isEmpty(clickedVideo)) {
                    clickedVideo.setPlayPosition(videoPlayer.getCurrentPositionWhenPlaying());
                }
                listener.onResult(position, VideoGenericEnum.VIDEO_DETAILS, news);
            }
        });
        //评论
        commentIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isEmpty(listener)) return;
                if(sdk2.isShowCommentReplyView()){
                    // The comment button raises the same VIDEO_DETAILS event as the bottom bar,
                    // but without saving the play position first.
                    listener.onResult(position, VideoGenericEnum.VIDEO_DETAILS, news);
                }
            }
        });
        //分享
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isEmpty(listener)) return;
                // The flag is checked again at click time instead of relying on the visibility set
                // during refresh.
                if(sdk2.isShowCommentReplyView()) {
                    listener.onResult(position, VideoGenericEnum.VIDEO_SHARE, news);
                }
            }
        });


    }

    @Override
    protected void onThemeUpdated() {
        // Returns early, leaving the old thumbnail, when the context, news, player, its aq field
        // or the video is empty.
        if(ObjectUtils.isEmpty((Object) context)) return;
        if(ObjectUtils.isEmpty(news)) return;

        if(ObjectUtils.isEmpty(videoPlayer)) return;
        if(ObjectUtils.isEmpty(videoPlayer.aq)) return;

        Video video = news.getVideo();
        if(ObjectUtils.isEmpty(video)) return;
        // Uses the same displayOptions that setData stored.
        loadImage(context, video.getThumbUrl(), videoPlayer.aq, displayOptions);
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }


    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_video_big;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        ThemeAttrs.setBackgroundFromAttr(context, bottomBar, R.attr.dftt_news_video_item_bg_source_row);
        ThemeAttrs.setBackgroundFromAttr(context, driverLine, R.attr.dftt_news_video_item_driver_bottom_bg);
        ThemeAttrs.setBackgroundFromAttr(context, bottomLine, R.attr.dftt_news_video_item_driver_color);

        ThemeAttrs.setTextColorFromAttr(context, titleView, R.attr.dftt_news_video_item_color_title);
        ThemeAttrs.setTextColorFromAttr(context, sourceView, R.attr.dftt_news_video_item_color_source);
    }

}
