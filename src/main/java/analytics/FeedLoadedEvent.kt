package analytics

import app.cards2.ComponentData
import component.feed.PrinoTiaConfiguration

/**
 * Sent each time a feed shows a new last component ([lastComponent]), as on its first page and
 * after each further page, with the feed's [configuration].
 */
data class FeedLoadedEvent(
    val lastComponent: ComponentData,
    val configuration: PrinoTiaConfiguration,
) : AnalyticsEvent
