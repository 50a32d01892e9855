/*
 * Wraps a list player from the Aliyun player library in a FrameLayout that holds one full-size
 * TextureView. The constructor builds the player first, set to aspect-fit scaling, looping,
 * autoplay, a preload count of 1 and clearing the frame on stop, and then adds the view. The
 * view's surface callbacks attach a render surface to the player and detach it again. Player
 * callbacks go to optional listener fields, with state codes remapped and position turned into a
 * percentage. Public methods pass through to the player and do nothing after releasePlayer has
 * cleared it.
 */
package sylatec.com.playerlibrary.player.listPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sylatec.com.playerlibrary.listener.OnZljListPlayerListener;
import sylatec.com.playerlibrary.util.PLogUtil;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;

public class AliListPlayerCore extends FrameLayout implements IListPlayerController {
    /**
     * Log tag for every debug message written here.
     */
    private String tag = getClass().getSimpleName();

    private AliListPlayer         player;
    private TextureView           textureView;
    private Surface               surface;
    /**
     * Last raw state from onStateChanged, stored whether or not a state listener is set. It starts
     * at 0 and isPlaying reads it.
     */
    private int                   playState;

    /**
     * The listener fields stay null until their setters are called, each callback checks for null
     * first, and releasePlayer clears them all.
     */
    private OnZljListPlayerListener.OnFirstFrameListener   firstFrameListener;
    private OnZljListPlayerListener.OnLoadingStatusListener loadingStatusListener;
    private OnZljListPlayerListener.OnPlayPositionListener playPositionListener;
    private OnZljListPlayerListener.OnErrorListener        errorListener;
    private OnZljListPlayerListener.OnInfoStateListener    infoStateListener;
    private OnZljListPlayerListener.OnCompletionListener   completionListener;
    private OnZljListPlayerListener.OnLoopStartListener    loopStartListener;
    private OnZljListPlayerListener.OnSnapShotListener snapShotListener;



    public AliListPlayerCore(@NonNull Context context) {
        this(context, null);
    }

