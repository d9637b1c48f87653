/*
 * Decides whether a content card shows a status badge, and draws the badge as one or more small
 * chips. The card-specific entry points (enhanced, grid and detail cards) first check hasBadge and
 * then pass the work to stateBadgeContent. That function maps the badge type to a label, a style
 * and a colour set, can add a count chip, and adds a topic chip taken from the card's metadata
 * tags. A separate pre-title path handles only the LIVE type, and every chip is finally drawn by
 * drawBadge.
 */
package app.components.unified

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.StateBadgeView
import app.cards2.ContentBlock
import app.cards2.StateBadge
import app.cards2.StateBadgeType
import app.content.FacetType
import app.content.MetadataTag2
import app.detail.DetailCard
import app.modifier.shaped
import app.resource.AppStrings
import app.resource.DrawableResources
import app.style.BadgeStyle
import app.style.CardBadges
import app.style.CardBadges2
import app.style.banner
import app.ui.modules.AppTheme

/*
*  State badge
*/

private fun findCountValue(metadataTags: List<MetadataTag2>): String? =
    metadataTags.find { it.category == FacetType.COUNT.category }?.title

/**
 * Returns true for the four news types, or for any type when a topic tag with a non-empty title
 * exists. LIVE is not in the set, so a LIVE card with no topic tag gets no badge row from this
 * path; the pre-title functions draw it instead.
 */
fun hasBadge(
    stateBadgeType: StateBadgeType,
    metadataTags: List<MetadataTag2>
): Boolean =
    setOf(
        StateBadgeType.LIVE_UPDATES,
        StateBadgeType.BREAKING_NEWS,
        StateBadgeType.DEVELOPING_NEWS,
        StateBadgeType.EXCLUSIVE_NEWS
    ).contains(stateBadgeType) || findTopicTag(metadataTags) != null

/**
 * A one-element set, so this is true only for LIVE.
 */
private fun isLiveState(stateBadgeType: StateBadgeType) =
    setOf(StateBadgeType.LIVE).contains(stateBadgeType)

/**
 * Only the first TOPIC tag whose title is non-null and non-empty counts, and later ones are
 * ignored. hasBadge and stateBadgeContent both use this rule, so the gate and the rendering agree
 * on whether a topic exists.
 */
private fun findTopicTag(metadataTags: List<MetadataTag2>): MetadataTag2? =
    metadataTags.find { it.category == FacetType.TOPIC.category && !it.title.isNullOrEmpty() }

/**
 * Emits two sibling composables: the primary chip Row and, after it, a count chip that is emitted
 * even when count is null. The count chip sits outside the Row, so the caller's layout places it;
 * inside stateBadgeContent's horizontal Row it lands beside the primary chip.
 */
@Composable
fun drawBadge(
    icon: Painter? = null,
    text: String,
    count: String? = null,
    style: BadgeStyle,
    colorScheme: banner,
) {
    // Render the primary badge/chip
    Row(
        modifier = Modifier
            .height(style.height)
            .shaped(style.shape)
            .background(colorScheme.background)
            .padding(style.padding),
        horizontalArrangement = Arrangement.spacedBy(style.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the test tag lets UI tests find it.
        icon?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .height(style.iconHeight)
                    .testTag("cardBadgeIcon")
            )
        }
        StateBadgeView(
            text = text,
            style = style.textUnit,
            color = colorScheme.textColor,
        )
    }

    // Render the count badge next to the primary badge
    StateBadgeView(
        text = count,
        modifier = Modifier
            .shaped(style.countShape)
            .background(colorScheme.countBackground)
            .padding(style.countPadding),
        style = style.countTextUnit,
        color = colorScheme.countTextColor,
    )
}

@Composable
fun ContentBlock.Card2.EnhancedCard.cardBadgeForBreakingItem(
    style: CardBadges2,
) {
    // This variant takes the colour set from the theme default, while the grid and detail variants
    // pass one in.
    if (!hasBadge(stateBadge.type, metadataTags))
        return

    stateBadgeContent(
        stateBadge = stateBadge,
        metadataTags = metadataTags,
        style = style,
    )
}

@Composable
fun ContentBlock.Card2.GridCard.cardBadgeForFeatureItem(
    style: CardBadges2,
    colorScheme: CardBadges,
) {
    if (!hasBadge(stateBadge.type, metadataTags))
        return

    stateBadgeContent(
        stateBadge = stateBadge,
        metadataTags = metadataTags,
        style = style,
        colorScheme = colorScheme,
    )
}

