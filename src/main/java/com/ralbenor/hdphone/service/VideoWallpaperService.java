/*
 * Plays a looping, muted video file as the live wallpaper. Each time the wallpaper becomes
 * visible, the engine reads the file path from SPUtils under live_wallpaper_path, builds a
 * MediaPlayer on its surface, starts it and seeks to the last saved position. When hidden, it
 * saves the position and releases the player. On a playback error it clears the stored path and
 * resets the system wallpaper. playbackPosition and surfaceDestroyed belong to the service, so
 * every engine it creates shares them. Every method first asks Robust's PatchProxy whether a patch
 * replaces it.
 */
package com.ralbenor.hdphone.service;

import android.app.WallpaperManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.SPUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds into the video, saved when the wallpaper is hidden and used on the next show.
     * It starts at 0, so the first show plays from the beginning.
     */
    private int playbackPosition = 0;
    private boolean surfaceDestroyed = false;

    @Override
    public Engine onCreateEngine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19773, new Class[0], Engine.class);
        return proxy.isSupported ? (Engine) proxy.result : new VideoEngine();
    }

    public class VideoEngine extends Engine implements MediaPlayer.OnErrorListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null whenever no player exists; releasePlayer sets it back to null.
         */
        MediaPlayer mediaPlayer;

        VideoEngine() {
        }

        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            if (!PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 19774, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                super.onSurfaceCreated(surfaceHolder);
                VideoWallpaperService.this.surfaceDestroyed = false;
            }
        }

        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (!PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 19777, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                super.onSurfaceDestroyed(surfaceHolder);
                VideoWallpaperService.this.surfaceDestroyed = true;
                // The player draws into this surface, so it is released when the surface goes
                // away.
                releasePlayer();
                Logger2.log("VideoWallpaperService", "onSurfaceDestroyed=======================");
            }
        }

        public void onVisibilityChanged(boolean visible) {
            if (!PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19776, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                Logger2.log("VideoWallpaperService", "onVisibilityChanged===========================" + visible);
                super.onVisibilityChanged(visible);
                if (visible) {
                    try {
                        // setupPlayer only configures the player; prepare and start happen here.
                        // If no path is stored, the player stays null and nothing plays.
                        setupPlayer(getSurfaceHolder());
                        if (this.mediaPlayer != null) {
                            this.mediaPlayer.prepare();
                            this.mediaPlayer.start();
                            // The seek comes after start, so playback resumes at the saved
                            // position. For example, hiding at 12500 ms saves 12500, and the next
                            // show seeks there.
                            this.mediaPlayer.seekTo(VideoWallpaperService.this.playbackPosition);
                        }
                    } catch (Exception e) {
                        // Errors from setup, prepare or start are printed. The next show calls
                        // setupPlayer again, which releases and rebuilds the player.
                        e.printStackTrace();
                    }
                } else {
                    if (this.mediaPlayer != null) {
                        // The position is read before releasePlayer, because release sets the
                        // field to null and the position could no longer be read.
                        VideoWallpaperService.this.playbackPosition = this.mediaPlayer.getCurrentPosition();
                    }
                    releasePlayer();
                }
            }
        }

        private void setupPlayer(SurfaceHolder surfaceHolder) {
            if (!PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 19775, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                try {
                    // Any earlier player is released first, so only one player holds the surface.
                    releasePlayer();
                    String path = SPUtils.getInstance().getString("live_wallpaper_path");
                    // An empty or missing path leaves mediaPlayer null, which onVisibilityChanged
                    // checks before preparing.
                    if (!TextUtils.isEmpty(path)) {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.reset();
                        File file = new File(path);
                        if (!file.exists()) {
                            return;
                        }
                        Uri fromFile = Uri.fromFile(file);
                        this.mediaPlayer.setDataSource(VideoWallpaperService.this.getApplicationContext(), fromFile);
                        // Both channels at 0 mute the video.
                        this.mediaPlayer.setVolume(0.0f, 0.0f);
                        Logger2.log("VideoWallpaperService", "setDataSource===========================");
                        this.mediaPlayer.setSurface(surfaceHolder.getSurface());
                        // Looping keeps the video playing continuously without any completion
                        // handling.
                        this.mediaPlayer.setLooping(true);
                        // Sends playback errors to onError in this engine.
                        this.mediaPlayer.setOnErrorListener(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void releasePlayer() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19778, new Class[0], Void.TYPE).isSupported && this.mediaPlayer != null) {
                // stop is called only on a player that is playing. release then frees the player
                // in either case.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }

        public boolean onError(MediaPlayer player, int what, int extra) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{player, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 19779, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            try {
                // After any playback error the stored path is cleared, so later setupPlayer calls
                // create no player, and the system wallpaper is cleared back to its default.
                SPUtils.getInstance().putString("live_wallpaper_path", "");
                WallpaperManager.getInstance(VideoWallpaperService.this.getApplicationContext()).clear();
                // Returning true tells MediaPlayer the error was handled, so it does not also call
                // a completion listener.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            }
        }
    }
}
