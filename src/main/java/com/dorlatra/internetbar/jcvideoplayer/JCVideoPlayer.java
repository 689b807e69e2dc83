/*
 * Plays a video url on a TextureView through a MediaPlayer it owns and tracks progress in state:
 * IDLE, then PREPARING, PLAYING and PAUSED, ending in COMPLETE or ERROR. setUp stores the url,
 * startVideo builds the MediaPlayer, and its callbacks move the state. Each change calls
 * onStateChanged for subclasses and the optional VideoStateListener. VideoPlayerManager holds the
 * current player, set by startVideo and cleared by release and errors.
 */
package com.dorlatra.internetbar.jcvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Video player view on android.media.MediaPlayer: setUp gives the url, startVideo prepares and
 * plays it, a tap pauses or resumes. Only one player plays at a time (VideoPlayerManager).
 */
public class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Playback events of one player. onPlay and onResume have empty defaults, as not every
     * listener needs them.
     */
    public interface VideoStateListener {
        void onPrepare();

        default void onPlay() {
        }

        void onPause();

        default void onResume() {
        }

        void onComplete();

        void onError();
    }

    protected String url;
    protected String title;
    /**
     * Starts at STATE_IDLE, and onStateChanged follows every change below.
     */
    protected int state = STATE_IDLE;
    protected MediaPlayer mediaPlayer;
    protected TextureView textureView;
    /**
     * Null until the texture is available and again after it is destroyed. Both startVideo and
     * onSurfaceTextureAvailable attach it, since either may happen first.
     */
    private Surface surface;
    private VideoStateListener videoStateListener;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // The texture is added first, so views a subclass adds later draw above the video.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A tap toggles pause; with no MediaPlayer, or in any state other than playing or paused,
        // it does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });
    }

    /** Releases whichever player is playing. */
    public static void releaseAllVideos() {
        JCVideoPlayer player = VideoPlayerManager.getCurrentPlayer();
        if (player != null) {
            player.release();
        }
    }

    public void setUp(String url, String title) {
        // A used player is released first, so a new url never plays on the old MediaPlayer; an
        // idle player skips this.
        if (state != STATE_IDLE) {
            release();
        }
        this.url = url;
        this.title = title;
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    /** Prepares the url given to setUp and plays it once ready. */
    public void startVideo() {
        // A null or empty url goes straight to STATE_ERROR without registering with the manager or
        // creating a MediaPlayer.
        if (url == null || url.length() == 0) {
            onStateError();
            return;
        }
        // Registering releases any other current player before this one builds its MediaPlayer.
        VideoPlayerManager.setCurrentPlayer(this);
        // A MediaPlayer from an earlier start is released rather than reused, since each start
        // sets a new data source.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        // PREPARING is set before setDataSource, so a synchronous failure still moves PREPARING to
        // ERROR, and the listener always hears onPrepare before onError.
        state = STATE_PREPARING;
        onStateChanged();
        if (videoStateListener != null) {
            videoStateListener.onPrepare();
        }
        try {
            mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onStateError();
        }
    }

    /** Plays the prepared media if it is not playing already. */
    public void startPlay() {
        // Only restarts a player whose state says PLAYING but whose MediaPlayer has stopped;
        // paused, preparing or idle players are left alone.
        if (mediaPlayer != null && state == STATE_PLAYING && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void togglePause() {
        if (mediaPlayer == null) {
            return;
        }
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            onStateChanged();
            if (videoStateListener != null) {
                videoStateListener.onPause();
            }
        } else if (state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            onStateChanged();
            if (videoStateListener != null) {
                videoStateListener.onResume();
            }
        }
    }

    /** Stops and frees the media player; the view goes back to its thumbnail. */
    public void release() {
        // Computed before the reset, so the listener hears onPause only if the video was preparing
        // or playing; releasing a paused or idle player is silent.
        boolean wasPlaying = state == STATE_PLAYING || state == STATE_PREPARING;
        if (mediaPlayer != null) {
            // Errors from release are ignored so that the state and manager reset below always
            // happens.
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
        state = STATE_IDLE;
        // Clears the manager only if it still points at this player, so a newer current player
        // stays in place.
        VideoPlayerManager.clear(this);
        onStateChanged();
        if (wasPlaying && videoStateListener != null) {
            videoStateListener.onPause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        state = STATE_PLAYING;
        onStateChanged();
        if (videoStateListener != null) {
            videoStateListener.onPlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = STATE_COMPLETE;
        onStateChanged();
        if (videoStateListener != null) {
            videoStateListener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        onStateError();
        return true;
    }

    private void onStateError() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_ERROR;
        VideoPlayerManager.clear(this);
        onStateChanged();
        if (videoStateListener != null) {
            videoStateListener.onError();
        }
    }

    /** Subclasses show or hide their controls here. */
    protected void onStateChanged() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // The MediaPlayer keeps running without a surface until a new texture reattaches one.
            mediaPlayer.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Taking the view off the window stops and frees playback, so a removed player never keeps
        // playing.
        release();
        super.onDetachedFromWindow();
    }
}
