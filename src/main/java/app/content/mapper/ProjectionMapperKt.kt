package app.content.mapper

import app.cards2.ComponentData
import app.content.Action2
import app.content.Link2
import app.projection.EntryType
import app.projection.NotYetProjected2
import app.projection.Projection2
import app.projection.RecentProjectionComponent2
import app.unison.mapper.toColor
import app.unison.mapper.toImage
import app.unison.mapper.toParagraph
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.NotYetProjected
import com.evtetec.api.unison.raw.elections.Projection
import com.evtetec.api.unison.raw.elections.RecentProjections
import java.util.UUID

/**
 * A null or unmatched value maps to EntryType.PROJECTED rather than failing.
 */
fun String?.fromValue(): EntryType {
    return EntryType.entries.find { it.value == this } ?: EntryType.PROJECTED
}

/**
 * The id is the hash followed by i, e.g. hash 42 at index 3 gives "423". Null projections or
 * notYetProjected stay null.
 */
fun RecentProjections.toProjectionTile(i: Int, updates: Updates?, tags: List<String>): ComponentData.Standard<*> {
    return ComponentData.Standard(
        RecentProjectionComponent2(
            id = "${this.hashCode()}$i",
            tags = tags,
            updates = updates.toUpdates(),
            recentProjections = this.projections?.toProjections(),
            notYetProjected = this.notYetProjected?.toNotYetProjected()
        )
    )
}

fun NotYetProjected.toNotYetProjected(): NotYetProjected2 {
    return NotYetProjected2(
        backgroundColor = this.backgroundColor?.toColor(),
        tileBackgroundColor = this.tileBackgroundColor?.toColor(),
        entries = this.entries?.map { entry ->
            NotYetProjected2.Entries2(
                contentId = entry.id ?: UUID.randomUUID().toString(),
                action = entry.action?.let { action ->
                    Action2(
                        Link2(
                            uri = action.uri,
                            deeplink = action.deeplink
                        ),
                        autoTrackData = emptyList(),
                        eventToRaiseOnClick = action.eventToRaiseOnClick,
                        itemKey = action.itemKey,
                        label = action.label
                    )
                },
                paragraphs = entry.paragraphs?.map { it.toParagraph() },
            )
        },
        paragraphs = this.paragraphs?.map { it.toParagraph() },
    )
}

fun List<Projection>.toProjections(): List<Projection2> {
    return this.map { projection ->
        Projection2(
            contentId = projection.contentId ?: UUID.randomUUID().toString(),
            entryType = projection.entryType.fromValue(),
            contentPartner = projection.contentPartner,
            contentYear = projection.contentYear,
            backgroundColor = projection.backgroundColor?.toColor(),
            paragraphs = projection.paragraphs?.map { it.toParagraph() },
            legalCopyText = projection.legalCopyText?.map { it.toParagraph() },
            imageInfo = projection.imageInfo?.toImage(),
            imageBackdropColor = projection.imageBackdropColor?.toColor(),
            colorPrimaryCta = projection.colorPrimaryCta?.toColor(),
            colorSecondaryCta = projection.colorSecondaryCta?.toColor(),
            action = projection.action?.let {
                // Same shape as the entry action mapping: uri and deeplink form the link, and
                // autoTrackData is always empty.
                Action2(
                    Link2(
                        uri = it.uri,
                        deeplink = it.deeplink
                    ),
                    autoTrackData = emptyList(),
                    eventToRaiseOnClick = it.eventToRaiseOnClick,
                    itemKey = it.itemKey,
                    label = it.label
                )
            }
        )
    }
}
