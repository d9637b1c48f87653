package mparticle.receiver

import com.mparticle.MParticle

/**
 * The analytics SDK's calls that the telemetry handlers make on a receiver: events with their
 * attributes, user attributes and consent.
 */
interface TelxReceiver {

    /** The kind of an event, as the analytics SDK files it. */
    enum class Origin(val eventType: MParticle.EventType) {
        NAVIGATION(MParticle.EventType.Navigation),
        SEARCH(MParticle.EventType.Search),
        USER_CONTENT(MParticle.EventType.UserContent),
        USER_PREFERENCE(MParticle.EventType.UserPreference),
        SOCIAL(MParticle.EventType.Social),
        OTHER(MParticle.EventType.Other),
    }

    /** Logs the event [eventName] of kind [moduleType]; null values are left out. */
    fun track(eventName: String, moduleType: Origin, analyticsParams: Map<String, Any?>)

    /** Sets a user attribute; a list is set as a list attribute, null removes the attribute. */
    fun setUserAttribute(key: String, value: Any?)

    /** Sets a boolean user attribute to [value], or to [default] when [value] is null. */
    fun setBooleanAttribute(key: String, default: Boolean?, value: Boolean?)

    /** Records the user's consent for the kit with the id [telxMetricType]. */
    fun setConsent(isOptIn: Boolean, telxMetricType: Int)
}
