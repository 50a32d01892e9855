/*
 * Keeps a player inside a start–end window by checking its position and seeking back to the start
 * whenever playback leaves the window, then resuming. After setRange, start schedules the first
 * check 500 ms later. Each check reposts itself every 16 ms until stop clears the handler.
 */
package com.ralsavex.player

import android.os.Handler

/**
 * 控制视频在指定区间内循环播放
 */
class VideoPlayTimeController(mPlayer: VideoPlayer) {

    private val player: VideoPlayer = mPlayer

    private var handler = Handler()
    private var startPosition = 0L
    private var endPosition = 0L

    fun setRange(start: Long, end: Long) {
        startPosition = start
        endPosition = end
    }

    fun start() {
        handler.postDelayed(Runnable { this.updatePlayback() }, 500L)
    }

    private fun updatePlayback() {
        // An end of 0, or an end before the start, is replaced with the full duration, so the
        // window runs from the start to the end of the clip.
        if (endPosition == 0L || endPosition < startPosition) {
            endPosition = player.duration.toLong()
        }
        if (player.currentPosition > endPosition
            || player.currentPosition < startPosition
        ) {
            player.seekTo(startPosition)
            player.start()
        }
        handler.postDelayed({ updatePlayback() }, 16)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}
