/*
 * Maps a raw balance-of-power payload into a component. Each optional field is converted only when
 * present, and the random-id fallback is the same as the other election mappers. The paragraph
 * groups become leading, center and trailing labels, and the background color goes into
 * backgroundHexColor.
 */
package app.content.mapper

import app.cards2.ComponentData
import app.content.Header2
import app.projection.BalanceOfPowerComponent
import app.unison.mapper.toColor
import app.unison.mapper.toImage
import app.unison.mapper.toInteractions
import app.unison.mapper.toParagraph
import app.unison.mapper.toStackedBar
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.BalanceOfPower
import java.util.UUID

fun BalanceOfPower.toPowerData(
    updates: Updates?,
    tags: List<String>
): ComponentData.Standard<BalanceOfPowerComponent> {
    // A missing id becomes a random UUID, so repeated calls on one payload give different ids.
    val id = this.id ?: UUID.randomUUID().toString()

    // The header follows the same rules as Header.toHeader: a null title or description stays
    // null, and a missing attribution gives an empty list. A null componentHeader leaves the whole
    // header null.
    val headerData = componentHeader?.let { header ->
        Header2(
            primaryText = header.title?.toParagraph(),
            secondaryText = header.description?.toParagraph(),
            interactions = header.attribution?.toInteractions() ?: emptyList(),
            // The subheaders have no place in Header2; its tooltip is not sent in this payload.
            tooltip = null
        )
    }

    val barTitleData = barTitle?.toParagraph()
    val stackedBarData = stackedBar?.toStackedBar()
    // Each label group is null when absent and empty when the payload sends an empty list, so the
    // component can tell the two apart.
    val leadingParagraphsData = leadingParagraphs?.map { it.toParagraph() }
    val centerParagraphsData = centerParagraphs?.map { it.toParagraph() }
    val trailingParagraphsData = trailingParagraphs?.map { it.toParagraph() }
    val leadingImageData = leadingImage?.toImage()
    val trailingImageData = trailingImage?.toImage()
    // The converted color is passed as backgroundHexColor.
    val backgroundColorData = backgroundColor?.toColor()

    return ComponentData.Standard(
        BalanceOfPowerComponent(
            id = id,
            header = headerData,
            barTitle = barTitleData,
            stackedBar = stackedBarData,
            leadingLabels = leadingParagraphsData,
            centerLabels = centerParagraphsData,
            trailingLabels = trailingParagraphsData,
            leadingImage = leadingImageData,
            trailingImage = trailingImageData,
            backgroundHexColor = backgroundColorData,
            updates = updates.toUpdates(),
            tags = tags
        )
    )
}
