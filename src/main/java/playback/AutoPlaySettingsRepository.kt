package playback

import io.reactivex.Observable

/**
 * Whether inline videos may start playing by themselves: the user's auto-play setting, held back
 * while the app is in picture-in-picture or casting.
 */
interface AutoPlaySettingsRepository {
    fun observeAutoPlay(): Observable<Boolean>

    /** Auto-play for the player shown in picture-in-picture. */
    fun observeAutoPlayInPip(): Observable<Boolean>

    fun isAutoPlayEnabledNow(): Boolean
}
