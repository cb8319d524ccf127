package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * Stand-in for the Aliyun player-view module's AliyunVodPlayerView. It decodes nothing: a source is
 * "prepared" and, with auto play, "started" on the main thread, the listeners hear the player states
 * (IPlayer) and the first frame, and the position runs on the clock. A 下载 button reports a
 * Download click.
 */
public class AliyunVodPlayerView extends FrameLayout {
    public enum PlayViewType {
        Download
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayer.OnStateChangedListener stateChangedListener;
    private IPlayer.OnRenderingStartListener renderingStartListener;
    private OnPlayerViewClickListener playerViewClickListener;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private MediaInfo mediaInfo;
    private boolean autoPlay;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrame;
    private long position;
    private long startedAt;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView download = new TextView(context);
        download.setText("下载");
        download.setTextColor(Color.WHITE);
        download.setPadding(24, 12, 24, 12);
        download.setOnClickListener(v -> {
            if (playerViewClickListener != null) playerViewClickListener.onClick(screenMode, PlayViewType.Download);
        });
        addView(download, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Ignored in this stub, since nothing is played or cached.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /**
     * The listener is dropped, so no network change is ever reported, unlike the player view,
     * which tells it when the connection is lost or comes back.
     */
    public void setNetConnectedListener(NetConnectedListener listener) {
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        playerViewClickListener = listener;
    }

    /** Sets the activity window's brightness, in percent. */
    public void setScreenBrightness(int brightness) {
        if (getContext() instanceof Activity) {
            WindowManager.LayoutParams attributes = ((Activity) getContext()).getWindow().getAttributes();
            attributes.screenBrightness = brightness / 100f;
            ((Activity) getContext()).getWindow().setAttributes(attributes);
        }
    }

    /**
     * The cover, audio-only and title bar settings here and below are ignored; the view shows only
     * a black background and the 下载 button.
     */
    public void setCoverUri(String uri) {
    }

    public void setAudio(boolean audio) {
    }

    public void setTitleBarCanShow(boolean show) {
    }

    /**
     * Nothing is read or decoded: any source only leads to a simulated prepare, so no playback
     * error is ever reported.
     */
    public void setLocalSource(UrlSource source) {
        prepare(new MediaInfo(null));
    }

    public void setAuthInfo(VidAuth vidAuth) {
        prepare(new MediaInfo(vidAuth.getVid()));
    }

    public MediaInfo getCurrentMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** In milliseconds. */
    public int getCurrentPosition() {
        return (int) (playing ? position + SystemClock.uptimeMillis() - startedAt : position);
    }

    public void seekTo(int position) {
        this.position = position;
        startedAt = SystemClock.uptimeMillis();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (!prepared) return;
        position = getCurrentPosition();
        prepared = false;
        playing = false;
        notifyState(IPlayer.stopped);
    }

    public void onStop() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            notifyState(IPlayer.paused);
        }
    }

    public void onResume() {
        if (prepared && !playing && autoPlay) start();
    }

    public void onDestroy() {
        stop();
        stateChangedListener = null;
        renderingStartListener = null;
        playerViewClickListener = null;
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void prepare(MediaInfo info) {
        stop();
        mediaInfo = info;
        position = 0;
        firstFrame = false;
        handler.post(() -> {
            prepared = true;
            notifyState(IPlayer.prepared);
            if (autoPlay) start();
        });
    }

    private void start() {
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        notifyState(IPlayer.started);
        if (!firstFrame) {
            firstFrame = true;
            if (renderingStartListener != null) renderingStartListener.onRenderingStart();
        }
    }

    private void notifyState(int state) {
        if (stateChangedListener != null) stateChangedListener.onStateChanged(state);
    }
}
