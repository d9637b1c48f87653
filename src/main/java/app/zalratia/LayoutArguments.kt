/*
 * Bundles a layout's argument holder with an optional focused component id and title.
 */
package app.zalratia

data class LayoutArguments(
    val layoutIdentifier: ArgumentsHolder,
    val focusedComponentId: String?,
    val title: String?,
)
