package app.signposts

import java.util.concurrent.ConcurrentHashMap

/**
 * The performance-monitoring service that records signposts: named spans of the app's work, each
 * started, ended on an event, finished with a result, and carrying attributes.
 */
interface SignpostDelegate {
    fun startSignpost(id: String, name: String, attributes: ConcurrentHashMap<String, Any>)

    fun endSignpost(signpostId: String, eventId: String)

    fun finishSignpost(id: String, result: TeamAssemblyEvent.BelowThresholdState)

    fun setAttributes(signpostId: String, attributes: Map<String, Any>)

    fun setAttribute(signpostId: String, attribute: String, value: Any)
}
