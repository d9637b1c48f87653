/*
 * Drives AutoPlayStateProvider with three inputs: the stored autoplay setting, a subject of
 * picture-in-picture changes, and a fake cast session read from a second subject. Each test pushes
 * events in a fixed order. It then compares the whole sequences recorded by observeAutoPlay and
 * observeAutoPlayInPip, or the answer of isCastActive after each step, so the order of the pushes
 * fixes the expected values.
 */
package app.calvifen

import android.os.Looper
import app.cast.NetworkConnectivity
import app.config3.AutoPlaySettings
import app.events4.PictureInPictureModeChanged
import app.events4.PipState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scroll.ScrollListener

/** When videos in a feed may play by themselves: with the setting on, out of picture-in-picture and not casting. */
@RunWith(RobolectricTestRunner::class)
class AutoPlayStateProviderTest {

    private val settings = AutoPlaySettings(RuntimeEnvironment.getApplication())
    /**
     * BehaviorSubjects hold their latest value, so a provider created or subscribed after a push
     * still sees the current picture-in-picture state and connection.
     */
    private val pip = BehaviorSubject.createDefault(PictureInPictureModeChanged(PipState.Exited))
    private val casting = BehaviorSubject.createDefault(false)

    private val cast = object : NetworkConnectivity {
        override fun isConnected() = casting.value!!
        override fun isRemotePlaying() = false
        override fun isMediaLoaded() = false
        override fun getDeviceName() = "tv"
        override fun getMediaTitle() = ""
        // skip(1) leaves out the subject's current value, so observeCastState emits only changes
        // made after subscription, while isConnected reads the current value directly.
        override fun observeCastState(): Observable<Boolean> = casting.skip(1)
    }

    private fun provider(castSession: NetworkConnectivity? = cast) =
        AutoPlayStateProvider(settings, pip, ScrollListener(Schedulers.trampoline(), Schedulers.trampoline()), castSession)

    /**
     * blockingAwait waits for the setting to be stored, and idling the main looper runs any tasks
     * queued there, so a change delivered through it is seen before the next event is pushed.
     */
    private fun setAutoPlay(enabled: Boolean) {
        settings.setAutoPlay(enabled).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun autoPlayStopsWhileCastingInPictureInPictureOrWithTheSettingOff() {
        val inFeed = provider().observeAutoPlay().test()
        val inPip = provider().observeAutoPlayInPip().test()
        casting.onNext(true)
        casting.onNext(false)
        pip.onNext(PictureInPictureModeChanged(PipState.InPip.Entered))
        setAutoPlay(false)
        pip.onNext(PictureInPictureModeChanged(PipState.Exited))
        setAutoPlay(true)
        // Trace: setting on, out of picture-in-picture and not casting gives true. Casting gives
        // false, and the cast ending gives true. Entering picture-in-picture gives false. Turning
        // the setting off and leaving picture-in-picture add nothing, since the value stays false,
        // and turning the setting back on gives true. The in-picture-in-picture stream goes false,
        // true on entering, then false when the setting is turned off. Repeated equal values are
        // never emitted.
        inFeed.assertValues(true, false, true, false, true)
        inPip.assertValues(false, true, false)
    }

    @Test
    fun castIsActiveInPictureInPictureOrWithAConnectedSession() {
        // Cast counts as active when the session is connected or when picture-in-picture is
        // entered or entering. With no session only the picture-in-picture state counts, and
        // InPip.Entering is enough.
        assertEquals(false, provider().isCastActive())
        casting.onNext(true)
        assertEquals(true, provider().isCastActive())
        assertEquals(false, provider(null).isCastActive())
        pip.onNext(PictureInPictureModeChanged(PipState.InPip.Entering))
        assertEquals(true, provider(null).isCastActive())
    }
}
