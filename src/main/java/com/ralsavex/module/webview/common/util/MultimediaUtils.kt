package com.ralsavex.module.webview.common.util

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.webkit.URLUtil
import java.io.IOException

/**
 * Plays one sound for the pages at a time: a new one stops the one before.
 */
class MultimediaUtils private constructor() {

    private var player: MediaPlayer? = null

    /**
     * @param loop "1" to repeat the sound
     * @return 1 when it plays, -1 for a malformed url, -2 for an empty one, -3 when it can't be
     * read
     */
    @Synchronized
    fun playAudioSession(url: String?, loop: String?): Int {
        if (url.isNullOrEmpty()) {
            return -2
        }
        if (!URLUtil.isValidUrl(url)) {
            return -1
        }
        stopAudioSession()
        val mediaPlayer = MediaPlayer()
        return try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer.setDataSource(url)
            mediaPlayer.isLooping = loop == "1"
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.prepareAsync()
            player = mediaPlayer
            1
        } catch (e: IOException) {
            mediaPlayer.release()
            -3
        } catch (e: RuntimeException) {
            mediaPlayer.release()
            -4
        }
    }

    @Synchronized
    fun pauseAudioSession() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    @Synchronized
    fun resumeAudioSession() {
        player?.takeIf { !it.isPlaying }?.start()
    }

    @Synchronized
    fun stopAudioSession() {
        player?.let {
            it.setOnPreparedListener(null)
            it.release()
        }
        player = null
    }

    companion object {
        private val INSTANCE by lazy { MultimediaUtils() }

        @JvmStatic
        fun getInstance(): MultimediaUtils = INSTANCE
    }
}
