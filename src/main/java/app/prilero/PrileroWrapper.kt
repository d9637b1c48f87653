/*
 * Adapts the Tracker SDK to PrileroTracking. trackView and pauseTracking call the tracker directly
 * and log a debug line. startTracking returns a Completable that sets debug mode, sets up the
 * tracker with the configuration's id and domain, then completes.
 */
package app.prilero

import android.content.Context
import app.logging.Logger
import com.prilero.androidsdk.Tracker
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class PrileroWrapper(private val context: Context) : PrileroTracking {

    override fun trackView(id: String, title: String?) {
        Tracker.trackView(context, id, title)

        // A null title is logged as an empty string.
        Logger.current().debug("Prilero start tracking on id: $id | title: ${title ?: ""}")
    }

    override fun pauseTracking() {
        Tracker.pauseTracker()

        Logger.current().debug("Prilero pause tracking")
    }

    fun startTracking(prileroConfiguration: PrileroConfiguration): Completable {
        // Completable.create is lazy: nothing is configured until subscription, and each new
        // subscription runs the setup again.
        return Completable.create { emitter ->
            configureTracker(prileroConfiguration, this, emitter)
        }
    }

    private fun configureTracker(prileroConfiguration: PrileroConfiguration, wrapper: PrileroWrapper, emitter: CompletableEmitter) {
        Tracker.DEBUG_MODE = prileroConfiguration.isDebug()
        Tracker.setupTracker(
                prileroConfiguration.getId(),
                prileroConfiguration.getDomain(),
                wrapper.context
        )
        emitter.onComplete()
    }
}
