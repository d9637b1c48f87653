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
)

sealed interface AccessibilityProperty {
    object HideFromAccessibility : AccessibilityProperty
}
