/*
 * Maps a badge component model to a standard content block item whose caption is built from its
 * raw badge.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Caption
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.Badge
import com.evtetec.api.unison.raw.practical.BadgeComponentModel

/**
 * The id is the hash code text with the index appended, so hash 812 at index 3 gives "8123".
 */
internal fun BadgeComponentModel.toBadgeItem(index: Int, updates: Updates?): ComponentData.Standard<*> {
    val badgeCaption = buildCaption(badge)
    return ComponentData.Standard(
        ContentBlock.Block.BadgeComponent2(
            badgeId = hashCode().toString() + index,
            badge = badgeCaption,
            accessibilityTitle = accessibilityTitle,
            updates = updates.toUpdates()
        )
    )
}

/**
 * A null badge leaves the description, text and color null.
 */
private fun buildCaption(jet: Badge?): Caption = Caption(
    contentDescription = jet?.accessibilityTitle,
    text = jet?.text,
    color = jet?.backgroundColor?.toColor(),
    captionType = jet?.type.toTextBadgeType()
)
