package app.content.mapper

import app.cards2.ComponentData
import app.content.Header2
import app.projection.ElectionHeaderComponent2
import app.unison.mapper.toBadge
import app.unison.mapper.toInteractions
import app.unison.mapper.toIsoDate
import app.unison.mapper.toParagraph
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.ElectionHeader
import com.evtetec.api.unison.raw.elections.Header
import java.util.UUID

fun ElectionHeader.toHeaderData(
    updates: Updates?,
    tags: List<String>
): ComponentData.Standard<ElectionHeaderComponent2> {
    // A missing id gets a fresh random UUID on every mapping.
    val id = this.id ?: UUID.randomUUID().toString()
    val headerData = componentHeader?.toHeader()
    val badgeData = badge?.toBadge()
    val dateData = date?.toIsoDate()
    return ComponentData.Standard(
        ElectionHeaderComponent2(
            id = id,
            header = headerData,
            badge = badgeData,
            date = dateData,
            updates = updates.toUpdates(),
            tags = tags
        )
    )
}

/**
 * Null title, description and subHeaders stay null. Null attribution becomes an empty list.
 */
internal fun Header.toHeader(): Header2 {
    return Header2(
        title = title?.toParagraph(),
        description = description?.toParagraph(),
        attribution = attribution?.toInteractions() ?: emptyList(),
        subHeaders = subHeaders?.map { it.toParagraph() }
    )
}
