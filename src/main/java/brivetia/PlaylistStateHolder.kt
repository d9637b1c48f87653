package brivetia

import app.action.ComponentAction
import app.telemetry.NetworkEvent
import io.reactivex.functions.Consumer

/**
 * Sees the error of one personalization [action] of [processor] before ErrorMapper turns it into
 * the fallback state and the error toast: reports it through the processor's courier.
 */
class PlaylistStateHolder(
    private val processor: BriveTiaProcessor,
    private val action: ComponentAction,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        processor.courier.emit(NetworkEvent("Personalization action failed: $action", throwable))
    }
}