@Composable
fun stateBadgeContent(
    stateBadge: StateBadge,
    metadataTags: List<MetadataTag2>,
    style: CardBadges2,
    colorScheme: CardBadges = AppTheme.colorScheme.cardBadges,
) {
    // Spacing between all chips comes from defaultBadge, even when a chip uses the tag or
    // exclusive style.
    Row(
        modifier = Modifier.padding(bottom = style.bottomPadding),
        horizontalArrangement = Arrangement.spacedBy(style.defaultBadge.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // rendered records whether a type-specific chip was drawn. LIVE and any other unlisted
        // type give false, so only the topic chip, if any, appears.
        val rendered = when (stateBadge.type) {
            // LIVE_UPDATES is the only type that passes a count (the title of the first COUNT
            // tag), and it uses the tag style rather than the default style.
            StateBadgeType.LIVE_UPDATES -> {
                // Empty badge text falls back to a localized default label; non-empty text is used
                // as given.
                drawBadge(
                    icon = null,
                    text = stateBadge.text.ifEmpty { stringResource(AppStrings.live_updates_state_badge) },
                    count = findCountValue(metadataTags),
                    style = style.tagBadge,
                    colorScheme = colorScheme.liveUpdates,
                )
                true
            }
            StateBadgeType.BREAKING_NEWS -> {
                drawBadge(
                    icon = null,
                    text = stateBadge.text.ifEmpty { stringResource(AppStrings.breaking_state_badge) },
                    count = null,
                    style = style.defaultBadge,
                    colorScheme = colorScheme.breaking,
                )
                true
            }
            StateBadgeType.DEVELOPING_NEWS -> {
                drawBadge(
                    icon = null,
                    text = stateBadge.text.ifEmpty { stringResource(AppStrings.developing_state_badge) },
                    count = null,
                    style = style.defaultBadge,
                    colorScheme = colorScheme.developing,
                )
                true
            }
            StateBadgeType.EXCLUSIVE_NEWS -> {
                // Exclusive is the only state chip with an icon, and it has its own style.
                drawBadge(
                    icon = painterResource(DrawableResources.logo_badge),
                    text = stateBadge.text.ifEmpty { stringResource(AppStrings.exclusive_state_badge) },
                    count = null,
                    style = style.exclusiveBadge,
                    colorScheme = colorScheme.exclusive,
                )
                true
            }

            else -> false
        }

        val topic = findTopicTag(metadataTags)
        // For example, BREAKING_NEWS with a topic tag gives the breaking chip, then a bullet, then
        // the topic chip. LIVE with the same tag gives only the topic chip, with no bullet.
        if (rendered && topic != null)
            Text(
                text = "•",
                color = colorScheme.separatorColor
            )

        // With no qualifying topic tag the safe call draws nothing. A topic chip uses the tag
        // style with the topic colours.
        topic?.title?.renderTopicBadge(
            badgeStyle = style.tagBadge,
            colorScheme = colorScheme.topic
        )
    }
}

@Composable
fun DetailCard.cardBadgeForOtherItem(
    style: CardBadges2,
    colorScheme: CardBadges,
) {
    if (!hasBadge(stateBadge.type, metadataTags))
        return

    stateBadgeContent(
        stateBadge = stateBadge,
        metadataTags = metadataTags,
        style = style,
        colorScheme = colorScheme,
    )
}
/*
*      End of state badge
*/

/*
*  Pre-title state badge
*/
@Composable
fun ContentBlock.Card2.EnhancedCard.preTitleCardBadge(
    style: CardBadges2
) {
    // Only LIVE cards go on; preTitleStateBadge checks the type again, so its else branch is
    // reached only by direct callers.
    if (!isLiveState(stateBadge.type))
        return

    preTitleStateBadge(stateBadge, style)
}

@Composable
fun ContentBlock.Card2.GridCard.preTitleCardBadgeForFeature(
    style: CardBadges2
) {
    if (!isLiveState(stateBadge.type))
        return

    preTitleStateBadge(stateBadge, style)
}

@Composable
fun preTitleStateBadge(
    stateBadge: StateBadge,
    style: CardBadges2
) {
    // Colours always come from the theme here, so callers cannot supply their own.
    val colorScheme = AppTheme.colorScheme.cardBadges
    when (stateBadge.type) {
        StateBadgeType.LIVE -> {
            // The fallback live label is formatted with a bullet as its argument.
            drawBadge(
                icon = null,
                text = stateBadge.text.ifEmpty { stringResource(AppStrings.live_state_badge, "•") },
                count = null,
                style = style.defaultBadge,
                colorScheme = colorScheme.live,
            )
        }

        else -> {}
    }
}
/*
*     End of pre-title state badge
* */

/*
* Topic badge
*
* */

@Composable
private fun String.renderTopicBadge(
    badgeStyle: BadgeStyle,
    colorScheme: banner
) {
    // A topic chip never has an icon; its count argument is null.
    drawBadge(
        icon = null,
        text = this,
        count = null,
        style = badgeStyle,
        colorScheme = colorScheme,
    )
}

/*
* End of the topic badge
*
* */
