/*
 * Adapts the Aliyun AliPlayer SDK to this library's IPlayer contract. openUrl stores the URL and
 * the auto-play flag, then calls openVideo. openVideo stops and resets any current player,
 * reattaches one fixed set of SDK listener objects held in fields, sets a UrlSource and prepares.
 * Each SDK callback caches state (player state, current and buffered positions) and turns the
 * event into BaseInternalPlayer notify calls that reach the registered listeners. Transport
 * methods act on the SDK player and read the cached state, and retry reopens the stored URL and
 * seeks back to the last reported position.
 */
package sylatec.com.playerlibrary.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;

import sylatec.com.playerlibrary.listener.OnVideoSizeListener;
import sylatec.com.playerlibrary.util.PLogUtil;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

public class AliPlayerCore extends BaseInternalPlayer {
    /**
     * Created in the constructor. openVideo reuses it and creates a new one only when it is null.
     */
    private AliPlayer player;
    /**
     * playUrl and autoPlay are kept by openUrl so retry can reopen the same source with the same
     * setting.
     */
    private String playUrl;
    private boolean autoPlay;
    /**
     * Updated only by InfoCode.CurrentPosition events. getCurrentPosition returns this cached
     * value instead of querying the SDK, and retry resets it to 0 after seeking.
     */
    private long currentPosition;
    /**
     * Updated by InfoCode.BufferedPosition events and read by getBufferPercentage.
     */
    private long bufferedPosition;
    private String TAG2 = "AliPlayer_debug";
    /**
     * The last state delivered by the SDK state callback; it stays -1 until the first change.
     * pause and resume branch on it.
     */
    private int playerState = -1;
    private Context appContext;

    public AliPlayerCore(Context activity) {
        super(activity);
        appContext = activity.getApplicationContext();
        player = createPlayer();
    }

    private AliPlayer createPlayer() {
        return AliPlayerFactory.createAliPlayer(appContext.getApplicationContext());
    }


