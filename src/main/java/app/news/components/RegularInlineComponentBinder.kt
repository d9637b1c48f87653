/*
 * Renders a grid card from ComponentData as a horizontal inline card: a fixed-width thumbnail box
 * with badges on the left, and a title over a subtitle footer on the right. bind hands off to
 * renderComponent, which wraps everything in a clickable CardContainer that sends a
 * ComponentAction to the handler given at construction. renderMainContent works out the live state
 * and the subscription state once and passes them down. renderMediaContent and the image's
 * playback overlay then decide which badges appear. Each drawing method reads its own sizes and
 * colors from AppTheme.styles.inlineCard and AppTheme.colors.inlineCard, so there is no shared
 * state.
 */
package app.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import app.card.ui.formatSubtitle
import app.content.AspectRatio
import app.content.ContentImage
import app.content.DurationBadge
import app.content.Entitlement
import app.ui.common.castAspectRatio
import app.ui.common.cuentoImage
import app.ui.modules.AppTheme
import images.ImageResourceIdProvider
import badges.CardMediaBadge
import binding.ComponentBinding
import cards.CardText
import app.ui.components.CardContainer
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.MediaBadge
import app.cards2.StateBadgeType
import feed.resolve
import image.ImageFormat
import image.ImageOptions
import image.ImageRequest
import image.animatedResourceImage
import image.resourceImage
import links.buildDeepLink
import links.formatDeepLink
import res.Animations
import res.Drawables
import state.ComponentMapper
import state.DownloadStateResult
import theme.ButtonTheme

/**
 * Binder for regular inline cards; actionHandler receives every click, and imageResourceIdProvider
 * turns placeholder names into drawable ids for thumbnail errors.
 */
