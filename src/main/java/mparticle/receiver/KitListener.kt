package mparticle.receiver

import com.mparticle.BaseEvent
import com.mparticle.kits.ReportingMessage

/** An analytics kit that the receiver's SDK hands its events to. */
interface KitListener {
    /** Whether the kit takes no events now, given the user's opt-out. */
    fun isDisabled(optOutStatus: Boolean): Boolean

    /** Takes one event; returns what the kit reports having forwarded, or null when it skips the event. */
    fun logBaseEvent(event: BaseEvent): List<ReportingMessage>?
}
