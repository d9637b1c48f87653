/*
 * Draws the image-overlay badges and the text-and-action bottom section of a stacked grid card in
 * Compose. RegularStackedBottomContent reads the card from componentData, takes a title, tag line,
 * up to two detail tags, download and progress badges and a first action item from it, and styles
 * each piece from DialogStyles and StackedCardColorScheme. A tap on the inline button goes through
 * dispatchLinkAction, which wraps the card's first action item and the componentData into a
 * ComponentAction for the caller's handler. ImageBadges layers media, state and availability
 * badges in one Box inside the caller's Column.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.card.ui.formatMetadataTags
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ComponentDataUtils
import app.cards2.ContentBlock
import app.cards2.MediaBadge
import app.cards2.StateBadgeType
import app.content.ActionItem
import app.content.AvailabilityBadge2
import app.theme2.DialogStyles
import app.theme2.StackedCardColorScheme
import spacing.ModifierPadding
import badges.ActionButton
import badges.CardMediaBadge
import badges.CoreComponent
import badges.DownloadStatusBadge
import badges.ProgressBadge
import badges.stateBadge
import filters.DownloadStateFilter
import filters.ProgressStateFilter
import app.ui.components.StateBadgeView

@Composable
fun ColumnScope.ImageBadges(
    mediaBadge: MediaBadge,
    showMediaBadge: Boolean,
    stateBadgeType: StateBadgeType,
    availabilityBadge: AvailabilityBadge2?,
    stackedComponentStyle: DialogStyles,
    stackedCardColorScheme: StackedCardColorScheme,
) {
    // weight(1f) makes the Box fill whatever height the enclosing Column has left, so the badges
    // spread over the image area rather than wrapping their content.
    Box(
        Modifier.weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // The media badge is only composed when showMediaBadge is true, while the state and
        // availability badges are always composed.
        if (showMediaBadge) {
            CardMediaBadge.show(
                Modifier
                    .align(stackedComponentStyle.h().a())
                    .testTag("stackedCardMediaBadge"),
                mediaBadge,
                stackedComponentStyle.h(),
                stackedCardColorScheme.c()
            )
        }

        // No align modifier is given here, so this badge sits at the Box's TopStart
        // contentAlignment.
        stateBadge(
            Modifier
                .testTag("stackedCardStateBadge"),
            stateBadgeType,
            stackedCardColorScheme.g().c(),
            stackedCardColorScheme.g().d(),
            stackedComponentStyle.d()
        )

        // As the last child of the Box it is drawn above the earlier badges wherever they overlap.
        CoreComponent.show(
            Modifier
                .align(stackedComponentStyle.c().a())
                .testTag("stackedCardAvailabilityBadge"),
            availabilityBadge,
            stackedCardColorScheme.a().c(),
            stackedCardColorScheme.a().d(),
            stackedComponentStyle.c()
        )
    }
}

@Composable
fun MetadataDetailTagText(
    text: String?,
    stackedComponentStyle: DialogStyles,
    stackedCardColorScheme: StackedCardColorScheme,
    modifier: Modifier = Modifier,
) {
    // The fixed padding is appended after the caller's modifier, so a caller's testTag still
    // applies while every detail tag gets 4dp above and 4dp to its end.
    StateBadgeView(
        modifier
            .padding(
                start = 0.dp,
                top = 4.dp,
                end = 4.dp,
                bottom = 0.dp
            ),
        text,
        stackedComponentStyle.i(),
        stackedCardColorScheme.d()
    )
}


/**
 * Each read of componentData.b() is cast to ContentBlock.Card2.GridCard, so the card must be a
 * GridCard or composition throws ClassCastException. The layout runs top to bottom: a title row, a
 * metadata tag line, then a bottom row with the detail column, a spacer and the inline button.
 */
