package app.playback.events

/** The int that a [PlaybackListener] callback takes is one of the player's playback event codes. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Event

/** The int that [PlaybackListener.onAdEvent] takes is one of the player's ad event codes. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class AdEvent

/** The int that [PlaybackListener.onTrackSelected] takes is one of the player's track types. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class TrackType
