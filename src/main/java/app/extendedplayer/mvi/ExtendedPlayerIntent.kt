package app.extendedplayer.mvi

import app.events4.PipState
import navigation.NavigationAction
import app.mvi.MviIntent

/**
 * What the extended player is asked to do: load the video it was opened with ([InitialLoad]) or
 * another one (from a new launch intent, an up-next item or the player), go on to the next video of
 * its up-next feed, show a playback error, open another screen, share the video or close; and what the player
 * reports (picture-in-picture changes, sponsored shows, video requests, start, volume).
 * Built by app.di.factory2.ExtendedPlayerIntents.
 */
sealed interface ExtendedPlayerIntent : MviIntent {

    data class InitialLoad(val videoId: String, val playlistId: String, val sourceId: String?) : ExtendedPlayerIntent

    data class LoadVideo(
        val videoId: String,
        val playlistId: String,
        val playFromPlaylist: Boolean,
        val failFastOnError: Boolean = false,
    ) : ExtendedPlayerIntent

    /** The cycle connected again to a view model that has already loaded its video. */
    data object Reconnect : ExtendedPlayerIntent

    data class PictureInPictureAction(val pipState: PipState) : ExtendedPlayerIntent

    data class SponsoredShow(val sponsoredShowEvent: String) : ExtendedPlayerIntent

    data class PlayError(val error: Throwable) : ExtendedPlayerIntent

    data class PlayNext(val reason: PlayNextReason) : ExtendedPlayerIntent

    data class Navigate(val destination: NavigationAction.Video) : ExtendedPlayerIntent

    data class RequestVideo(val source: String, val video: String, val request: String) : ExtendedPlayerIntent

    data class Start(val item: String) : ExtendedPlayerIntent

    data class ResumeVolume(val volume: Float, val muted: Boolean) : ExtendedPlayerIntent

    data object NavigateBack : ExtendedPlayerIntent

    /** The viewer shares the video [videoId] titled [title]. */
    data class Share(val videoId: String, val title: String) : ExtendedPlayerIntent
}

/** Why the player goes on to the next video: the user skipped, or the video ended. */
enum class PlayNextReason {
    SKIP_NEXT,
    VIDEO_COMPLETED,
}
