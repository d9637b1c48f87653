package app.ads

import android.view.ViewGroup
import io.reactivex.Observable

/** Plays a stream's ads; the player view hands it the container that ad views are laid into. */
interface AdsManager {
    fun setAdsContainer(container: ViewGroup?)

    /** Whether the stream plays ads at all. */
    fun setEnabled(enabled: Boolean)

    /** The listener told of each ad event; null removes it. */
    fun setListener(listener: app.playback.events.PlaybackListener?)

    /** Whether an ad plays now. */
    fun isActive(): Boolean

    /** The ad playing now, if any. */
    fun currentAd(): PlayingAd?

    /** Where the ad breaks of a stream [duration] ms long stand, once known. */
    fun cuePoints(duration: Int): List<CuePoint>?

    /** Emits once the cue points are known. */
    fun cuePointsLoaded(): Observable<Any>

    fun adBreakStarts(): Observable<CuePoint>

    fun adBreakEnds(): Observable<CuePoint>

    /** The playing ad's position and length (ms). */
    fun adProgress(): Observable<Pair<Int, Int>>

    /** Each ad as it starts playing. */
    fun adEvents(): Observable<PlayingAd>
}

/** An ad as the player shows it: its title. */
data class PlayingAd(val title: String?)

/** An ad break at [position] (ms) of the stream, and whether it has played. */
data class CuePoint(val position: Int, val played: Boolean = false)

/** These cue points with the break at [position] marked [played]. */
fun List<CuePoint>.markPlayed(position: Int, played: Boolean): List<CuePoint> =
    map { if (it.position == position) it.copy(played = played) else it }
