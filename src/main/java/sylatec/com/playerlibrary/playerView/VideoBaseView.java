package sylatec.com.playerlibrary.playerView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.common.AspectRatio;
import sylatec.com.playerlibrary.common.VideoPlayerState;
import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.controller.IPlayerController;
import sylatec.com.playerlibrary.controller.IVideoPlayer;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.player.AliPlayerCore;
import sylatec.com.playerlibrary.player.IPlayer;
import sylatec.com.playerlibrary.render.ZljTextureView;

/**
 * A video view: the player, the surface it draws into and, on top, the controller with its
 * covers. The controller drives playback through this view (IVideoPlayer) and hears the player's
 * events; setUp names the video, start plays it.
 */
public class VideoBaseView extends FrameLayout implements IVideoPlayer {
    private IPlayer player;
    private ZljTextureView textureView;
    private Surface surface;
    private IPlayerController controller;
    private IPlayerImgLoaderAdapter imgLoader;
    private OnZljPlayerListener infoListener;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;
    private String url;
    private int playerMode = VideoPlayerState.PlayerState.NORMALPLAYMODE;

    public VideoBaseView(Context context) {
        this(context, null);
    }

    public VideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private IPlayer player() {
        if (player == null) {
            player = new AliPlayerCore(getContext());
            if (surface == null && textureView != null && textureView.isAvailable()) {
                surface = new Surface(textureView.getSurfaceTexture());
            }
            if (surface != null) {
                player.setSurface(surface);
            }
            if (controller != null) {
                player.registerOnZljPlayerInfoListener(controller.getPlayStateListener());
            }
            if (infoListener != null) {
                player.registerOnZljPlayerInfoListener(infoListener);
            }
        }
        return player;
    }

    private void attachTexture() {
        if (textureView != null) {
            return;
        }
        textureView = new ZljTextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                player().setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        addView(textureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, boolean isLive) {
        this.url = url;
        attachTexture();
    }

    public void setController(IPlayerController controller) {
        if (this.controller != null) {
            if (player != null) {
                player.unRegisterOnZliPlayerInfoListener(this.controller.getPlayStateListener());
            }
            this.controller.release();
            removeView(this.controller.getContentView());
        }
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller.getContentView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (player != null) {
            player.registerOnZljPlayerInfoListener(controller.getPlayStateListener());
        }
        if (imgLoader != null) {
            controller.setImageLoader(imgLoader);
        }
    }

    /** The image shown over the video until it plays. */
    public void setImgCover(IPlayerImgLoaderAdapter imgLoader) {
        this.imgLoader = imgLoader;
        if (controller != null) {
            controller.setImageLoader(imgLoader);
        }
    }

    public void setOnInfoListener(@NonNull OnZljPlayerListener l) {
        if (player != null && infoListener != null) {
            player.unRegisterOnZliPlayerInfoListener(infoListener);
        }
        infoListener = l;
        if (player != null) {
            player.registerOnZljPlayerInfoListener(l);
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio == AspectRatio.AspectRatio_16_9 || aspectRatio == AspectRatio.AspectRatio_4_3) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = aspectRatio == AspectRatio.AspectRatio_16_9 ? width * 9 / 16 : width * 3 / 4;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void start() {
        attachTexture();
        player().openUrl(url, true);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void restart() {
        if (player != null) {
            player.restart();
        } else {
            start();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    /** A single video has no next one; the list player plays the next item. */
    @Override
    public void playNext() {
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getBufferPercentage() {
        return player == null ? 0 : player.getBufferPercentage();
    }

    @Override
    public int getPlayerMode() {
        return playerMode;
    }

    @Override
    public boolean exitFullScreen() {
        if (playerMode != VideoPlayerState.PlayerState.FULLPLAYMODE) {
            return false;
        }
        playerMode = VideoPlayerState.PlayerState.NORMALPLAYMODE;
        if (player != null) {
            player.setPlayMode(playerMode);
        }
        return true;
    }

    /** Leaves full screen first; returns whether the back press was used. */
    public boolean onBackPressed() {
        return exitFullScreen();
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
        if (controller != null) {
            controller.resetPlayer();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (controller != null) {
            controller.release();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
