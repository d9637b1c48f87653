/*
 * Mutable state for one tracking session: its event, activity, playing and visibility flags, and a
 * clear-session disposable.
 */
package adobe.media

import com.mparticle.media.events.MediaEvent
import io.reactivex.disposables.Disposable

data class TrackerSession(
    var sessionEvent: MediaEvent,
    var isActive: Boolean = true,
    var isPlaying: Boolean = true,
    var isInView: Boolean = true,
    var sessionClearDisposable: Disposable? = null
)
