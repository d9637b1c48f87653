package caption2

import app.config.ComponentConfiguration
import app.config.ViewConfiguration
import app.ui.AccessibilityConfig

/**
 * Configuration for badge components that combine icon and text display.
 * Controls badge layout, content arrangement, and visual presentation.
 */
data class BadgeConfiguration(
    val content: BadgeContentConfiguration = BadgeContentConfiguration(),
    val rootView: ViewConfiguration = ViewConfiguration(),

    val accessibility: AccessibilityConfig = AccessibilityConfig()
) : ComponentConfiguration {
    /**
     * Every field has a default, so BadgeConfiguration() builds a complete configuration; fields
     * print in constructor order.
     */
    override fun toString() = "BadgeConfiguration(" +
        "content=$content, " +
        "rootView=$rootView, " +
        "accessibility=$accessibility" +
        ")"
}
