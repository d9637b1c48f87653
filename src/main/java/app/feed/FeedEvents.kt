package app.feed

import app.action.ComponentAction
import app.cards2.ComponentData
import app.content.Content2
import app.content.DefaultFeatureContext
import app.content.FilterOption

// Feed events that app.analytics.TrackingEvents reports.

/** The user took [metadata] (save, follow, download ...) on a feed element showing [reference]. */
data class ElementEvent(val metadata: ComponentAction, val reference: Content2.ContentReference2?)

/** The user's [metadata] action on a feed element failed. */
data class LoadErrorEvent(val metadata: ComponentAction)

/** The feed's content failed to load. */
class LoadError

/** A section (of [content]) failed to load. */
data class SectionLoadError(val content: DefaultFeatureContext)

/** The user applied the feed's filter menu with [filters]. */
data class ErrorReport(val filters: List<FilterOption>)

/** The feed module [componentData] was shown to the user. */
data class ModuleImpression(val componentData: ComponentData)

/** An event the feed has no analytics for. */
class UnhandledEvent
