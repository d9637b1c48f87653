/*
 * Holds a header's primary and secondary text, interactions and optional tooltip lines.
 */
package app.content

data class Header2(
    val primaryText: TextItem?,
    val secondaryText: TextItem?,
    val interactions: List<BaseInteraction>,
    val tooltip: List<String>?
)
