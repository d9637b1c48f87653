/*
 * Converts raw recent-projection data into a standard component. The projection list and the
 * not-yet-projected block are each mapped field by field. Colours, images and paragraphs go
 * through the shared mappers, and each action becomes a tap holding only its uri and label.
 */
package app.content.mapper

import app.cards2.ComponentData
import app.content.Action2
import app.content.Tap2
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
 * Compares the raw string with each EntryType value. A null or unmatched string falls back to
 * PROJECTED instead of failing.
 */
fun String?.fromValue(): EntryType {
    return EntryType.entries.find { it.value == this } ?: EntryType.PROJECTED
}

fun RecentProjections.toProjectionTile(i: Int, updates: Updates?, tags: List<String>): ComponentData.Standard<*> {
    // The id is this object's hash followed by the index, so hash 7 at index 0 gives "70". Equal
    // content at two positions gets two different ids.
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
    // Null colours and lists stay null. An entry without an id gets a fresh random UUID, so its id
    // differs on every mapping.
    return NotYetProjected2(
        backgroundColor = this.backgroundColor?.toColor(),
        tileBackgroundColor = this.tileBackgroundColor?.toColor(),
        entries = this.entries?.map { entry ->
            NotYetProjected2.Entries2(
                id = entry.id ?: UUID.randomUUID().toString(),
                action = entry.action?.let { action ->
                    // The deeplink, eventToRaiseOnClick and itemKey have no place in Action2's tap.
                    Action2(tap = Tap2(action = action.uri, title = action.label), inlines = null)
                },
                paragraphs = entry.paragraphs?.map { it.toParagraph() },
            )
        },
        paragraphs = this.paragraphs?.map { it.toParagraph() },
    )
}

/**
 * Keeps the order and size of the input. A projection without a contentId gets a random UUID, so
 * its id changes on each call.
 */
fun List<Projection>.toProjections(): List<Projection2> {
    return this.map { projection ->
        Projection2(
            id = projection.contentId ?: UUID.randomUUID().toString(),
            entryType = projection.entryType.fromValue(),
            // The content year is the projection's date line; its style and colour are not sent.
            date = projection.contentYear,
            dateStyle = null,
            dateColor = null,
            leadingParagraphs = null,
            paragraphs = projection.paragraphs?.map { it.toParagraph() },
            // contentPartner, legalCopyText and the two CTA colours have no place in Projection2.
            leadingImage = projection.imageInfo?.toImage(),
            leadingImageColor = projection.imageBackdropColor?.toColor(),
            backgroundColor = projection.backgroundColor?.toColor(),
            dividerColor = null,
            action = projection.action?.let {
                // Same shape as the entry action mapping: the uri is the tap target, the label its title.
                Action2(tap = Tap2(action = it.uri, title = it.label), inlines = null)
            }
        )
    }
}
