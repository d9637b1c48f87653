package app.data.source

import app.cards2.ComponentData

/**
 * What a [ResultSource] loads: the components of a screen, in order.
 */
data class SourceResult(val data: List<ComponentData>)
