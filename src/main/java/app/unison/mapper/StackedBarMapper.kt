/*
 * Converts election stacked-bar payloads into StackedBar2. Segments without a value are dropped,
 * and each remaining value is converted with toInt. A missing label gives the segment a random
 * UUID as its id, and a missing colour falls back to Color2.defaultColor().
 */
package app.unison.mapper

import app.content.Color2
import app.content.Segment
import app.content.StackedBar2
import com.evtetec.api.unison.raw.elections.StackedBar
import com.evtetec.api.unison.raw.elections.StackedBarSegment
import java.util.UUID

/**
 * Because missing labels get a fresh UUID, unlabelled segments receive new ids each time the list
 * is mapped.
 */
fun List<StackedBarSegment>.toSegments() = mapNotNull {
    it.value?.toInt()?.let { value ->
        Segment(
            id = it.label ?: UUID.randomUUID().toString(),
            proportion = value,
            hexColors = it.color?.run { toColor() } ?: Color2.defaultColor(),
            labelHexColors = it.textColor?.run { toColor() },
            initiallyExpanded = it.highlighted ?: false,
        )
    }
}

fun StackedBar.toStackedBar() = StackedBar2(
    segments = segments?.toSegments(),
    segmentLabelFont = header?.toParagraph(),
    segmentLabelFontLegacy = footer?.toParagraph(),
    panelFill = fillColor?.toColor(),
    panelBorderColor = borderColor?.toColor(),
    panelBorderFont = notes?.map { it.toParagraph() },
)
