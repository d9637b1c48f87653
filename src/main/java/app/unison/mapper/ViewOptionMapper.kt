/*
 * Maps view options into groups of vertical items. A view option needs a non-blank id and at least
 * one vertical with a non-blank id and entity type. That id is copied into each vertical item, and
 * options failing these checks are dropped.
 */
package app.unison.mapper

import app.content.ViewOptionSource
import com.evtetec.api.unison.entity.layout.ViewOption
import com.evtetec.api.unison.raw.Vertical

private fun Vertical.mapVertical(viewOptionId: String): ViewOptionSource.VerticalItem? {
    val verticalId = this.id
    val entityType = this.entityType
    return if (verticalId.isNullOrBlank() || entityType.isNullOrBlank()) {
        null
    } else {
        ViewOptionSource.VerticalItem(
            verticalId,
            entityType,
            viewOptionId,
        )
    }
}

private fun ViewOption.mapViewOption(): ViewOptionSource? {
    val viewOptionId = this.id?.takeIf { it.isNotBlank() } ?: return null
    // A null verticals list counts as empty, and an empty result drops the option.
    val verticals = (this.verticals ?: emptyList())
        .asSequence()
        .mapNotNull { it.mapVertical(viewOptionId) }
        .toList()
        .takeIf { it.isNotEmpty() }
        ?: return null

    return ViewOptionSource.Group(mappings = verticals)
}

internal fun List<ViewOption>.mapViewOptions(): List<ViewOptionSource> =
    this.mapNotNull { it.mapViewOption() }
