package app.reporting

import app.context.Analytics
import eventbus.EventContextChain
import mparticle.receiver.EventReceiverScope

/** Sends the analytics event [eventName] with the chain's application items and [params]. */
fun EventReceiverScope.reportAnalytics(eventName: String, contextChain: EventContextChain, params: Map<String, Any?>) =
    Analytics.trackEvent(this, eventName, contextChain, params)
