/*
 * Defines the loading, control and state queries that a video player implementation must provide,
 * including seeking and position.
 */
package com.ralsavex.player

import android.content.Context

interface VideoPlayer {
    fun load(context: Context, mediaPath: String)
    fun createPlayer()
    fun pause()
    fun stop()
    fun seekTo(pos: Long)
    fun start()
    val isPlaying: Boolean
    val currentPosition: Int
    val duration: Int
}
