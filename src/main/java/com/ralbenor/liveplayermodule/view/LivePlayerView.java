/*
 * Wraps one AliPlayer inside a RelativeLayout and stacks the views that go with it: a render view,
 * a cover image, an error panel and, on demand, a loading spinner. The constructor reads the
 * isList attribute, then builds the player and its callbacks, then picks a TextureView (list mode)
 * or a SurfaceView to receive frames. Player callbacks write shared fields (state, positions, the
 * bound Surface) and forward events to listeners supplied through the setters. A NetWatchdog
 * reports network changes through a weakly held listener, and watching starts only when resume is
 * called. Callers drive playback through the ILivePlayer methods and tear down with release.
 * Almost every method first calls PatchProxy.proxy, and when the result reports the call as
 * supported, the method's own body is skipped.
 */
package com.ralbenor.liveplayermodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import sylatec.com.playerlibrary.render.ZljTextureView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.ILivePlayer;
import com.ralbenor.liveplayermodule.listener.ILiveViewInterface;
import com.ralbenor.liveplayermodule.utils.NetWatchdog;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MediaUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.lang.ref.WeakReference;

/**
 * Description : 基础播放器v
 */
public class LivePlayerView extends RelativeLayout implements ILivePlayer {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call made by this class's own
     * methods; each anonymous class below declares a separate field of the same name for its
     * callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView coverView;
    /**
     * Created once in initPlayer and set to null by release. Nearly every method checks it for
     * null, so calls made after release do nothing.
     */
    private AliPlayer player;
    /*-----监听 begin------*/
    private ILiveViewInterface.OnErrorListener errorListener = null;
    private ILiveViewInterface.OnPreparedListener preparedListener = null;
    private ILiveViewInterface.OnCompletionListener completionListener = null;
    private ILiveViewInterface.OnSeekCompleteListener seekCompleteListener = null;
    private ILiveViewInterface.OnLoadingStatusListener loadingListener;
    private ILiveViewInterface.OnFirstFrameListener firstFrameListener;
    /*-----监听 end------*/
    private RelativeLayout loadingView;
    /**
     * Latest value from a BufferedPosition info event; it is only written here.
     */
    private long bufferedPosition;
    /**
     * Latest value from a CurrentPosition info event. getCurrentTime returns it and sets it back
     * to 0 when a time-shift run ends.
     */
    private long currentPosition;
    //播放器状态
    private int playerState;
    /**
     * Created in initNetWatchdog but registered only in resume and unregistered in release.
     */
    private NetWatchdog netWatchdog;
    /**
     * Inflated once. It is shown on player errors and on disconnect unless interceptPlayError is
     * set, and hidden again on first frame or on a retry click.
     */
    private View errorView;
    private SurfaceView surfaceView;
    private ZljTextureView textureView;
    /**
     * The Surface bound to the player in list mode. Null means none is bound, which
     * onSurfaceTextureUpdated treats as the cue to make one.
     */
    private Surface textureSurface;
    /**
     * Set from the isList attribute before initViews runs. Only initViews reads it, so changing it
     * later through setList does not swap the render view that was already built.
     */
    private boolean listMode;
    /*-----时移回放 begin------*/
    private long timeShiftDuration;//时移回放的总时长
    /*-----时移回放 end------*/
    private ILiveViewInterface.OnStartListener startListener = null;
    private ILiveViewInterface.OnPauseListener pauseListener = null;
    /**
     * Set only by setLocalSource; read back by prepareCurrentUrl and getCurrentUrl. preparePlay
     * does not update it.
     */
    private String currentUrl;
    private boolean liveMode;
    private ILiveViewInterface.OnRePlayerListener rePlayListener = null;
    /**
     * When non-null, it receives play errors and disconnects in place of the error panel and
     * errorListener.
     */
    private OnInterceptPlayError interceptPlayError = null;

