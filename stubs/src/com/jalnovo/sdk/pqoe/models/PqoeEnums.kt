// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.models

/** Why playback was paused, as playback-quality telemetry names it. */
enum class PlaybackPausedCause { player, user, stall }

/** Why playback resumed, as playback-quality telemetry names it. */
enum class PlaybackResumedCause { player, user, app }

/** Why the user started playback, as playback-quality telemetry names it. */
enum class PlaybackIntent {
    autoplay,
    autoplayBrowseBackground,
    autoplayBrowseHeroImmersive,
    autoplayBrowseHome,
    background,
    pip,
    tileFocus,
    userAction,
    useractionBrowseTileFocus,
}

/** The partner a playback session runs for. */
enum class Partner { launchpad }

/** The kind of media segment a playlist request fetched. */
enum class MediaSegmentType { audio, video, subtitle }

/** The network the device is on. */
enum class NetworkType { cellular, cellular3g, cellular4g, cellular5g, ethernet, wifi, unknown }

/** What part of the stream is showing. */
enum class PresentationType { main, ad, bumper, promo, slug, unknown }

/** How ads are put into the stream: none, or stitched in by the server. */
enum class AdInsertionType { none, ssai }

/** The kind of subtitle track shown. */
enum class TimedTextTrackType { normal, cc, sdh, forced, unknown }

/** How the player is shown. */
enum class PlaybackMode { fullScreen, windowed, pip }

/** The kind of audio track played. */
enum class AudioTrackType { primary, descriptive, unknown }

/** Whether an error arose in the content player or in an ad. */
enum class ApplicationContext { player, ad }

/** Why playback failed, as playback-quality telemetry names it. */
enum class QoePlaybackError {
    adServerError, ageNotVerified, authenticationExpired, blackout, concurrency, contentNotAvailable,
    drmExpiredLicense, drmHdcp, drmOther, drmSecurityLevel, gdprConsentConflict, loginRequired,
    mediaNotAllowed, networkFailure, notEntitled, parentalControlsRestricted, pinExpired, profileMissing,
    profilePersonalInfoMissing, profilePinMissing, serviceError, unexpectedError, upgradeRequired,
}

/** Why fetching the media failed. */
enum class MediaFetchError {
    ageNotVerified, authenticationExpired, authorizationExpired, blackout, concurrency, contentNotAvailable,
    gdprConsentConflict, locationAcquisitionError, locationNotAllowed, loginRequired, mediaNotAllowed,
    notEntitled, parentalControlsRestricted, pcon, pinExpired, profileMissing, profilePersonalInfoMissing,
    profilePinMissing, requestBlocked, requestTemporarilyBlocked, temporarilyThrottled, temporarilyUnavailable,
    unexpectedError, unknown, upgradeRequired,
}

/** The kind of HLS playlist: a live window, a growing event, or complete (on demand). */
enum class PlaylistLiveType { sliding, event, complete }

/** Why playback ended. */
enum class PlaybackEndedCause { playedToEnd, user, error, applicationBackground, applicationExit }

/** Why a heartbeat was sent: on the timer, on a state change, or in answer to an event. */
enum class HeartbeatSampleType { periodic, state, responsive }

/** Why the player is buffering. */
enum class BufferType { initializing, rebuffering, resuming, seeking }

/** What was skipped. */
enum class SkipType { unknown }

/** A seek's direction relative to the live edge. */
enum class SeekDirection { toLiveEdge, fromLiveEdge }

/** Whether the played content is live or on demand. */
enum class ProductType { Live, VOD }

/** A seek's direction relative to the playhead. */
enum class PlayerSeekDirection { forward, backward, same }

/** What started a seek. */
enum class PlaybackSeekCause { app, loop, scrub, seek, skip }

/** A network error's kind. */
enum class NetworkError { unknown }

/** How a fetch ended. */
enum class FetchStatus { completed, cancelled }

/** Where an error came from. */
enum class ErrorSource { player, service }

/** How grave an error is. */
enum class ErrorLevel { warn, error }

/** The player's state, as playback-quality telemetry names it. */
enum class PlaybackState { playing, paused, buffering, seeking, finished }

/** Where an ad pod stands in the content. */
enum class PodPosition { preroll, midroll, postroll }