    /**
     * 播放信息变化回调
     */
    private com.aliyun.player.IPlayer.OnInfoListener infoListener = new com.aliyun.player.IPlayer.OnInfoListener() {
        @Override
        public void onInfo(InfoBean infoBean) {
            // A null InfoBean is ignored. Only the first two codes below change fields, the next
            // three are only logged, and all other codes are dropped.
            if (infoBean == null) {
                return;
            }
            if (infoBean.getCode() == InfoCode.BufferedPosition) {
                bufferedPosition = infoBean.getExtraValue();
                PLogUtil.logDebug("\u7f13\u51b2 " + bufferedPosition);
            } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
            } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                PLogUtil.logDebug("\u52a0\u8f7d\u7f13\u5b58\u6210\u529f");
            } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                PLogUtil.logDebug("\u5f00\u59cb\u81ea\u52a8\u64ad\u653e");
            } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                PLogUtil.logDebug("\u5faa\u73af\u64ad\u653e\u5f00\u59cb");
            }
        }
    };

    /**
     * 播放状态变化回调
     */
    private com.aliyun.player.IPlayer.OnStateChangedListener stateListener = new com.aliyun.player.IPlayer.OnStateChangedListener() {
        @Override
        public void onStateChanged(int newState) {
            // The raw state is stored before any dispatch, so a listener that calls pause or
            // resume from within the callback already sees the new state.
            playerState = newState;
            if (newState == com.aliyun.player.IPlayer.stopped) {
                notifyPlayStop();
            } else if (newState == com.aliyun.player.IPlayer.started) {
                // Entering started also closes any loading indicator. Listeners therefore get
                // onLoadingEnd before onPlayStart.
                notifyLoadingEnd();
                notifyPlayStart();

            } else if (newState == com.aliyun.player.IPlayer.paused) {
                notifyPlayPause();

            } else if (newState == com.aliyun.player.IPlayer.prepared) {
                // Prepared is notified from preparedListener only, so listeners receive onPrepare
                // once.
                PLogUtil.logDebug("state prepared");

            }
        }
    };

    /**
     * 准备完成状态回调
     */
    private com.aliyun.player.IPlayer.OnPreparedListener preparedListener = new com.aliyun.player.IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {

            PLogUtil.logDebug("\u51c6\u5907\u5b8c\u6210");
            notifyPrepared();
        }
    };

    /**
     * 视频大小变化事件
     */
    private com.aliyun.player.IPlayer.OnVideoSizeChangedListener videoSizeListener2 = new com.aliyun.player.IPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {

            // A size change goes both to every registered info listener and to the single
            // OnVideoSizeListener. The field is copied to a local so the null check and the call
            // use the same reference.
            notifyVideoSizeChanged(width, height);
            OnVideoSizeListener listener = videoSizeListener;
            if (listener != null) {
                listener.onVideoSizeChange(width, height);
            }
        }
    };

    /**
     * 播放完成回调
     */
    private com.aliyun.player.IPlayer.OnCompletionListener completionListener = new com.aliyun.player.IPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            PLogUtil.logDebug("\u64ad\u653e\u5b8c\u6210");
            notifyPlayComplete();
        }
    };

    /**
     * 截屏监听
     */
    private com.aliyun.player.IPlayer.OnSnapShotListener snapShotListener = new com.aliyun.player.IPlayer.OnSnapShotListener() {
        @Override
        public void onSnapShot(Bitmap bm, int with, int height) {

            // The SDK's width and height arrive at listeners as the status and what arguments of
            // bOnSnapShot.
            notifySnapShot(bm, with, height);
            PLogUtil.logDebug("onSnapShot bitmap " + bm + " with => " + with + " height=> " + height);
        }
    };

    /**
     * 播放错误监听
     */
    private com.aliyun.player.IPlayer.OnErrorListener errorListener = new com.aliyun.player.IPlayer.OnErrorListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            // An error without an info object or a code is dropped, because the code's numeric
            // value is needed for the notification.
            if (errorInfo == null || errorInfo.getCode() == null) return;
            // Listeners receive the SDK code's numeric value first and the fixed value -1000
            // second.
            notifyPlayError(errorInfo.getCode().getValue(), -1000, errorInfo.getMsg());

            PLogUtil.logDebug("bPlayError code=> " + errorInfo.getCode() + "  msg " + errorInfo.getMsg());
        }

    };

    /**
     * 加载状态监听
     */
    private com.aliyun.player.IPlayer.OnLoadingStatusListener loadingListener = new com.aliyun.player.IPlayer.OnLoadingStatusListener() {
        @Override
        public void onLoadingBegin() {
            notifyLoadingStart();
            PLogUtil.logDebug("onLoadStart");
        }

        @Override
        public void onLoadingProgress(int i, float v) {
            // Progress is only logged; OnBasePlayerInfoListener has no progress callback to
            // forward it to.
            PLogUtil.logDebug("onLoadProgress " + i);
        }

        @Override
        public void onLoadingEnd() {

            notifyLoadingEnd();

            PLogUtil.logDebug("onLoadEnd");
        }
    };

    /**
     * 拖动播放进度监听
     */
    private com.aliyun.player.IPlayer.OnSeekCompleteListener seekCompleteListener = new com.aliyun.player.IPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            notifySeekDone();

        }
    };
    /***真正视频数据渲染时触发*/
    private com.aliyun.player.IPlayer.OnRenderingStartListener renderingStartListener = new com.aliyun.player.IPlayer.OnRenderingStartListener() {
        @Override
        public void onRenderingStart() {
            // The first rendered frame is also reported as onPlayStart, so listeners can get that
            // callback both here and on the started state.
            notifyRenderingStart();
        }
    };

    /**
     * 打开视频链接
     */
    private void openVideo(String url, boolean 自动播放) {
        // Any exception is caught and only logged, including the one thrown for an empty URL, so
        // callers receive no failure signal. With an existing player, stop (which here only
        // pauses), reset and listener removal run first. The same listener fields are then
        // attached again, so callbacks keep reaching this instance.
        PLogUtil.logDebug("openVideo " + url);
        try {
            if (player != null) {
                stop();
                reset();
                clearPlayerListeners();
            } else {
                player = createPlayer();
            }
            /*视频画面缩放模式*/
            player.setScaleMode(com.aliyun.player.IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // These setters run before the empty-URL check. A failed open therefore still leaves a
            // reset player with every listener attached.
            player.setOnPreparedListener(preparedListener);
            player.setOnVideoSizeChangedListener(videoSizeListener2);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnLoadingStatusListener(loadingListener);
            player.setOnSeekCompleteListener(seekCompleteListener);
            player.setOnRenderingStartListener(renderingStartListener);
            player.setOnStateChangedListener(stateListener);
            player.setOnInfoListener(infoListener);
            player.setOnSnapShotListener(snapShotListener);

            if (TextUtils.isEmpty(url))
                throw new Exception("playUrl is null");

            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            player.setDataSource(urlSource);
            // Completion of preparation is reported through preparedListener, which calls
            // notifyPrepared. The stored auto-play flag is applied right after.
            player.prepare();
            player.setAutoPlay(自动播放);
            PLogUtil.logDebug("\u8bbe\u7f6e\u64ad\u653e\u6e90\u5f00\u59cb\u64ad\u653e");
        } catch (Exception e) {
            PLogUtil.logError(e.toString());

        }
    }

    /**
     * Detaches each SDK listener set in openVideo, so the old source, or a released player, no
     * longer calls back into this instance.
     */
    private void clearPlayerListeners() {
        if (player != null) {
            player.setOnPreparedListener(null);
            player.setOnVideoSizeChangedListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnLoadingStatusListener(null);
            player.setOnSeekCompleteListener(null);
            player.setOnStateChangedListener(null);
            player.setOnRenderingStartListener(null);
            player.setOnInfoListener(null);
            player.setOnSnapShotListener(null);
        }
    }

    @Override
    public void resume() {
        if (player == null) return;
        // A stopped player is prepared again rather than started. Any other state, including -1
        // before the first state callback, goes straight to start.
        if (playerState == com.aliyun.player.IPlayer.stopped) {
            player.prepare();
        } else {
            player.start();
        }
        PLogUtil.logDebug("resume--- ");
    }

    @Override
    public void setPlayMode(int mode) {
        super.setPlayMode(mode);
        // The base implementation keeps no mode. The mode reaches listeners through
        // changeModePlayMode.
        notifyPlayModeChanged(mode);
    }

    @Override
    public void openUrl(String url, boolean autoPlay) {
        // The URL is stored even when it is null. A later retry then finds it empty and returns
        // without acting.
        this.playUrl = url;
        this.autoPlay = autoPlay;
        if (url != null)
            openVideo(url, autoPlay);
    }


    @Override
    public void retry() {
        try {
            if (player != null) {
                PLogUtil.logDebug("reTry " + currentPosition);
                // There is nothing to reopen without a stored URL. In that case the cached
                // position is left unchanged.
                if (TextUtils.isEmpty(playUrl)) return;
                openVideo(playUrl, autoPlay);
                // Auto-play is forced on for the retry whatever the stored flag was. The seek
                // target is the position last reported by the old source: if 42000 was reported
                // before the failure, the seek goes to 42000 and the cache then reads 0 until new
                // position events arrive.
                player.setAutoPlay(true);
                player.seekTo((int) currentPosition);
                currentPosition = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void restart() {
        try {
            if (player != null) {
                // restart prepares again and starts straight away, with no seek to a stored
                // position.
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public long getBufferPercentage() {
        try {
            if (player != null) {
                // Integer arithmetic on the cached buffered position over the SDK duration:
                // buffered 30000 of a duration of 120000 gives 3000000 / 120000 = 25. A zero
                // duration throws ArithmeticException, which the catch turns into a return of 0.
                return bufferedPosition * 100 / player.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        try {
            if (player != null) {
                // Returns the cached value from the last CurrentPosition event, narrowed to int,
                // and 0 when there is no player.
                return (int) currentPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            if (player != null) {
                return (int) player.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void pause() {
        try {
            // Pauses only when the last reported state is started. In any other state, including
            // before the first state callback, the call does nothing.
            if (player != null && playerState == com.aliyun.player.IPlayer.started) {
                player.pause();
                PLogUtil.logDebug("pause  ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void release() {
        // super.release gives up audio focus and unregisters every listener before the SDK
        // listeners are detached and the player is released.
        super.release();
        PLogUtil.logDebug("release");
        try {
            if (player != null) {
                clearPlayerListeners();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reset() {
        try {
            if (player != null) {
                player.reset();
                PLogUtil.logDebug("reset");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void seekTo(long l) {
        try {
            if (player != null) {
                PLogUtil.logDebug("seekTo " + l);
                player.seekTo((int) l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (player != null) {
                player.setSurface(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void start() {
        if (player == null) return;
        try {
            PLogUtil.logDebug("start---");
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stop() {
        try {
            if (player != null) {
                // stop is carried out as pause. It therefore acts only in the started state and
                // leaves the SDK player paused, not stopped.
                pause();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