    /**
     * Views built from code have no attribute set, so listMode stays false and a SurfaceView is
     * used.
     */
    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews because it decides listMode, which picks the render view.
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Relays the player's seek-complete event to the registered listener, if there is one.
     */
    private void notifySeekComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ILiveViewInterface.OnSeekCompleteListener onSeekCompleteListener = this.seekCompleteListener;
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete();
        }
    }

    /**
     * Called once the player begins rendering. It hides any error panel left over from an earlier
     * failure before telling the first-frame listener.
     */
    private void handleFirstFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("LivePlayerView", "onFirstFrameStart");
        View view = this.errorView;
        if (view != null) {
            view.setVisibility(GONE);
        }
        if (this.firstFrameListener != null) {
            this.firstFrameListener.onFirstFrame();
        }
    }

    /**
     * Only logs; a switch to Wi-Fi does not change playback.
     */
    private void handle4GToWifi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("LivePlayerView", "on4GToWifi");
    }

    /**
     * Reached from MyNetChangeListener. The spinner is removed first, so a disconnect never leaves
     * it spinning over the error state.
     */
    private void handleNetDisconnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("LivePlayerView", "onNetDisconnected");
        removeLoadingView();
        if (interceptPlayError != null) {
            // Both the report code and the type are 4003 here, unlike player errors, which pass
            // -10000 as the type.
            interceptPlayError.onPlayError(4003, 4003,
                    "断网");
        } else {
            errorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only logs; a switch to mobile data does not change playback.
     */
    private void handleWifiTo4G() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("LivePlayerView", "onWifiTo4G");
    }

    /**
     * Re-prepares the URL stored by setLocalSource; getCurrentTime uses it to restart after a
     * time-shift run ends.
     */
    private void prepareCurrentUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23011, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // An empty stored URL (preparePlay never stores one) or a released player leaves the
        // player untouched.
        if (!TextUtils.isEmpty(currentUrl) && player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentUrl);
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    private void stopPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Adds a child that fills this layout. Children added later are drawn over earlier ones, so
     * the order of calls in initViews sets the stacking.
     */
    private void attachView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 22999, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    /**
     * Creates the player if needed, applies network and cache settings, and installs every player
     * callback. Each callback writes this view's fields or forwards to the listener fields, which
     * are read at event time, so listeners set later still receive events.
     */
    private void initPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player == null) {
            // The player is given the application context rather than the view's own context.
            player = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        }
        //播放器配置
        PlayerConfig config = player.getConfig();
        // Read-modify-write of the player config: timeout 5000 with 2 retries, then written back
        // with setConfig.
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        player.setConfig(config);
        // Disk cache is switched on in the live cache directory, with limits of 3600 seconds of
        // media and 300 MB.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 3600;
        cacheConfig.mDir = GlobalConfig.AppDirConfig.liveCacheDir;
        cacheConfig.mMaxSizeMB = 300;
        player.setCacheConfig(cacheConfig);
        // Fills the view while keeping the video's aspect ratio, so edges that do not fit are
        // cropped.
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23035, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("LivePlayerView", "onPrepared");
                // After release the player field is null, so a late prepared event is not
                // forwarded.
                if (player == null) {
                    return;
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (PatchProxy.proxy(new Object[]{errorInfo},
                        this, changeQuickRedirect, false, 23036, new Class[]{ErrorInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The spinner is removed before either path runs, so an error never leaves it on
                // screen.
                removeLoadingView();
                // Errors with no info or no code are dropped: no panel, no listener call.
                if (errorInfo != null && errorInfo.getCode() != null) {
                    ErrorCode errorCode = errorInfo.getCode();
                    // If an interceptor is set, it alone handles the error; the panel stays hidden
                    // and errorListener is not called.
                    if (interceptPlayError != null) {
                        interceptPlayError.onPlayError(errorCode.getValue(), -10000, errorInfo.getMsg());
                    } else {
                        LivePlayerView.this.errorView.setVisibility(VISIBLE);
                        if (errorListener != null) {
                            errorListener.onError(errorCode.getValue(), errorInfo.getMsg());
                        }
                    }
                }
            }
        });

        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadingBegin() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23037, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("LivePlayerView", "onLoadStart");
                // showLoading returns early when the context is not an Activity or the spinner is
                // already attached, so repeated loading-begin events add it at most once.
                showLoading();
                if (loadingListener != null) {
                    loadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23039, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("LivePlayerView", "onLoadEnd");
                // Removal comes before the listener call, so the listener sees the spinner already
                // gone.
                removeLoadingView();
                if (loadingListener != null) {
                    loadingListener.onLoadingEnd();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float speed) {
                if (PatchProxy.proxy(new Object[]{new Integer(percent),
                        new Float(speed)}, this, changeQuickRedirect, false, 23038, new Class[]{Integer.TYPE, Float.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Progress is only logged and forwarded; it does not touch the spinner.
                Logger2.log("LivePlayerView", "onLoadProgress percent = " +
                        percent);
                if (loadingListener != null) {
                    loadingListener.onLoadingProgress(percent, speed);
                }
            }
        });


        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)},
                        this, changeQuickRedirect, false, 23040, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The state is stored before any listener runs, so isPlaying and isCompleted
                // called from inside those listeners already see the new value.
                playerState = state;
                Logger2.log("LivePlayerView", "state=> " + state);
                // Only 3 fires the start listener and only 4 fires the pause listener; every other
                // state is just stored.
                if (state == 3 && startListener != null) {
                    startListener.onStart();
                }
                if (state == 4 && pauseListener != null) {
                    pauseListener.onPause();
                }
            }
        });

        //视频播放完成
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompletion() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23041, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The player's own completion event. getCurrentTime can also fire this listener
                // when a time-shift run passes its length.
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });


        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInfo(InfoBean infoBean) {
                if (PatchProxy.proxy(new Object[]{infoBean},
                        this, changeQuickRedirect, false, 23042, new Class[]{InfoBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Codes outside these four are ignored. The two position codes only update fields
                // that getCurrentTime reads later.
                if (infoBean != null) {
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        bufferedPosition = infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        currentPosition = infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                        Logger2.log("LivePlayerView", "缓存成功");
                    } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                        Logger2.log("LivePlayerView", "循环开始播放");
                        // A loop restart is reported to the replay listener.
                        if (rePlayListener != null) {
                            rePlayListener.onRePlay();
                        }
                    }

                }
            }
        });

        // Seek completion and first-frame rendering are routed to the private helpers above.
        player.setOnSeekCompleteListener(() -> notifySeekComplete());

        //视频渲染开始
        player.setOnRenderingStartListener(() -> handleFirstFrame());
        // MediaUtils is initialised with the view's context after the player is set up.
        MediaUtils.init(getContext());
    }

    /**
     * 读取配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs},
                this, changeQuickRedirect, false, 22991, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or attribute set leaves listMode at false.
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LivePlayerViewStyle);
            listMode = typedArray.getBoolean(R.styleable.LivePlayerViewStyle_isList, false);
            // The TypedArray is recycled right after the single boolean is read.
            typedArray.recycle();
        }
    }

    /**
     * 初始化视频缩略图视图
     */
    private void initCoverView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cover fills the view and is cropped to keep its aspect ratio. It is attached after
        // the render view, so it is drawn over the video.
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        attachView(coverView);
    }

    /**
     * 初始化错误视图
     */
    private void initErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating only when errorView is null keeps repeated calls from building a second panel
        // or click handler.
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_error_view, null, false);
            errorView.findViewById(R.id.rtv_reload).setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                            23029, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    Logger2.log("LivePlayerView", "initErrorView onClick");
                    // A fast repeat click is ignored. Otherwise the panel is hidden and the player
                    // prepares its current data source again without setting a new one.
                    if (!WidgetUtils.isViewFastClick(view)) {
                        errorView.setVisibility(GONE);
                        Logger2.log("LivePlayerView", "initErrorView onClick retry");
                        prepareOnly();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The panel is attached only when it has no parent, so it is never added twice. It starts
        // hidden.
        if (errorView.getParent() == null) {
            attachView(errorView);
            errorView.setVisibility(GONE);
        }

    }

    /**
     * 网络监测服务
     */
    private void initNetWatchdog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The weakly held listener routes network events back to this view; nothing is reported
        // until resume registers the watchdog.
        netWatchdog = new NetWatchdog(getContext());
        netWatchdog.setNetChangeListener(new MyNetChangeListener(LivePlayerView.this));
    }

    private void initSurfaceView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Non-list mode: frames go to a SurfaceView, bound through its holder callbacks.
        surfaceView = new SurfaceView(getContext());
        attachView(surfaceView);

        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false,
                        23030, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Binds the new surface as the player's display.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (PatchProxy.proxy(new Object[]{holder, new Integer(format),
                        new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 23031, new Class[]{SurfaceHolder.class,
                        Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A size or format change only asks the player to redraw into the same surface.
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    /**
     * 初始化渲染视图
     */
    private void initTextureView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // List mode: frames go to a TextureView, bound by wrapping its SurfaceTexture in a
        // Surface.
        textureView = new ZljTextureView(getContext());
        attachView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surface,
                        new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 23032, new Class[]{SurfaceTexture.class,
                        Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A new Surface wraps the texture on every call and is kept for the frame
                // callback; it is released when the texture is destroyed.
                Surface surface1 = new Surface(surface);
                textureSurface = surface1;
                // If the player is gone, the Surface is still stored but not bound.
                if (player != null) {
                    player.setSurface(surface1);
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (PatchProxy.proxy(new Object[]{surface,
                        new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 23033, new Class[]{SurfaceTexture.class,
                        Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a redraw is requested; the bound Surface stays the same.
                if (player != null) {
                    player.redraw();
                }

            }

            // The player is detached from the Surface before the Surface is released. Returning
            // true lets the TextureView release the SurfaceTexture itself.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (player != null) {
                    player.setSurface(null);
                }
                if (textureSurface != null) {
                    textureSurface.release();
                    textureSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false,
                        23034, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This runs for every rendered frame. A Surface is only made here when none has
                // been bound yet.
                if (textureSurface == null) {
                    textureSurface = new Surface(surface);
                    if (player != null) {
                        player.setSurface(textureSurface);
                    }
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Builds the player first, then the render view picked by listMode, then the cover, the
        // watchdog and the error panel. Because attachView stacks in call order, the error panel
        // sits over the cover, which sits over the video.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22992,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initPlayer();
        if (listMode) {
            initTextureView();
        } else {
            initSurfaceView();
        }
        initCoverView();
        initNetWatchdog();
        initErrorView();


    }


    /**
     * 视频播放结束
     */
    public boolean isCompleted() {
        // True only while a player exists and the last reported state was 6.
        return player != null && playerState == 6;
    }


    /**
     * 是否正在加载
     */
    public boolean isLoadingShown() {
        // Treats the spinner as shown exactly when it is currently attached to a parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23022, new Class[0],
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return loadingView != null && loadingView.getParent() != null;
    }

    public boolean isPlaying() {
        // True only while a player exists and the last state is 3, the same value that fires the
        // start listener.
        return player != null && playerState == 3;
    }

    /**
     * Stops and releases the player, unregisters network watching and clears most listeners. After
     * this, player-driven methods return early because player is null.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopPlayer();
        // The Surface is detached before release so the player no longer renders into it.
        if (player != null) {
            player.setSurface(null);
            player.release();
        }
        textureView = null;
        player = null;
        if (netWatchdog != null) {
            netWatchdog.unregister();
        }
        netWatchdog = null;
        errorListener = null;
        preparedListener = null;
        completionListener = null;
        seekCompleteListener = null;
        interceptPlayError = null;
        startListener = null;
        pauseListener = null;
        rePlayListener = null;
    }

    /**
     * Registers network watching on every call, then starts the player if one exists. If the
     * player has been released, only the registration happens.
     */
    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (netWatchdog != null) {
            netWatchdog.register();
        }
        Logger2.log("LivePlayerView", "onLiveResume");
        if (player == null) {
            Logger2.log("LivePlayerView", "mAliyunVodPlayer==null");
            return;
        }
        player.start();
    }

    /**
     * Stops the player; unlike release, the player and listeners stay in place and can be prepared
     * again.
     */
    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Pauses the player. The pause listener fires only when the player reports state 4.
     */
    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Sets the URL as the data source and prepares it. Unlike setLocalSource, it does not store
     * the URL, so getCurrentUrl and prepareCurrentUrl do not see it.
     */
    @Override
    public void preparePlay(String playUri) {
        if (PatchProxy.proxy(new Object[]{playUri},
                this, changeQuickRedirect, false, 23000, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(playUri)) {
            return;
        }
        if (player == null) {
            return;
        }
        Logger2.log("LivePlayerView", "preparePlay " + playUri);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUri);
        player.setDataSource(urlSource);
        //开始准备
        player.prepare();
    }

    /**
     * Prepares the current data source and then starts it in the same call.
     */
    @Override
    public void startPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.prepare();
            player.start();
        }
    }

    /**
     * Re-prepares whatever data source the player already holds; the retry button uses this.
     */
    @Override
    public void prepareOnly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.prepare();
        }
    }

    /**
     * The seek is followed by start, so seeking while paused also resumes playback.
     */
    @Override
    public void seekTo(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)},
                this, changeQuickRedirect, false, 23012, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (player == null) {
            return;
        }
        player.seekTo(position);
        player.start();
    }

    /**
     * Adds the spinner centred over all other children. It does nothing unless the context is an
     * Activity, and nothing if the spinner is already attached.
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (isLoadingShown()) {
            return;
        }
        if (loadingView == null) {
            // The spinner layout comes from the platform SDK's resources and is inflated only
            // once, then reused.
            loadingView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(com.ralbenor.platformsdk.R.layout.
                    loading_progress_layout, null, false);
        }
        // Set as not clickable so taps on the spinner are not consumed by it.
        loadingView.setClickable(false);
        if (loadingView.getParent() == null) {
            //添加参数
            LayoutParams loadingLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            //添加加载动画到视图
            this.addView(loadingView, loadingLayoutParams);
        }

        // Focus is requested even when the spinner was already attached, since only the add step
        // is guarded.
        loadingView.requestFocus();
    }

    /**
     * Starts the player with whatever source it already has.
     */
    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player == null) {
            return;
        }
        player.start();
    }

    @Override
    public ImageView getCoverView() {
        return coverView;
    }

    /**
     * Returns the last reported position, and also ends a time-shift run. Example: with
     * timeShiftDuration 60000 and currentPosition 60500 and a completion listener set, the
     * listener fires, the position goes to 0, the stored URL is prepared again, and 0 is returned.
     * With timeShiftDuration 0, or without a completion listener, it just returns currentPosition.
     */
    @Override
    public long getCurrentTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23009, new Class[0],
                Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        if (player != null) {
            // All three conditions are needed; without a completion listener the position is
            // returned unchanged, even past the limit.
            if (timeShiftDuration > 0 && currentPosition >= timeShiftDuration && completionListener != null) {
                Logger2.log("LivePlayerView", "time shift complete");
                completionListener.onCompletion();
                currentPosition = 0;
                // Reset comes before stop, and prepareCurrentUrl sets the stored URL as the data
                // source again before preparing.
                player.reset();
                player.stop();
                prepareCurrentUrl();

                // Returns 0 right after the restart because currentPosition was cleared above.
                return 0;
            } else {
                return currentPosition;
            }

        } else {
            return 0;
        }
    }


    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Falls back to the time-shift length when the player reports no duration. Example: the player
     * gives 0 and timeShiftDuration is 7200, so 7200 is returned; a positive player value is
     * always returned as it is.
     */
    @Override
    public long getDuration() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23010, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        if (player != null) {
            long duration = player.getDuration();
            if (duration <= 0) {
                duration = timeShiftDuration;
            }
            return duration;
        } else {
            return 0;
        }
    }

    /**
     * Detaches the spinner but keeps the instance for reuse by showLoading. If the spinner is not
     * attached, the layout is left unchanged.
     */
    @Override
    public void removeLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                23021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingView != null) {
            this.removeView(loadingView);
        }
    }

    /**
     * Forwards the flag to the player; with no player it is dropped and not remembered.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{new Byte(autoPlay ? (byte) 1 :
                0)}, this, changeQuickRedirect, false, 23008, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    /**
     * Lets callers show or hide the error panel directly; this is ignored before the panel is
     * built.
     */
    public void setErrorViewVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)},
                this, changeQuickRedirect, false, 23023, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (errorView != null) {
            this.errorView.setVisibility(visibility);
        }
    }

    /**
     * Only updates the field. The render view was already chosen in initViews, so this has no
     * effect after construction.
     */
    @Override
    public void setList(boolean list) {
        this.listMode = list;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void setLoadingListener(ILiveViewInterface.OnLoadingStatusListener loadingStatusListener) {
        this.loadingListener = loadingStatusListener;
    }

    /**
     * Stores the URL for later restarts and prepares it. A released player or an empty URL leaves
     * both the field and the player unchanged.
     */
    public void setLocalSource(String playUri) {
        if (PatchProxy.proxy(new Object[]{playUri},
                this, changeQuickRedirect, false, 23006, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (player == null || TextUtils.isEmpty(playUri)) {
            return;
        }
        this.currentUrl = playUri;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUri);
        player.setDataSource(urlSource);
        //开始准备
        player.prepare();
    }

    @Override
    public void setOnCompletionListener(ILiveViewInterface.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnErrorListener(ILiveViewInterface.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnFirstFrameStartListener(ILiveViewInterface.OnFirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    /**
     * Passing null brings back the default handling: error panel plus errorListener.
     */
    public void setOnInterceptPlayError(OnInterceptPlayError interceptPlayError) {
        this.interceptPlayError = interceptPlayError;
    }

    @Override
    public void setOnPreparedListener(ILiveViewInterface.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setOnRePlayListener(ILiveViewInterface.OnRePlayerListener rePlayerListener) {
        this.rePlayListener = rePlayerListener;
    }

    @Override
    public void setOnSeekCompleteListener(ILiveViewInterface.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setOutPauseListener(ILiveViewInterface.OnPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public void setOutStartListener(ILiveViewInterface.OnStartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * A value of 0 or less turns off the end-of-run check in getCurrentTime. A positive value also
     * acts as the fallback in getDuration.
     */
    public void setTimeShiftDuration(long duration) {
        this.timeShiftDuration = duration;
    }

    /**
     * Receives errors in place of the built-in panel. Player errors pass type -10000; disconnects
     * pass 4003 as both code and type.
     */
    public interface OnInterceptPlayError {
        void onPlayError(int reportCode, int type, String errorMSG);
    }

    /**
     * Static nested class holding the view only weakly, so the watchdog's listener does not by
     * itself keep the view reachable.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<LivePlayerView> viewRef;

        public MyNetChangeListener(LivePlayerView livePlayerView) {
            viewRef = new WeakReference<LivePlayerView>(livePlayerView);
        }

        @Override
        public void onSwitchTo4G() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    23043, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger2.log("LivePlayerView", "onWifiTo4G");
            // If the view has already been collected, the event is logged and dropped.
            LivePlayerView livePlayerView = viewRef.get();
            if (livePlayerView != null) {
                livePlayerView.handleWifiTo4G();
            }
        }

        @Override
        public void onSwitchToWifi() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    23044, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger2.log("LivePlayerView", "on4GToWifi");
            // The Wi-Fi switch is handed to handle4GToWifi, which only logs.
            LivePlayerView livePlayerView = viewRef.get();
            if (livePlayerView != null) {
                livePlayerView.handle4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    23045, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger2.log("LivePlayerView", "onNetDisconnected");
            // A disconnect is handed to the view, which removes the spinner and reports or shows
            // the error.
            LivePlayerView livePlayerView = viewRef.get();
            if (livePlayerView != null) {
                livePlayerView.handleNetDisconnected();
            }
        }


    }

}