@Composable
fun RegularStackedBottomContent(
    componentData: ComponentData,
    stackedComponentStyle: DialogStyles,

    stackedCardColorScheme: StackedCardColorScheme,
    actionHandler: (ComponentAction) -> Unit,
) {
    Column(
        modifier = ModifierPadding.a(
            Modifier,
            stackedComponentStyle.k(),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title the row width left over after the overflow button, so a
            // long title cannot push the button out of the row.
            StateBadgeView(
                Modifier
                    .weight(1f)
                    .padding(stackedComponentStyle.o().e())
                    .testTag("stackedCardTitle"),
                (componentData.b() as ContentBlock.Card2.GridCard).primaryText,
                stackedComponentStyle.o(),
                stackedCardColorScheme.j()
            )

            // Without the overflow flag the button is skipped and the title takes the whole row.
            if ((componentData.b() as ContentBlock.Card2.GridCard).isOverflowMenu) {
                OverflowMenuButton.show(
                    componentData,
                    (componentData.b() as ContentBlock.Card2.GridCard).primaryText,
                    actionHandler,
                    Modifier
                        .padding(
                            stackedComponentStyle.j()
                                .a()
                        )
                        .size(stackedComponentStyle.j().b())
                        .testTag("stackedCardOverflowMenu")
                )
            }
        }

        StateBadgeView(
            Modifier
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                .testTag("stackedCardMetadataTags"),
            formatMetadataTags(componentData.b() as ContentBlock.Card2.GridCard),

            stackedComponentStyle.n(),
            stackedCardColorScheme.f(),
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {

            // The link is looked up once so the button and its click handler use the same action
            // item.
            val firstLink = findFirstLink(componentData.b() as ContentBlock.Card2.GridCard)

            Column(
                modifier = Modifier.testTag("stackedCardMetadataDetailTags"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no detail tags both texts get null, and with one tag only the second is
                // null. For example, detailTags ["A"] gives subtitle2 "A" and subtitle3 null, and
                // both views are still composed.
                val metadataTag1 =
                    (componentData.b() as ContentBlock.Card2.GridCard).detailTags.firstOrNull()

                MetadataDetailTagText(
                    metadataTag1,
                    stackedComponentStyle,
                    stackedCardColorScheme,
                    Modifier.testTag("stackedCardSubtitle2")
                )

                val metadataTag2 =
                    (componentData.b() as ContentBlock.Card2.GridCard).detailTags.getOrNull(1)

                MetadataDetailTagText(
                    metadataTag2,
                    stackedComponentStyle,
                    stackedCardColorScheme,
                    Modifier.testTag("stackedCardSubtitle3")
                )

                // The download badge gets the unwrapped result of filtering componentData with
                // DownloadStateFilter, while the progress badge below gets the filtered result of
                // ProgressStateFilter without unwrapping.
                DownloadStatusBadge.show(
                    Modifier.testTag("stackedCardDownloadStatus"),
                    ComponentDataUtils.unwrap(
                        ComponentDataUtils.filter(
                            componentData,
                            DownloadStateFilter
                        )
                    ),
                    stackedComponentStyle.e(),
                    stackedCardColorScheme.d()
                )

                ProgressBadge.show(
                    Modifier.testTag("stackedCardProgressBadge"),
                    ComponentDataUtils.filter(
                        componentData,
                        ProgressStateFilter
                    ),
                    stackedComponentStyle.m(),
                    stackedCardColorScheme.e()
                )
            }

            // The weighted spacer pushes the inline button to the row's end, and the row's Bottom
            // alignment lines the button up with the bottom of the detail column.
            Spacer(Modifier.weight(1f))

            ActionButton.show(
                firstLink,
                Modifier
                    .testTag("stackedCardInlineButton")
                    .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp)
            ) { dispatchLinkAction(actionHandler, firstLink, componentData) }

        }
    }
}

/**
 * The card's componentData goes into every action, so the handler can tell which card was tapped.
 * A null link still calls the handler, with a null first payload field.
 */
fun dispatchLinkAction(actionHandler: (ComponentAction) -> Unit, link: ActionItem?, componentData: ComponentData) {
    actionHandler.invoke(
        ComponentAction(
            ComponentAction.ActionPayload(
                link?.c(),
                Uri.parse(link?.a() ?: "")
            ), componentData
        )
    )
}

// First action item of the card, or null when the card has none.
fun findFirstLink(card: ContentBlock.Card2.GridCard): ActionItem? {
    // The result is null when the card's action is null, when that action's a() is null, or when
    // the list is empty.
    return card.action?.a()?.let { actionItems ->
        actionItems.firstOrNull()
    }
}
