/*
 * Wraps a LivePlayerView in a view holder so callers can start, pause, resume, stop, reload and
 * release live playback, and hear about the first frame and play errors. init looks up the player
 * view, sizes it to the full screen and switches it to live mode. playUrl then prepares a stream
 * and attaches two cached callback adapters, which forward player events to whatever
 * ActionListener is set when the event fires. currentUrl keeps the last non-empty address so
 * reload can replay it. Methods guarded by PatchProxy.proxy skip their own body when the returned
 * result is supported.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.ILiveViewInterface;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljuicommentmodule.utils.ZljViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jp.wasabeef.blurry.Blurry;

public class VideoPlayViewHolder extends ZljViewHolder {
    /**
     * Hook passed to the PatchProxy.proxy calls in this class's own methods; each anonymous inner
     * class declares a separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback target for first-frame and error events, which may be null or replaced at any time;
     * the adapters read it only when an event arrives, so a listener set after registration still
     * receives events.
     */
    private ActionListener actionListener;
    private LivePlayerView livePlayerView;
    private static String logTag = "VideoPlayViewHolder_debug";
    /**
     * Last address that passed the emptiness check in startPlay; null until the first accepted
     * play request, and reused by reload.
     */
    private String currentUrl;

    /**
     * Adapter instances built once on first use, so re-registering after resume or another play
     * call hands the player the same objects rather than new ones.
     */
    private ILiveViewInterface.OnFirstFrameListener firstFrameListener;
    private LivePlayerView.OnInterceptPlayError interceptPlayErrorListener;

    // Lazily created so the same listener instance is reused across registrations
    private ILiveViewInterface.OnFirstFrameListener getFirstFrameListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23092, new Class[0], ILiveViewInterface.OnFirstFrameListener.class);
        if (result.isSupported) {
            return (ILiveViewInterface.OnFirstFrameListener) result.result;
        }
        if (this.firstFrameListener == null) {
            this.firstFrameListener = new ILiveViewInterface.OnFirstFrameListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFirstFrame() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23096, new Class[0], void.class).isSupported) {
                        return;
                    }
                    Logger2.info(VideoPlayViewHolder.logTag, "onFirstFrameStart " + String.valueOf(VideoPlayViewHolder.this.actionListener));
                    if (VideoPlayViewHolder.this.actionListener != null) {
                        VideoPlayViewHolder.this.actionListener.onFirstFrameStart();
                    }
                }
            };
        }
        return this.firstFrameListener;
    }

    /**
     * Builds and caches, on first call, an adapter that logs each play error and passes errorCode,
     * currentPosition and errorMsg unchanged to the ActionListener, dropping the event when no
     * listener is set.
     */
    private LivePlayerView.OnInterceptPlayError getInterceptPlayError() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23082, new Class[0], LivePlayerView.OnInterceptPlayError.class);
        if (result.isSupported) {
            return (LivePlayerView.OnInterceptPlayError) result.result;
        }
        if (interceptPlayErrorListener == null) {
            interceptPlayErrorListener = new LivePlayerView.OnInterceptPlayError() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPlayError(int errorCode, int currentPosition, String errorMsg) {
                    // Arguments are boxed into an Object[] because PatchProxy.proxy takes them
                    // alongside a matching Class[] of parameter types.
                    Object[] objArr = {new Integer(errorCode), new Integer(currentPosition), errorMsg};
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 23095, new Class[]{int.class, int.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    Logger2.debug(VideoPlayViewHolder.logTag, "onInterceptPlayError  " + errorCode + "   " + errorMsg);
                    if (VideoPlayViewHolder.this.actionListener != null) {
                        VideoPlayViewHolder.this.actionListener.onPlayError(errorCode, currentPosition, errorMsg);
                    }
                }
            };
        }
        return this.interceptPlayErrorListener;
    }

    public VideoPlayViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video_play;
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23079, new Class[0], void.class).isSupported) {
            return;
        }
        // init must run before play or listener calls, because startPlay, registerListeners and
        // releaseListeners use livePlayerView without a null check.
        this.livePlayerView = (LivePlayerView) findViewById(R.id.video_view);
        // Fresh RelativeLayout params sized to the screen width and height make the player fill
        // the screen whatever size the layout file gives it.
        this.livePlayerView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        this.livePlayerView.setKeepScreenOn(true);
        this.livePlayerView.setLiveMode(true);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23078, new Class[0], void.class).isSupported) {
            return;
        }
        // Replays the last accepted address with autoplay on; if nothing has played yet,
        // currentUrl is null and startPlay only logs the empty address.
        Logger2.debug(logTag, "onReload " + currentUrl);
        playUrl(this.currentUrl, true);
    }

    public void playUrl(String videoUrl, boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{videoUrl, new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23081, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Passes a null cover, so startPlay skips the blurred cover image on this path.
        startPlay(videoUrl, null, autoPlay);
    }

    private void startPlay(String videoUrl, String coverUrl, boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{videoUrl, coverUrl, new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23080, new Class[]{String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null or empty address only logs, leaving currentUrl, the player and its listeners as
        // they were.
        if (TextUtils.isEmpty(videoUrl)) {
            Logger2.debug(logTag, "播放地址为空");
        } else {
            Logger2.info(logTag, "准备播放视频--->" + videoUrl);
            // Stored before preparing, so reload can replay this address even if preparation later
            // reports an error.
            this.currentUrl = videoUrl;
            this.livePlayerView.setAutoPlay(autoPlay);
            this.livePlayerView.preparePlay(videoUrl);
            // Listeners are attached after preparePlay; because the adapters are cached, repeated
            // play calls reattach the same two objects.
            registerListeners();
            if (!TextUtils.isEmpty(coverUrl)) {
                // The cover view is shown before the bitmap arrives.
                final ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_cover);
                imageView.setVisibility(View.VISIBLE);
                // Show a blurred cover image while the video loads
                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 23093, new Class[]{Bitmap.class, Transition.class}, void.class).isSupported) {
                            return;
                        }
                        // Blurry downsamples the loaded bitmap by a factor of 10, blurs it with
                        // radius 2 asynchronously, and sets the result on the captured cover view.
                        Blurry.with(VideoPlayViewHolder.this.context).radius(2).sampling(10).async().from(resource).into(imageView);
                    }
                };
                // The live_bg mipmap is handed to the loader together with the target that
                // receives the cover bitmap.
                ImageLoaderV4.getInstance().downBitmapFromCache(this.context, coverUrl, R.mipmap.live_bg, target);
            }
        }
    }

    public void pausePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23085, new Class[0], void.class).isSupported) {
            return;
        }
        // Pause, stop and resume check for a null player, so they do nothing when called before
        // init.
        if (this.livePlayerView != null) {
            Logger2.debug(logTag, "pausePlay");
            this.livePlayerView.pause();
        }
    }

    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23083, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.livePlayerView != null) {
            Logger2.debug(logTag, "stopPlay");
            this.livePlayerView.stop();
        }
    }

    /**
     * Not routed through PatchProxy; takes effect at once because the cached adapters read this
     * field on every event.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23090, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.livePlayerView != null) {
            Logger2.debug(logTag, "resumePlay");
            this.livePlayerView.resume();
            // Listeners are registered again after resume, as startPlay does after preparePlay.
            registerListeners();
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23086, new Class[0], void.class).isSupported) {
            return;
        }
        Logger2.debug(logTag, "releasePlayer");
        if (this.livePlayerView != null) {
            // The player is released first and its listeners detached afterwards; both steps are
            // skipped when init never ran.
            this.livePlayerView.release();
            releaseListeners();
        }
    }

    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23087, new Class[0], void.class).isSupported) {
            return;
        }
        Logger2.debug(logTag, "registListener");
        this.livePlayerView.setOnFirstFrameStartListener(getFirstFrameListener());
        this.livePlayerView.setOnInterceptPlayError(getInterceptPlayError());
    }

    public void releaseListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23088, new Class[0], void.class).isSupported) {
            return;
        }
        Logger2.debug(logTag, "releaseListener");
        // Also clears the loading and error listeners, which this class never sets, so any
        // attached to the player elsewhere are dropped too.
        this.livePlayerView.setLoadingListener(null);
        this.livePlayerView.setOnFirstFrameStartListener(null);
        this.livePlayerView.setOnErrorListener(null);
        this.livePlayerView.setOnInterceptPlayError(null);
    }

    /**
     * Implemented by the host; onPlayError receives the error code, the playback position at the
     * failure and the message, exactly as the intercept adapter forwards them.
     */
    public static interface ActionListener {

        void onPlayError(int errorCode, int currentPosition, String errorMsg);

        void onFirstFrameStart();
    }
}