    public AliListPlayerCore(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliListPlayerCore(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The player is created before the texture view is added, so the surface callbacks can
        // hand the surface to an existing player.
        initialize(context);
    }

    private void initialize(Context context) {
        createPlayer(context);
        setupTextureView(context);
    }

    private void createPlayer(Context context) {

        // The player is built with the application context, not the context that was passed in.
        player = AliPlayerFactory.createAliListPlayer(context.getApplicationContext());

        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        PlayerConfig pC = player.getConfig();
        pC.mClearFrameWhenStop = true;
        // The edited config only takes effect once it is written back with setConfig.
        player.setConfig(pC);
        player.setLoop(true);
        player.setAutoPlay(true);
        player.setPreloadCount(1);

        //监听
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                PLogUtil.logDebugWithTag(tag, "onPrepared");
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (firstFrameListener != null) {
                    firstFrameListener.onFirstFrame();
                }
                PLogUtil.logDebugWithTag(tag, "onFirstFrame");
            }
        });

        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {

                PLogUtil.logDebugWithTag(tag, "onStateChanged " + state);
                // Stored before the listener check, so isPlaying works even when no state listener
                // is set.
                playState = state;
                if (infoStateListener != null) {
                    // Raw states map as 0→0, 2→1, 3→2, 4→3, 5→4, 6→5 and 7→-1. Any other value,
                    // such as 1, produces no callback.
                    if (state == 0) {
                        infoStateListener.onInfoState(0);

                    } else if (state == 4) {
                        infoStateListener.onInfoState(3);
                    } else if (state == 2) {
                        infoStateListener.onInfoState(1);
                    } else if (state == 3) {

                        // State 3 also sends loading-end to the loading listener, but only when an
                        // info state listener is set, because this branch sits inside that null
                        // check.
                        if (loadingStatusListener != null) {
                            loadingStatusListener.onLoadingEnd();
                        }

                        infoStateListener.onInfoState(2);
                    } else if (state == 5) {
                        infoStateListener.onInfoState(4);
                    } else if (state == 6) {
                        infoStateListener.onInfoState(5);
                    } else if (state == 7) {
                        infoStateListener.onInfoState(-1);
                    }
                }

            }
        });


        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingEnd() {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingEnd();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingProgress(percent, kbps);
                }
            }
        });

        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });

        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean != null) {
                    // Only position, cache and looping info codes are handled, and any other code
                    // is ignored.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {


                        if (playPositionListener != null) {

                            long curPosition = infoBean.getExtraValue();
                            // Duration is read from the player at each position event, so the
                            // percentage follows the current item.
                            long duration = player.getDuration();

                            // an unknown duration gives no percentage
                            if (duration > 0) {
                                // Multiplying before dividing keeps integer precision. For
                                // example, position 30000 with duration 120000 gives 3000000 /
                                // 120000 = 25.
                                long ratio = curPosition * 100L / duration;

                                playPositionListener.onPlayPosition(ratio);
                            }


                        }

                    } else if (infoBean.getCode() == InfoCode.CacheSuccess) {


                        PLogUtil.logDebugWithTag(tag, "缓存成功");

                    } else if (infoBean.getCode() == InfoCode.CacheError) {


                        // Logs the extra message together with the numeric value of the info code.
                        PLogUtil.logDebugWithTag(tag, "缓存失败 " + infoBean.getExtraMsg() + "-> " + infoBean.getCode().getValue());

                    } else if (infoBean.getCode() == InfoCode.LoopingStart) {

                        PLogUtil.logDebugWithTag(tag, "loopingStart ");
                        if (loopStartListener != null) {
                            loopStartListener.onLoopStart();
                        }
                    }
                }
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                // Forwarded only when both the error info and its code are non-null, passing the
                // code's numeric value and the message.
                if (errorListener != null && errorInfo != null && errorInfo.getCode() != null) {
                    errorListener.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
                }
            }
        });

        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

                PLogUtil.logDebugWithTag(tag, "onCompletion");

                if (completionListener != null) {
                    completionListener.onCompletion();
                }

            }
        });

        player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                PLogUtil.logDebugWithTag(tag,"onSnapShot bitmap=> "+bitmap+" width=> "+width+" height => "+height);
                if (snapShotListener != null) {
                    snapShotListener.onSnapShot(bitmap,width,height);
                }
            }
        });

    }

    private void setupTextureView(Context context) {


        // Built with the application context and sized MATCH_PARENT, so the video fills this
        // frame.
        textureView = new TextureView(context.getApplicationContext());
        FrameLayout.LayoutParams llparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(textureView, llparams);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface wraps each available SurfaceTexture. redraw then repaints the
                // current frame onto it.
                surface = new Surface(surfaceTexture);


                if (player != null) {
                    player.setSurface(surface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (player != null) {
                    // Repaints after a size change so the scaled frame matches the new bounds.
                    player.redraw();
                }


            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (player != null) {
                    // The player is detached before the surface is released, so it never holds a
                    // released surface.
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }

                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    public long getDuration() {

        if (player != null) {
            return player.getDuration();
        }
        // After release there is no player, so the duration reads as 0.
        return 0;
    }

    public void addUrl(Pair<String, String> pair) {

        if (player != null) {
            // pair.first is passed as the URL and pair.second as the key that moveTo and
            // removeSource later take. A null pair throws at the log line even when the player is
            // gone.
            player.addUrl(pair.first, pair.second);
        }

        PLogUtil.logDebugWithTag(tag, "addUrl  " + pair.toString());
    }

    public boolean isPlaying() {
        // True only while the last raw state seen was 3.
        return playState == 3;
    }

    public void moveTo(String vid) {
        PLogUtil.logDebugWithTag(tag, "moveTo  " + vid);

        if (player != null) {
            // Switches playback to the source added under this key.
            player.moveTo(vid);
        }
    }

    public void pausePlay() {

        PLogUtil.logDebugWithTag(tag, "pausePlay ");

        if (player != null) {
            player.pause();
        }
    }

    public void prepare(boolean async) {

        if (player != null) {
            // the argument is not used; preparation is always asynchronous
            player.prepare();
        }

    }

    public void setAutoPlay(boolean autoPlay) {

        if (player != null) {
            // autoplay stays enabled whatever the argument
            player.setAutoPlay(true);
        }
    }

    public void setLoop(boolean loop) {

        if (player != null) {
            player.setLoop(loop);
        }
    }

    public void setMute(boolean mute) {

        if (player != null) {
            player.setMute(mute);

        }

    }

    public void setOnCompletedListener(OnZljListPlayerListener.OnCompletionListener onEndedListener) {

        this.completionListener = onEndedListener;
    }

    public void setOnErrorListener(OnZljListPlayerListener.OnErrorListener onErrorListener) {

        this.errorListener = onErrorListener;
    }

    public void setOnFirstFrameListener(OnZljListPlayerListener.OnFirstFrameListener onFirstFrameListener) {
        this.firstFrameListener = onFirstFrameListener;
    }

    public void setOnInfoStateListener(OnZljListPlayerListener.OnInfoStateListener onPlayerAction) {
        this.infoStateListener = onPlayerAction;
    }

    public void setOnLoadingListener(OnZljListPlayerListener.OnLoadingStatusListener onLoadingListener) {
        this.loadingStatusListener = onLoadingListener;
    }

    public void setOnLooperListener(OnZljListPlayerListener.OnLoopStartListener onLooperListener) {
        this.loopStartListener = onLooperListener;
    }

    public void setOnPlayPositionListener(OnZljListPlayerListener.OnPlayPositionListener onPlayProgressListener) {
        this.playPositionListener = onPlayProgressListener;

    }

    public void setOnSnapShotListener(OnZljListPlayerListener.OnSnapShotListener onSnapShotListener) {
        this.snapShotListener = onSnapShotListener;
    }

    public void setScaleMode(int scaleMode) {


        if (player != null) {
            IPlayer.ScaleMode scaleModel = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            // 0 maps to aspect fit, 1 to aspect fill and 2 to stretch to fill. Any other value
            // falls back to aspect fit.
            if (scaleMode == 0) {
                scaleModel = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            } else if (scaleMode == 1) {
                scaleModel = IPlayer.ScaleMode.SCALE_ASPECT_FILL;
            } else if (scaleMode == 2) {
                scaleModel = IPlayer.ScaleMode.SCALE_TO_FILL;
            }



            player.setScaleMode(scaleModel);
        }

    }

    /**
     * Clears every listener field first so no further callbacks reach callers. On the player it
     * unsets only the completion and prepared callbacks and the surface before release. After
     * this, control methods do nothing, getDuration returns 0, and the view is taken out of its
     * parent.
     */
    public void releasePlayer() {

        PLogUtil.logDebugWithTag(tag, "releasePlayer ");

        if (firstFrameListener != null) {
            firstFrameListener = null;
        }

        if (loadingStatusListener != null) {
            loadingStatusListener = null;
        }

        if (errorListener != null) {
            errorListener = null;
        }

        if (playPositionListener != null) {
            playPositionListener = null;
        }

        if (infoStateListener != null) {
            infoStateListener = null;
        }

        if (completionListener != null) {
            completionListener = null;
        }

        if(loopStartListener != null) {
            loopStartListener = null;
        }

        if(snapShotListener != null) {
            snapShotListener = null;
        }

        if (player != null) {

            player.setOnCompletionListener(null);
            player.setOnPreparedListener(null);
            player.setSurface(null);
            player.release();
            player = null;
        }

        removeFromParent();

    }

    /**
     * The parent is cast to ViewGroup. With no parent the call does nothing.
     */
    public void removeFromParent() {
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void removeSource(String vid) {

        PLogUtil.logDebugWithTag(tag, "removeSource  " + vid);

        if (player != null) {
            player.removeSource(vid);
        }

    }

    public void seekTo(long toMSeCond) {

        PLogUtil.logDebugWithTag(tag, "seekTo  " + toMSeCond);

        if (player != null) {
            // Uses accurate seek mode, with the target given in the player's time units.
            player.seekTo(toMSeCond, IPlayer.SeekMode.Accurate);
        }
    }

    public void startPlay() {

        PLogUtil.logDebugWithTag(tag, "startPlay ");
        if (player != null) {
            player.start();
        }
    }

    public void stopPlay() {

        PLogUtil.logDebugWithTag(tag, "stopPlay  ");

        if (player != null) {
            // Because mClearFrameWhenStop was set at creation, stopping also clears the shown
            // frame.
            player.stop();
        }
    }


}
