package app.config

import app.ui.AccessibilityConfig

/**
 * The configuration an icon is drawn with: its optional root view, its content and its
 * accessibility.
 */
interface IconConfigurationProvider : ViewConfigItem {
    val rootView: ViewConfiguration?
    val content: IconContentConfiguration
    val accessibility: AccessibilityConfig
}
