/*
 * Pairs an optional text with an optional background color, as used by KeyRacesComponent's
 * emptyState.
 */
package app.projection

import app.content.Color2
import app.content.TextItem

data class EmptyState(
    val text: TextItem?,
    val backgroundColor: Color2?,
)
