package analytics

/**
 * An event that is sent on the courier only to be tracked by the analytics handlers.
 */
interface AnalyticsEvent
