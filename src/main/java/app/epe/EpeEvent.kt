package app.epe

import navigation.NavigationAction

/**
 * What the extended player's playback reports to its screen (through [EpeEventRelay]); each one
 * becomes an extended player intent (app.di.factory2.ExtendedPlayerIntents.epeEventStream).
 */
sealed interface EpeEvent {
    data class SponsoredShow(val sponsoredShow: String) : EpeEvent
    data class Error(val error: Throwable) : EpeEvent
    data object SkipNext : EpeEvent
    data object VideoCompleted : EpeEvent
    data class LoadVideo(val videoId: String, val playlistId: String) : EpeEvent
    data class Navigation(val destination: NavigationAction.Video) : EpeEvent
    data class VideoRequest(val source: String, val video: String, val request: String) : EpeEvent
    data class Start(val item: String) : EpeEvent
    data class VolumeResumed(val volume: Float, val muted: Boolean) : EpeEvent
}
