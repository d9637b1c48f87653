package analytics

import app.cards2.ComponentData
import componentclick.ComponentLocation

/**
 * Sent when the user taps the feed component [componentData] (the feed's hero when [isHero]): the
 * action's name ([contentName]), where it sits in the feed ([location]) and the action's [uri].
 */
data class ComponentClickEvent(
    val componentData: ComponentData,
    val isHero: Boolean,
    val contentName: String?,
    val location: ComponentLocation?,
    val uri: String?,
) : AnalyticsEvent
