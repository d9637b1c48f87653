package app.entity.lead

import app.action.ComponentAction
import app.events.EntityEvent

// Events of an entity (layout) screen that app.analytics.ContentAnalyticsHandlers reports.

/** The user took [action] (save, follow, download ...) on the screen's content. */
data class EntityActionEvent(val action: ComponentAction) : EntityEvent

/** The user's [action] on the screen's content failed. */
data class EntityActionFailedEvent(val action: ComponentAction) : EntityEvent

/** The screen's content failed to load. */
class EntityLoadFailedEvent : EntityEvent

/** The user selected the screen's tab titled [title]. */
data class EntityTabSelectedEvent(val title: String) : EntityEvent

/** The user opened settings from the screen. */
class SettingsSelectedEvent : EntityEvent
