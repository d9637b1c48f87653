package mparticle.dispatch

import com.mparticle.BaseEvent
import com.mparticle.MParticle

/** How a receiver hands its events to the analytics SDK. */
sealed class DispatchStrategy {

    abstract fun dispatch(mParticle: MParticle, event: BaseEvent)

    /** Each event is logged as it comes; the SDK batches the uploads. */
    object EventDispatcher : DispatchStrategy() {
        override fun dispatch(mParticle: MParticle, event: BaseEvent) = mParticle.logEvent(event)
    }
}
