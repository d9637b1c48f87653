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
}

/** The partner a playback session runs for. */
enum class Partner { launchpad }

/** The kind of media segment a playlist request fetched. */
enum class MediaSegmentType { audio, video, subtitle }
