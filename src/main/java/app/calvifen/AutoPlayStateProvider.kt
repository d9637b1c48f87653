/*
 * Derives autoplay and playback-blocking flags from three sources: the picture-in-picture state
 * subject, the user's autoplay setting, and the cast connection state. Each observable method
 * joins these with combineLatest through one of the private predicates, so nothing is emitted
 * until every source has emitted at least once. The pip subject is a BehaviorSubject, so new
 * subscribers get its latest value. isAutoPlayEnabledNow and isCastActive read the current state
 * synchronously.
 */
package app.calvifen

import app.cast.NetworkConnectivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.config3.AutoPlaySettings
import scroll.ScrollListener
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import app.events4.PictureInPictureModeChanged
import app.events4.PipState

class AutoPlayStateProvider(
    private val autoPlaySettingsPreferenceRepository: AutoPlaySettings,
    private val pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    private val scrollListener: ScrollListener,
    private val castSession: NetworkConnectivity?
) : AutoPlaySettingsRepository, DisablePlaybackRepository {

    /**
     * Auto play should only be emitted when not in Pip mode AND NOT casting
     */
    override fun observeAutoPlay(): Observable<Boolean> {
        return Observable.combineLatest<PictureInPictureModeChanged, Boolean, Boolean, Boolean>(
            pictureInPictureSubject,
            autoPlaySettingsPreferenceRepository.observeAutoPlay(),
            castConnectionStream(),
            ::isAutoPlayAllowed
        ).distinctUntilChanged()
    }

    /*
     * Emits whether pip mode is active or a cast session is connected
     */
    override fun observePipOrCast() = Observable.combineLatest<PictureInPictureModeChanged, Boolean, Boolean>(pictureInPictureSubject, castConnectionStream(), ::isPipOrCastConnected)

    override fun observeAutoPlayInPip(): Observable<Boolean> {
        return Observable.combineLatest<PictureInPictureModeChanged, Boolean, Boolean, Boolean>(
            pictureInPictureSubject,
            autoPlaySettingsPreferenceRepository.observeAutoPlay(),
            castConnectionStream(),
            ::isAutoPlayAllowedInPip
        ).distinctUntilChanged()
    }

    /**
     * blockingFirst blocks the calling thread until all combined sources have emitted. If the pip
     * subject holds no value yet, this call waits.
     */
    override fun isAutoPlayEnabledNow() = observeAutoPlay().blockingFirst()

    override fun isCastActive(): Boolean {
        // Being in pip counts as active here, just like a cast connection. If the subject has no
        // value yet, only the cast session is checked.
        pictureInPictureSubject.value?.let {
            if (it.pipState.isInPip()) return true
        }
        // With no cast session, casting is reported as inactive.
        return castSession?.isConnected() ?: false
    }

    /**
     * Only the Entering and Entered pip states count here.
     */
    private fun isPictureInPicture(pictureInPictureMode: PictureInPictureModeChanged) =
        pictureInPictureMode.pipState == PipState.InPip.Entering ||
                pictureInPictureMode.pipState == PipState.InPip.Entered

    /**
     * startWith adds the current connection state, so combineLatest has a value at once instead of
     * waiting for the first change. With no cast session, a single false is used, so a missing
     * session is treated as not connected.
     */
    private fun castConnectionStream() = castSession?.observeCastState()?.startWith(castSession.isConnected())
        ?: Observable.just<Boolean>(false)

    private fun isPipOrCastConnected(
        pipState: PictureInPictureModeChanged,
        isCastConnected: Boolean
    ) = pipState.pipState.isInPip() || isCastConnected

    private fun isAutoPlayAllowed(
        pipState: PictureInPictureModeChanged,
        autoPlayEnabled: Boolean,
        isCastConnected: Boolean
    ) = pipState.pipState.allowsAutoPlay() && autoPlayEnabled && !isCastConnected

    /**
     * This is the opposite of isAutoPlayAllowed on the pip condition: here pip is required. For
     * example, Entered with autoplay enabled and no cast gives true.
     */
    private fun isAutoPlayAllowedInPip(
        pipState: PictureInPictureModeChanged,
        autoPlayEnabled: Boolean,
        isCastConnected: Boolean
    ) = isPictureInPicture(pipState) && autoPlayEnabled && !isCastConnected
}
