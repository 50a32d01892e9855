package com.ralsavex.ext

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * A player of the local or remote video at the path, shown in the player view, telling the
 * listener its events; prepared, not yet playing.
 */
fun Context.createPlayer(mediaPath: String, playerView: PlayerView, listener: Player.EventListener): SimpleExoPlayer {
    val player = SimpleExoPlayer.Builder(this).build()
    playerView.player = player
    player.addListener(listener)
    player.setMediaItem(MediaItem.fromUri(Uri.parse(mediaPath)))
    player.prepare()
    return player
}
