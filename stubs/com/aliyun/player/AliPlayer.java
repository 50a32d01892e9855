/*
 * Stand-in for the Aliyun video player SDK (not served by Maven): called members only. It plays
 * no media; it keeps the player's state and reports it to the listeners as the SDK does. Preparing
 * reads the media's length with the framework's MediaMetadataRetriever; a source that it cannot
 * read is reported as an error, as the SDK reports a source that it cannot open.
 */
package com.aliyun.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.util.HashMap;

public class AliPlayer implements IPlayer {
    final Handler handler = new Handler(Looper.getMainLooper());
    String uri;
    int state = idle;
    long position;
    long duration;
    boolean autoPlay;
    boolean loop;
    PlayerConfig config = new PlayerConfig();
    OnPreparedListener preparedListener;
    OnRenderingStartListener renderingStartListener;
    OnStateChangedListener stateChangedListener;
    OnLoadingStatusListener loadingStatusListener;
    OnSeekCompleteListener seekCompleteListener;
    OnInfoListener infoListener;
    OnErrorListener errorListener;
    OnCompletionListener completionListener;
    OnSnapShotListener snapShotListener;
    OnVideoSizeChangedListener videoSizeChangedListener;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        uri = source == null ? null : source.getUri();
        setState(initalized);
    }

    void setState(int newState) {
        state = newState;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(newState);
    }

    @Override
    public void prepare() {
        handler.post(() -> {
            if (uri == null || uri.isEmpty()) {
                setState(error);
                if (errorListener != null) errorListener.onError(new ErrorInfo(ErrorCode.ERROR_LOADING_TIMEOUT, "no data source"));
                return;
            }
            duration = readDuration(uri);
            if (duration <= 0) {
                setState(error);
                if (errorListener != null) errorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "unreadable media"));
                return;
            }
            setState(prepared);
            // No stream is fetched, so the whole media counts as buffered.
            if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.BufferedPosition, duration, null));
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) {
                if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.AutoPlayStart, 0, null));
                start();
            }
        });
    }

    @Override
    public void start() {
        if (state == prepared || state == paused || state == completion || state == stopped) {
            boolean first = state == prepared;
            setState(started);
            if (first && renderingStartListener != null) renderingStartListener.onRenderingStart();
        }
    }

    @Override
    public void pause() {
        if (state == started) setState(paused);
    }

    @Override
    public void stop() {
        if (state != idle && state != stopped) setState(stopped);
    }

    @Override
    public void reset() {
        uri = null;
        position = 0;
        setState(idle);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        uri = null;
        state = idle;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        this.position = Math.max(0, position);
        handler.post(() -> {
            if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, this.position, null));
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** The media's length in milliseconds, read from its header; 0 when it cannot be read. */
    static long readDuration(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri, new HashMap<>());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void redraw() {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateChangedListener = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        loadingStatusListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
        snapShotListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }
}
