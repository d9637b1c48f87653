// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

import io.reactivex.Single

/** The media service: fetches playable media items and checks playback rights. */
interface MediaApi : com.jalnovo.sdk.plugin.PluginApi {
    /** The media item that [descriptor] names. */
    fun fetch(descriptor: MediaDescriptor): Single<MediaItem>

    /** Rights to keep playing at a program boundary; the rights granted, or the failure. */
    fun checkPlaybackRights(check: PlaybackRightsProgramBoundaryCheck): Single<PlaybackRights?>

    /** The same for a TV-provider stream. */
    fun checkPlaybackRightsTve(check: PlaybackRightsProgramBoundaryCheckTve): Single<PlaybackRights?>
}
