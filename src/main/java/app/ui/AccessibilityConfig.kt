package app.ui

/**
 * Accessibility of one view: its test tag (skipped when empty), its content description, whether
 * it may take focus and whether its children are read as one node.
 */
data class AccessibilityConfig(
    val testTag: String = "",
    val contentDescription: String? = null,
    val focusable: Boolean = false,
    val mergeDescendants: Boolean = false,
    val semanticProperties: List<AccessibilityProperty> = emptyList(),
) {
    /** The [semanticProperties], under the renderer's name. */
    val items: List<AccessibilityProperty>? get() = semanticProperties
}

sealed interface AccessibilityProperty {
    object HideFromAccessibility : AccessibilityProperty
}
