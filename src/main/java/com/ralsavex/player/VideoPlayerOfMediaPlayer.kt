/*
 * Drives an Android MediaPlayer and shows its output on a SurfaceView. createPlayer must run
 * before load, because load, seekTo and start all go through the mediaPlayer field and do nothing
 * while it is null. When the surface changes, the view's height is set from its width and the
 * video's aspect ratio, and the holder is stored so that a later createPlayer attaches it at once.
 * Once the player is prepared, playback starts and loops.
 */
package com.ralsavex.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.ralsavex.ext.showToast
import java.io.IOException

class VideoPlayerOfMediaPlayer(val surfaceView: SurfaceView) :
    VideoPlayer {

    var mediaPlayer: MediaPlayer? = null
        private set
    var surfaceHolder: SurfaceHolder? = null
        private set
    /**
     * The video's width divided by its height. It is set when the player is prepared and stays 0
     * until then.
     */
    var aspectRatio = 0f

    override fun load(context: Context, mediaPath: String) {
        try {
            mediaPlayer?.setDataSource(mediaPath) // 设置数据源
            mediaPlayer?.prepare() // 同步准备
            mediaPlayer?.setOnPreparedListener { onPrepared(it) }
        } catch (e: IOException) {
            if (context is Activity) {
                context.showToast("请确认你传入的视频能够播放！")
                context.finish()
            }
        }
    }

    override fun createPlayer() {
        mediaPlayer = MediaPlayer()
        val holder = surfaceView.holder
        if (surfaceHolder != null) {
            mediaPlayer!!.setDisplay(surfaceHolder)
        }
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder?) {
            }

            @SuppressLint("LongLogTag")
            override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
                Log.d("VideoPlayer", "surfaceChanged $width  --  $height")
                val layoutParams = surfaceView.layoutParams
                layoutParams.width = width
                // For example, a width of 1080 with an aspect ratio of 1.5 gives 1080 / 1.5 = 720,
                // so the height becomes 720.
                layoutParams.height = (width / aspectRatio).toInt()
                mediaPlayer!!.setDisplay(holder)
                surfaceHolder = holder
            }

            override fun surfaceDestroyed(holder: SurfaceHolder?) {
            }
        })
    }

    override fun pause() {
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
        }
    }

    override fun stop() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            // reset returns the MediaPlayer to its idle state, so a later load can set a new data
            // source on the same instance.
            mediaPlayer!!.reset()
        }
    }

    override val currentPosition: Int
        get() = mediaPlayer?.currentPosition ?: 0

    override fun seekTo(pos: Long) {
        // From API 26 on, the player can seek to the closest frame. Older versions use the int
        // overload, so the long position is narrowed with toInt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer?.seekTo(pos, MediaPlayer.SEEK_CLOSEST)
        } else {
            mediaPlayer?.seekTo(pos.toInt())
        }
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override val duration: Int
        get() = mediaPlayer?.duration ?: 0

    override val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying?:false

    /**
     * As an extension on its own class, this function reads and writes this instance's fields. For
     * example, a 1920 by 1080 video gives a ratio of about 1.78.
     */
    private fun VideoPlayerOfMediaPlayer.onPrepared(player: MediaPlayer) {
        aspectRatio = player.videoWidth.toFloat() / player.videoHeight
        mediaPlayer!!.start()
        mediaPlayer!!.isLooping = true
    }

    companion object
}
