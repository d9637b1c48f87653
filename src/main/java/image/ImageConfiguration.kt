package image

import app.config.ViewConfigItem
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.ui.AccessibilityConfig

/**
 * One image of the design system: what is drawn ([component]), the optional view around it, the
 * image's own layout and its accessibility.
 */
data class ImageConfiguration(
    val component: ImageComponent,
    val viewContainer: ViewConfiguration? = null,
    val layout: ViewLayoutConfiguration = ViewLayoutConfiguration(),
    val accessibility: AccessibilityConfig = AccessibilityConfig(),
) : ViewConfigItem
