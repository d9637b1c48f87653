package telx

import events.EventReceiver

/**
 * The receiver registry of the telemetry root: the endpoints (analytics, crash reporting, logging)
 * that the events sent to the root end up at.
 */
interface TelxEndpoints {

    fun registerAll(receivers: Collection<EventReceiver>)
}
