/*
 * Bundles an optional root view configuration, icon content and accessibility settings behind
 * IconConfigurationProvider, with defaults so a call with no arguments is valid.
 */
package app.icon

import app.ui.AccessibilityConfig
import app.config.IconConfigurationProvider
import app.config.IconContentConfiguration
import app.config.ViewConfiguration

data class IconConfiguration(
    override val rootView: ViewConfiguration? = null,
    override val content: IconContentConfiguration = IconContentConfiguration(),
    override val accessibility: AccessibilityConfig = AccessibilityConfig()
) : IconConfigurationProvider