class RegularInlineComponentBinder(
    private val actionHandler: (ComponentAction) -> Unit,
    private val imageResourceIdProvider: ImageResourceIdProvider
) : ComponentBinding.ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The lambda forwards each action unchanged, so renderComponent never touches the
        // constructor field directly.
        renderComponent(componentData) { actionHandler(it) }
    }

    @Composable
    private fun renderComponent(
        componentData: ComponentData,
        onAction: (ComponentAction) -> Unit
    ) {
        // The cast throws if the content is not a GridCard, so this binder must only be given grid
        // card data.
        val card = componentData.content as ContentBlock.Card2.GridCard

        val defaultColors = ButtonTheme.colors.card
        // The tag must match exactly; only the container color becomes transparent, and every
        // other card color keeps its theme value.
        val cardColors = if (card.tags.contains("decoration:noBackground")) {
            defaultColors.copy(
                containerColor = Color.Transparent
            )
        } else {
            defaultColors
        }

        // A click builds a payload whose title is primaryText and whose deep link comes from
        // tapAction plus primaryText. It is formatted with includeLiveVideoParam set to true for
        // every card, live or not, and carries the original componentData.
        CardContainer(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    // mergeDescendants folds the children's semantics into this node, and the
                    // state description is the card type's toString.
                    stateDescription = (componentData.content as ContentBlock.Card2.GridCard).type.toString()
                },
            colors = cardColors,
            onClick = {
                onAction(
                    ComponentAction(
                        ComponentAction.ActionPayload(
                            title = card.primaryText,
                            deepLink = formatDeepLink(
                                url = buildDeepLink(
                                    card.tapAction,
                                    card.primaryText
                                ),
                                includeLiveVideoParam = true
                            )
                        ),
                        componentData = componentData
                    )
                )
            }
        ) {
            // The card content is composed inside the container, so the whole card area is the
            // click target.
            renderCardContent(componentData)
        }
    }

    @Composable
    private fun renderCardContent(componentData: ComponentData) {
        // This Column holds only the main row; anything added here stacks below the thumbnail and
        // text row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            renderMainContent(componentData)
        }
    }

    @Composable
    private fun renderMainContent(componentData: ComponentData) {
        val tokens = AppTheme.styles.inlineCard
        val card = componentData.content as ContentBlock.Card2.GridCard

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(tokens.content.spacing)
        ) {
            val stateBadge = card.stateBadge.type
            // Only LIVE_ON_INLINE_CARD counts as live; every other badge type gives false.
            val isLive = stateBadge == StateBadgeType.LIVE_ON_INLINE_CARD

            // When the card style has no aspect ratio, Crop.Defaults is used. Through the
            // placeholder choice in renderThumbnail, this means the square placeholder. The
            // subscription flag is resolved again on every recomposition.
            renderMediaContent(
                media = card.thumbnail,
                aspectRatio = card.cardStyle.aspectRatio
                    ?: AspectRatio.Crop.Defaults,
                mediaBadge = card.mediaBadge,
                durationBadge = card.durationBadge,
                stateBadge = stateBadge,
                isLive = isLive,
                subscriptionRequired = isSubscriptionRequired(componentData)

            )

            // The text column sits to the right of the thumbnail, separated by the token spacing
            // from the Row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                renderTitle(card)
                renderFooter(card)
            }
        }
    }

    @Composable
    private fun renderFooter(card: ContentBlock.Card2.GridCard) {
        val tokens = AppTheme.styles.inlineCard
        val colors = AppTheme.colors.inlineCard

        // The footer text is built from the whole card by formatSubtitle, not from a single field.
        CardText(
            modifier = Modifier.padding(tokens.footerPadding),
            text = formatSubtitle(card),
            typography = tokens.footerTextStyle,
            color = colors.footerText
        )
    }

    @Composable
    private fun renderStateBadge(stateBadge: StateBadgeType) {
        val tokens = AppTheme.styles.inlineCard
        val colors = AppTheme.colors.inlineCard

        // Any type other than LIVE_ON_INLINE_CARD draws nothing, so callers can invoke this
        // without checking the type first.
        if (stateBadge == StateBadgeType.LIVE_ON_INLINE_CARD) {

            StateBadge(
                modifier = Modifier.testTag("inlineCardStateBadge"),
                type = StateBadgeType.LIVE_ON_INLINE_CARD,
                background = colors.stateBadge.background,
                content = colors.stateBadge.content,
                padding = tokens.stateBadge.padding
            )
        }
    }

    @Composable
    private fun renderTitle(card: ContentBlock.Card2.GridCard) {
        val tokens = AppTheme.styles.inlineCard
        val colors = AppTheme.colors.inlineCard

        CardText(
            modifier = Modifier.testTag("REGULAR_INLINE_CARD_TITLE"),
            text = card.primaryText,
            typography = tokens.content.titleTextStyle,
            color = colors.titleText
        )
    }

    @Composable
    private fun renderMediaBadge(
        box: BoxScope,
        isLive: Boolean,
        mediaBadge: MediaBadge
    ) {
        val tokens = AppTheme.styles.inlineCard
        val colors = AppTheme.colors.inlineCard

        // A live card shows no media badge, which leaves the bottom-left corner to the state
        // badge.
        if (!isLive) {
            // Modifier.align is only available inside BoxScope, which is why the caller passes its
            // scope in as box. VIDEO badges are centered on the thumbnail; every other type sits
            // bottom-start.
            val alignment = with(box) {
                Modifier.align(
                    when (mediaBadge.type) {
                        MediaBadge.MediaBadgeType.VIDEO -> Alignment.Center
                        else -> Alignment.BottomStart
                    }
                )
            }

            CardMediaBadge(
                modifier = alignment.testTag("REGULAR_INLINE_CARD_MEDIA_BADGE"),
                mediaBadge = mediaBadge,
                defaults = tokens.mediaBadge,
                colors = colors.mediaBadge
            )
        }
    }

    /**
     * This returns an animated GIF overlay only when a subscription is required, and null
     * otherwise, meaning no playback overlay. The overlay's content draws the state badge at
     * bottom-start, which is the only place a state badge appears for subscription cards.
     */
    private fun createPlaybackOverlay(
        subscriptionRequired: Boolean,
        gifColor: Color,
        stateBadge: StateBadgeType
    ) = if (subscriptionRequired) {
        animatedResourceImage(
            drawableId = Animations.playback_animation,
            color = gifColor,
            imageFormat = ImageFormat.Gif,
            overlay = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    renderStateBadge(stateBadge)
                }
            }
        )
    } else null

    private fun isSubscriptionRequired(componentData: ComponentData): Boolean {
        // Only a Success whose value equals SubscriptionRequired gives true. Any other result,
        // such as a non-success or a different entitlement, gives false, so such cards get the
        // normal badges.
        return when (val result = componentData.resolve(ComponentMapper)) {
            is DownloadStateResult.DownloadStateValue.Success -> {
                result.value == Entitlement.SubscriptionRequired
            }

            else -> false
        }
    }

    @Composable
    private fun renderThumbnail(
        thumbnail: ContentImage?,
        aspectRatio: AspectRatio,
        subscriptionRequired: Boolean,
        stateBadge: StateBadgeType
    ) {
        val tokens = AppTheme.styles.inlineCard
        val colors = AppTheme.colors.inlineCard

        // A null thumbnail is replaced so that cuentoImage always receives a non-null model.
        val imageModel = thumbnail ?: ContentImage("")

        // If the provider has no id for the chosen name, the generic photo-unavailable drawable is
        // used instead.
        val errorResId = when (aspectRatio) {
            // Only Ratio16x9 gets the 16:9 placeholder. Every other ratio, including Defaults,
            // gets the square one.
            AspectRatio.Crop.Ratio16x9 ->
                imageResourceIdProvider.getResourceId("card_placeholder_16_9")

            else ->
                imageResourceIdProvider.getResourceId("card_placeholder_square")
        } ?: Drawables.icon_photo_unavailable

        val errorPainter = resourceImage(
            drawableId = errorResId,
            contentScale = ContentScale.Fit
        )

        // Clip comes before background and both use the same shape, so the background fill and the
        // image share one outline.
        val modifier = Modifier
            .clip(tokens.content.thumbnailShape)
            .background(colors.thumbnail.background, tokens.content.thumbnailShape)
            .testTag("inlineCardThumbnail")

        // The placeholder is null, so nothing is drawn while loading; errorPainter is shown only
        // on failure, and the overlay is absent for non-subscription cards.
        cuentoImage(
            media = imageModel,
            modifier = modifier,
            aspectRatio = aspectRatio,
            defaultCompare = castAspectRatio(
                aspectRatio,
                AspectRatio.Crop.Defaults
            ),
            options = ImageOptions(
                placeholder = null,
                onPlaybackOverlay = createPlaybackOverlay(
                    subscriptionRequired = subscriptionRequired,
                    gifColor = colors.durationBadge.icon.animationTint,
                    stateBadge = stateBadge
                )
            ),
            requestOptions = ImageRequest(errorPainter = errorPainter)
        )
    }

    @Composable
    private fun renderMediaContent(
        media: ContentImage?,
        aspectRatio: AspectRatio,
        mediaBadge: MediaBadge,
        durationBadge: DurationBadge?,
        stateBadge: StateBadgeType,
        isLive: Boolean,
        subscriptionRequired: Boolean
    ) {
        val tokens = AppTheme.styles.inlineCard

        // The width is fixed by tokens, and the height follows the image's aspect ratio.
        // BottomStart places any badge that has no alignment of its own at the bottom-left corner.
        Box(
            modifier = Modifier.width(tokens.content.thumbnailWidth),
            contentAlignment = Alignment.BottomStart
        ) {
            renderThumbnail(media, aspectRatio, subscriptionRequired, stateBadge)

            // Example: a subscription card shows no badges here. A non-subscription card with a
            // duration badge shows only that badge, even when live. Without one, a live card shows
            // only the state badge, and a non-live card shows only its media badge.
            if (!subscriptionRequired) {
                if (durationBadge != null) {
                    renderDurationBadge(durationBadge)
                } else {
                    // The Box scope is passed explicitly so renderMediaBadge can align its badge
                    // inside this Box.
                    renderMediaBadge(this, isLive, mediaBadge)
                    renderStateBadge(stateBadge)
                }
            }
        }
    }

    @Composable
    private fun renderDurationBadge(durationBadge: DurationBadge) {
        val tokens = AppTheme.styles.inlineCard
        val colors = AppTheme.colors.inlineCard

        DurationBadgeView(
            durationBadge = durationBadge,
            defaults = tokens.durationBadge,
            colors = colors.durationBadge
        ) {
            // The play icon is drawn inside the duration badge. Its null contentDescription gives
            // screen readers no text for it, and its tint comes from the duration badge colors.
            Icon(
                imageVector = ImageVector.vectorResource(id = Drawables.icon_play),
                contentDescription = null,
                modifier = Modifier
                    .size(tokens.durationBadge.iconSize)
                    .testTag("REGULAR_INLINE_CARD_DURATION_MEDIA_BADGE"),
                tint = colors.durationBadge.icon.tint
            )
        }
    }
}
