/*
 * Maps a raw key-races payload into a component. It carries a header, column titles as
 * sub-headers, one row per race, an optional empty state and a footer. Each nested field is mapped
 * only when present, and absent lists stay null rather than becoming empty.
 */
package app.content.mapper

import app.cards2.ComponentData
import app.projection.KeyRacesComponent
import app.projection.Race2
import app.unison.mapper.toColor
import app.unison.mapper.toImage
import app.unison.mapper.toParagraph
import app.unison.mapper.toStackedBar
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.EmptyState
import com.evtetec.api.unison.raw.elections.KeyRaces
import com.evtetec.api.unison.raw.elections.Race
import java.util.UUID

fun KeyRaces.toKeyRacesData(
    updates: Updates?,
    tags: List<String>
): ComponentData.Standard<KeyRacesComponent> {
    // Without an id, a random UUID is used, so the same payload gets a different id on each call.
    val id = this.id ?: UUID.randomUUID().toString()
    val headerData = componentHeader?.toHeader()
    // The column titles from headers become the component's subHeaders.
    val columnsData = headers?.columns?.map { it.toParagraph() }
    val rowsData = races?.map { it.toRaceData() }
    val emptyStateData = emptyState?.toEmptyStateData()
    val footerData = footer?.toParagraph()

    return ComponentData.Standard(
        KeyRacesComponent(
            id = id,
            header = headerData,
            subHeaders = columnsData,
            rows = rowsData,
            emptyState = emptyStateData,
            footer = footerData,
            updates = updates.toUpdates(),
            tags = tags
        )
    )
}

/**
 * The result is fully qualified because the raw type shares the simple name EmptyState.
 */
private fun EmptyState.toEmptyStateData(): app.projection.EmptyState {
    return app.projection.EmptyState(
        text = text?.toParagraph(),
        backgroundColor = backgroundColor?.toColor()
    )
}

private fun Race.toRaceData(): Race2 {
    // Each race without an id gets its own random UUID, so row ids change on each mapping.
    val id = this.id ?: UUID.randomUUID().toString()
    val columnsData = columns?.map { it.toParagraph() }
    val leadingImageData = leadingImage?.toImage()
    val stackedBarData = stackedBar?.toStackedBar()
    val backgroundColorData = backgroundColor?.toColor()

    return Race2(
        id = id,
        columns = columnsData,
        leadingImage = leadingImageData,
        stackedBar = stackedBarData,
        backgroundColor = backgroundColorData
    )
}
