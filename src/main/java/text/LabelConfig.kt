package text

import app.config.ViewConfigItem
import app.config.ViewConfiguration
import app.ui.AccessibilityConfig

/**
 * One text label of the design system: its text, how the text is drawn, the optional view that
 * holds it and its accessibility.
 */
data class LabelConfig(
    val text: TextContent = TextContent(),
    val textConfiguration: TextConfig = TextConfig(),
    val viewConfiguration: ViewConfiguration? = null,
    val accessibility: AccessibilityConfig = AccessibilityConfig(),
) : ViewConfigItem {
    /** The renderer's names for [text], [textConfiguration] and [viewConfiguration]. */
    val content: TextContent get() = text
    val textConfig: TextConfig get() = textConfiguration
    val viewContainer: ViewConfiguration? get() = viewConfiguration
}

/** The labels that stand for "no label": no text, no view around it. */
object LabelDefaults {
    fun empty(): LabelConfig = LabelConfig()
}
