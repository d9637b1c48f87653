package app.config

import app.ui.AccessibilityConfig

/**
 * Configuration for view layout and styling.
 */
data class ViewConfiguration @JvmOverloads constructor(
    // Layout configuration
    val layout: ViewLayoutConfiguration = ViewLayoutConfiguration(),

    // Style configuration
    val style: ViewStyleConfiguration = ViewStyleConfiguration(),

    // Interaction configuration (optional - for interactive elements)
    val interactionConfiguration: ViewInteractionConfiguration? = null,

    // Accessibility configuration
    val accessibility: AccessibilityConfig = AccessibilityConfig()
) : ViewConfigItem
