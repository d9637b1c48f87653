package app.player.launch

import android.content.Context
import android.content.Intent
import playback.PlaybackTrigger

object PlayerIntents {

    fun createPlayerIntent(
        context: Context,
        videoId: String,
        startType: PlaybackTrigger,
        playlistId: String?,
        containerId: String?,
        containerByline: String?,
        enablePlayerSync: Boolean,
        articleEnteringFullscreen: Boolean,
        playerLocation: String,
        isInPlaylistMode: Boolean,
        videoTitle: String?,
        failFastOnError: Boolean
    ): Intent {
        // The extra keys are plain string literals, so the receiving activity must read exactly
        // the same keys.
        // The player screen is named by its class name, as the manifest names it.
        return Intent().setClassName(context, "com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity").apply {
            // If the player activity is already in the task, the activities above it are cleared
            // instead of stacking a second player on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("ARGUMENT_VIDEO_ID", videoId)
            // The trigger is stored by enum name, so renaming a PlaybackTrigger constant breaks
            // parsing on the receiving side.
            putExtra("ARGUMENT_START_TYPE", startType.name)
            putExtra("ARGUMENT_PLAYLIST_ID", playlistId)
            putExtra("ARGUMENT_CONTAINER_ID", containerId)
            putExtra("ARGUMENT_CONTAINER_BYLINE", containerByline)
            putExtra("ARGUMENT_ENABLE_PLAYER_SYNC", enablePlayerSync)
            putExtra("ARGUMENT_ARTICLE_ENTERING_FULLSCREEN", articleEnteringFullscreen)
            // This key carries playerLocation as a String, despite its name.
            putExtra("ARGUMENT_PLAY_FROM_INLINE", playerLocation)
            putExtra("ARGUMENT_IS_IN_PLAYLIST_MODE", isInPlaylistMode)
            putExtra("ARGUMENT_VIDEO_TITLE", videoTitle)
            putExtra("ARGUMENT_FAIL_FAST_ON_ERROR", failFastOnError)
        }
    }
}
