package app.events3

import app.content.ViewOptionSource
import app.core.ViewEvent

/**
 * Applies a view option.
 */
data class ApplyViewEvent(val viewOption: ViewOptionSource) : ViewEvent
