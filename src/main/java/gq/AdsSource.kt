package gq

import io.reactivex.Observable

/**
 * The text and audio tracks of what plays: whether captions are on, and switching them on or off.
 * initialize starts following the track list and release stops it.
 */
interface AdsSource {
    fun observeHasActiveTracks(): Observable<Boolean>

    fun initialize()

    fun setTracksEnabled(enabled: Boolean)

    fun trackChanges(): Observable<Unit>

    fun hasActiveTracks(): Boolean

    fun hasNonOffTextTrack(): Boolean

    fun release()
}
