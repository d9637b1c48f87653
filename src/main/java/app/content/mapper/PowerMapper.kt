package app.content.mapper

import app.cards2.ComponentData
import app.content.Header2
import app.projection.BalanceOfPowerComponent2
import app.unison.mapper.toColor
import app.unison.mapper.toImage
import app.unison.mapper.toInteractions
import app.unison.mapper.toParagraph
import app.unison.mapper.toStackedBar
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.BalanceOfPower
import java.util.UUID

/**
 * Maps the raw balance-of-power payload to a standard component. Absent optional fields stay null,
 * except header attribution, which becomes an empty list.
 */
fun BalanceOfPower.toPowerData(
    updates: Updates?,
    tags: List<String>
): ComponentData.Standard<BalanceOfPowerComponent2> {
    // A missing id gets a random UUID, so mapping the same id-less payload twice yields two
    // different ids.
    val id = this.id ?: UUID.randomUUID().toString()

    // This builds the same fields as Header.toHeader. With no componentHeader, the header is null
    // rather than empty.
    val headerData = componentHeader?.let { header ->
        Header2(
            title = header.title?.toParagraph(),
            description = header.description?.toParagraph(),
            attribution = header.attribution?.toInteractions() ?: emptyList(),
            subHeaders = header.subHeaders?.map { it.toParagraph() }
        )
    }

    val barTitleData = barTitle?.toParagraph()
    val stackedBarData = stackedBar?.toStackedBar()
    val leadingParagraphsData = leadingParagraphs?.map { it.toParagraph() }
    val centerParagraphsData = centerParagraphs?.map { it.toParagraph() }
    val trailingParagraphsData = trailingParagraphs?.map { it.toParagraph() }
    val leadingImageData = leadingImage?.toImage()
    val trailingImageData = trailingImage?.toImage()
    val backgroundColorData = backgroundColor?.toColor()

    // toUpdates is called on the nullable updates itself, so null updates are passed straight
    // through to it.
    return ComponentData.Standard(
        BalanceOfPowerComponent2(
            id = id,
            header = headerData,
            barTitle = barTitleData,
            stackedBar = stackedBarData,
            leadingLabels = leadingParagraphsData,
            centerLabels = centerParagraphsData,
            trailingLabels = trailingParagraphsData,
            leadingImage = leadingImageData,
            trailingImage = trailingImageData,
            backgroundColor = backgroundColorData,
            updates = updates.toUpdates(),
            tags = tags
        )
    )
}
