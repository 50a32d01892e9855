/*
 * Makes video thumbnails by playing the video muted and grabbing the TextureView's frame each time
 * playback passes a target time. setDataSource builds the player. A worker thread then fills the
 * list of target millisecond times and posts captureThumbnail to the UI thread. captureThumbnail
 * polls every 30 ms. Once the position passes the head time, or playback has ended, it pauses,
 * saves the current frame as a JPEG, reports the path and index, drops that time and resumes.
 * onFinishInflate must have run first so the texture view is bound.
 */
package com.ralsavex.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.ralsavex.ext.createPlayer
import com.ralsavex.ext.getVideoDuration
import com.ralsavex.ext.saveBitmapAsJpeg

/**
 * 视频缩略图生成器 :
 * 静音播放视频，播放位置越过各个时间点时从 TextureView 中抓取图像作为缩略图
 */
class ThumbExoPlayerView(context: Context, attrs: AttributeSet?) :
    PlayerView(context, attrs) {

    private lateinit var mMediaPath: String
    private lateinit var mTextureView: TextureView
    /**
     * Receives each saved file path and its zero-based index; the Boolean it returns is not read
     * here.
     */
    private var callback: ((String, Int) -> Boolean)? = null
    private var player: SimpleExoPlayer? = null
    /**
     * Index of the next saved thumbnail, also used in its file name; it only grows.
     */
    private var thumbnailIndex = 0
    /**
     * Pending capture times, non-decreasing for a non-negative step; filled on the worker thread
     * and consumed from the head on the UI thread.
     */
    private val mThumbnailMillSecList = ArrayList<Long>()

    companion object

    fun setDataSource(
        source: String,
        millsecsPerFrame: Int,
        thubnailCount: Int,
        callback: ((String, Int) -> Boolean)
    ) {
        mMediaPath = source
        player = context.createPlayer(mMediaPath, this@ThumbExoPlayerView, mListener)
        player?.volume = 0f
        player!!.setRepeatMode(Player.REPEAT_MODE_OFF)
        // Playback does not start here; the first captureThumbnail call sets playWhenReady to
        // true.
        player!!.playWhenReady = false

        this.callback = callback

        // 在子线程开始生成缩略图
        Thread(Runnable {
            try {
                val duration =
                    getVideoDuration(context, mMediaPath)
                var next = 0L
                val metadataRetriever = MediaMetadataRetriever()
                metadataRetriever.setDataSource(mMediaPath)
                metadataRetriever.release()

                val count = thubnailCount
                val step = millsecsPerFrame
                var i = 0
                while (i < count) {
                    // Example: step 1000, count 4, duration 2500 gives 0, 1000, 2000, 2500;
                    // further entries would all repeat 2500.
                    if (next > duration) {
                        next = duration //超出了原视频总时长，以原视频为准
                    }
                    mThumbnailMillSecList.add(next)
                    Log.d("ThumbExoPlayerView", "getThumbnail()  [$i] time:$next")
                    next += step //累加时间点
                    i++
                }

                // post moves the capture loop onto the view's UI thread, where the player and the
                // TextureView are accessed.
                post {
                    //开始场景生成
                    captureThumbnail()
                }
            } catch (e: Exception) {
                // Any failure while reading the duration or building the list is only logged, and
                // no capture loop starts.
                Log.e("ThumbExoPlayerView", "setDataSource() failed", e)
            }
        }).start()
    }

    fun release() {

    }

    // mThumbnailMillSecList 为需要生成的时间点(ms)。
    private fun captureThumbnail() {

        if (mThumbnailMillSecList.size == 0)
            return

        val time = mThumbnailMillSecList[0]
        // The comparison is strict, so even time 0 waits until the position moves past it; the
        // ended state still lets times at the end produce a frame.
        if (player!!.currentPosition > time || player!!.playbackState == Player.STATE_ENDED) {
            player?.playWhenReady = false

            val bitmap = mTextureView!!.bitmap
            // If the texture has no bitmap yet, the time stays at the head of the list and is
            // retried on the next tick.
            bitmap?.apply {
                // The cache directory path and the file name are joined with a separator between
                // them.
                val path =
                    "${(context.externalCacheDir ?: context.cacheDir).absolutePath}/" + "thumbnail_${thumbnailIndex}"

                saveBitmapAsJpeg(bitmap, path)
                // The index passed is the value before the increment, so the first thumbnail is
                // reported as 0.
                callback?.invoke(path, thumbnailIndex++)

                mThumbnailMillSecList.removeAt(0)
            }
        }
        player?.playWhenReady = true

        // The loop reschedules itself until the list is empty, so capture precision is limited by
        // this 30 ms poll.
        postDelayed({ captureThumbnail() }, 30)
    }

    private var mListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.d("ThumbExoPlayerView", "player state " + playbackState)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The cast requires the player view's surface to be a TextureView; any other surface type
        // throws ClassCastException here.
        mTextureView = videoSurfaceView as TextureView
    }
}
