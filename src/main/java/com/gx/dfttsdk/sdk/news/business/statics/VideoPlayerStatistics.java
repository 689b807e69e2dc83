/*
 * Turns video player events into statistics reports for the current news item. Each onEvent reads
 * the player position, passes the raw event code to the optional callback, then a switch picks the
 * report to send. The start time and seek positions are kept in fields between events. Pause and
 * resume durations therefore rely on an earlier start event, and the seek direction relies on an
 * earlier event 50. setNews must be called before events arrive, because the reports read news and
 * newsId.
 */
package com.gx.dfttsdk.sdk.news.business.statics;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.Video;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.StatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.VideoEventListener;

/**
 * 描述：视频统计
 *
 */
public class VideoPlayerStatistics implements VideoEventListener {

    private News news;
    private Video video;
    private Context context;
    private String newsId;
    private PlayerEventCallback callback;
    private long playStartTime = 0;
    private long lastSeekPosition = 0;
    private long seekEndPosition = 0;
    private JCVideoPlayer player;

    public VideoPlayerStatistics(Context context, JCVideoPlayer player) {
        this.player = player;
        // Stores the application context, so the listener does not hold the caller's context.
        this.context = context.getApplicationContext();
    }

    public News getNews() {
        return news;
    }

    /**
     * news must be non-null here; its url becomes newsId, the id sent with reportEvent.
     */
    public void setNews(News news) {
        this.news = news;
        this.video = news.getVideo();
        this.newsId = news.getUrl();
    }

    public void setCallback(PlayerEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int what, String url, int screen, Object... objects) {
        // The position is read once, so the callback and every branch use the same value.
        int playPosition = player.getCurrentPositionWhenPlaying();
        if (!ObjectUtils.isEmpty(callback)) {
            callback.onPlayerEvent(what);
        }

        switch (what) {
            case 0:
                Logger.debug("ON_CLICK_START_ICON>>" + playPosition);
                playStartTime = System.currentTimeMillis();
                StatisticsLog slog = news.getStatisticsLog();
                // The start-icon case reports only when a statistics log exists with client
                // reporting on, while case 2 reports every time.
                if (!ObjectUtils.isEmpty(slog) && slog.isClientReport()) {
                    StatisticsReporter.reportVideoDetail(context, news, "0", playPosition + "", "play"); //视频播放开始统计
                }
                break;
            case 2:
                playStartTime = System.currentTimeMillis();
                StatisticsReporter.reportVideoDetail(context, news, playPosition + "", playPosition + "", "play"); //视频播放开始统计
                Logger.debug("ON_CLICK_START_AUTO_COMPLETE>>" + playPosition);
                break;
            case 3:
                // Elapsed milliseconds since the last start, e.g. start at 1000 and pause at 4500
                // gives "3500"; with no start yet, playStartTime is 0 and the whole clock value is
                // sent.
                StatisticsReporter.reportVideoDetail(context, news, System.currentTimeMillis() - playStartTime + "", playPosition + "", "pause"); //视频播放暂停统计
                StatisticsReporter.reportEvent(context, "detail", "50006", newsId);//视频播放暂停统计
                Logger.debug("ON_CLICK_PAUSE>>" + playPosition);
                break;
            case 4:
                StatisticsReporter.reportVideoDetail(context, news, System.currentTimeMillis() - playStartTime + "", playPosition + "", "play"); //视频播放继续统计
                Logger.debug("ON_CLICK_RESUME>>" + playPosition);
                break;
            case 5:
                this.seekEndPosition = playPosition;
                Logger.debug("seekBegin>>" + lastSeekPosition + "\n" + "seekEnd>>" + seekEndPosition);
                String event;
                // A seek from 12000 to 30000 reports 50002; an end equal to or before the start
                // reports 50001.
                if (seekEndPosition > lastSeekPosition) {//视频进度条前进统计
                    event = "50002";
                } else {//视频进度条后退统计
                    event = "50001";
                }
                StatisticsReporter.reportEvent(context, "detail", event, newsId);
                break;
            case 6:
                Logger.debug("ON_AUTO_COMPLETE>>" + playPosition);
                StatisticsReporter.reportVideoDetail(context, news, playPosition + "", playPosition + "", "playend"); //视频播放完成统计
                break;
            case 7:
                Logger.debug("ON_ENTER_FULLSCREEN>>" + playPosition);
                StatisticsReporter.reportEvent(context, "detail", "50005", newsId);
                break;
            case 8:
                Logger.debug("ON_QUIT_FULLSCREEN>>" + playPosition);
                break;
            case 50:
                // 记录拖动开始时的播放位置
                this.lastSeekPosition = playPosition;
                break;
            case 102:
                // Logs the same text as case 7 but reports 50003.
                Logger.debug("ON_ENTER_FULLSCREEN>>" + playPosition);
                StatisticsReporter.reportEvent(context, "detail", "50003", newsId);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every event code before the statistics switch runs.
     */
    public interface PlayerEventCallback {
        void onPlayerEvent(int playerEvent);
    }
}
