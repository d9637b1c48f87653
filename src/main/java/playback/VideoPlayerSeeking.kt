package playback

import app.player.api.VideoPlayer
import java.util.concurrent.TimeUnit

/** The player's position in ms (the default unit of [VideoPlayer.currentPosition]). */
fun VideoPlayer.currentPosition(): Int = currentPosition(TimeUnit.MILLISECONDS)

/** A seek starts from where the player is; [paused] says whether it stopped playback for it. */
fun VideoPlayer.seekStarted(paused: Boolean) = seekStarted(currentPosition(), paused)

fun VideoPlayer.thumbnailManager() = thumbnailManager
