package app.content.mapper

import app.cards2.ComponentData
import app.content.Caption
import app.content.Header2
import app.projection.ElectionHeaderComponent
import app.unison.mapper.toColor
import app.unison.mapper.toInteractions
import app.unison.mapper.toIsoDate
import app.unison.mapper.toParagraph
import app.unison.mapper.toTextBadgeType
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.ElectionHeader
import com.evtetec.api.unison.raw.elections.Header
import java.util.UUID

fun ElectionHeader.toHeaderData(
    updates: Updates?,
    tags: List<String>
): ComponentData.Standard<ElectionHeaderComponent> {
    // A missing id gets a fresh random UUID on every mapping.
    val id = this.id ?: UUID.randomUUID().toString()
    val headerData = componentHeader?.toHeader()
    // The badge is drawn as a caption, built as the badge component builds its caption.
    val badgeData = badge?.let {
        Caption(
            contentDescription = it.accessibilityTitle,
            text = it.text,
            color = it.backgroundColor?.toColor(),
            captionType = it.type.toTextBadgeType()
        )
    }
    val dateData = date?.toIsoDate()
    return ComponentData.Standard(
        ElectionHeaderComponent(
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
 * Null title and description stay null. Null attribution becomes an empty list.
 */
internal fun Header.toHeader(): Header2 {
    return Header2(
        primaryText = title?.toParagraph(),
        secondaryText = description?.toParagraph(),
        interactions = attribution?.toInteractions() ?: emptyList(),
        // The subheaders have no place in Header2; its tooltip is not sent in this payload.
        tooltip = null
    )
}
