/*
 * Draws a content card as an immersive Compose layout. bind casts the component data to an
 * enhanced card, sizes a clickable container by the card's aspect ratio and fills it with
 * RenderContent. RenderContent layers the thumbnail and badges, then pins a bottom box that holds
 * a divider and BottomContainer. BottomContainer stacks the media badge, topic badge, title and
 * secondary line above a row with metadata, menu and the first action item. Clicks, menu entries
 * and the action item all go to the injected action handler, and most composables read their sizes
 * and colors from the enhancedImmersive entries of AppTheme.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import binding.ComponentBinding
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.ActionItem
import app.content.AspectRatio
import app.content.FacetType
import app.content.MetadataTag2
import images.ImageResourceIdProvider
import app.ui.modules.AppTheme
import app.theme2.CodeBlockSpec
import app.theme2.ThemeColors
import app.ui.actions.ActionRow
import app.ui.common.buildCardMetadata
import app.ui.common.dispatchClick
import app.ui.common.requireAspectRatio
import app.ui.components.CardContainer
import app.ui.components.StateBadgeView
import app.ui.layout.padded
import app.ui.modifiers.edgeToEdge
import badges.CardMediaBadge
import badges.stateBadge as badgeStateBadge
import badges.subscriberExclusiveBadge

/**
 * Keeps the image id provider, used only for the menu row, and the handler that every click and
 * action on the card is forwarded to.
 */
class EnhancedImmersiveComponentBinder(
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val actionHandler: (Any) -> Unit,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The cast throws ClassCastException for any other content type, so this binder only works
        // with enhanced cards, and the same holds for every method below that casts.
        val card = componentData.content as ContentBlock.Card2.EnhancedCard
        // Edge-to-edge is on only when the tags contain this exact string. Tags that merely look
        // similar leave it off.
        val isEdgeToEdge = card.tags.contains("decoration:edgeToEdge")
        val theme = AppTheme.specs
        val spec = theme.enhancedImmersive
        val roundedCornerShape = spec.shape
        // The card style's ratio and the spec's default ratio both go to requireAspectRatio, and
        // the result fixes the container's height relative to its width.
        val modifier = Modifier
            .edgeToEdge(isEdgeToEdge)
            .aspectRatio(requireAspectRatio(card.cardStyle.aspectRatio, spec.defaultAspectRatio))
            .testTag("enhancedImmersiveCardParent")
        CardContainer(
            modifier = modifier,
            shape = roundedCornerShape,
            onClick = { handleClick(componentData) }
        ) { RenderContent(componentData) }
    }

    private fun handleClick(componentData: ComponentData) {
        // The trailing lambda is the identity, so whatever dispatchClick passes to it comes back
        // unchanged.
        dispatchClick(componentData, actionHandler) { it }
    }

    @Composable
    fun BottomContainer(componentData: ComponentData) {
        val card = componentData.content as ContentBlock.Card2.EnhancedCard
        val spec = AppTheme.specs.enhancedImmersive
        val themeColors = AppTheme.colors.enhancedImmersive

        Column(
            modifier = Modifier.padding(spec.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardMediaBadge(
                modifier = Modifier.padding(bottom = 8.dp).testTag("immersiveCardMediaBadge"),
                mediaBadge = card.mediaBadge,
                backgroundColor = themeColors.badge.background,
                accentColor = themeColors.badge.content
            )
            // Passes null when no tag qualifies, and StateBadge then gives a null text to
            // StateBadgeView.
            StateBadge(findTopicBadge(card.metadataTags))
            CardTexts.titleBlock(card.titleLogoUrl, card.primaryText, spec, themeColors)
            Spacer(Modifier.height(8.dp))
            metadataLine(card.secondaryText, spec, themeColors)
            Row(
                modifier = Modifier.padded(spec.rowPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The action item is looked up first but drawn after the weighted spacer, so it
                // lands at the far end of the row.
                val actionItem = findFirstItem(card)
                MetadataAndMenuRow(componentData)
                // This full-weight spacer takes all the width left over, which pushes the action
                // item to the right edge.
                Spacer(Modifier.weight(1f))
                CardTexts.actionItem(actionItem, componentData, actionHandler)
            }
        }
    }

    @Composable
    fun MetadataAndMenuRow(componentData: ComponentData) {
        val card = componentData.content as ContentBlock.Card2.EnhancedCard
        val spec = AppTheme.specs.enhancedImmersive
        val themeColors = AppTheme.colors.enhancedImmersive
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            metadataRow(buildCardMetadata(card), spec, themeColors)
            // The menu is drawn only when the action and its menu items are both present. An empty
            // list still reaches ActionRow.render.
            val menuItems = card.action?.menuItems
            if (menuItems != null) {
                // Takes no width, so this inner row wraps the metadata and menu and leaves room
                // for the action item in the outer row.
                Spacer(Modifier.weight(1f, fill = false))
                ActionRow.render(
                    items = menuItems,
                    componentData = componentData,
                    imageResourceIdProvider = imageResourceIdProvider,
                    actionHandler = actionHandler
                )
            }
        }
    }

    @Composable
    fun RenderContent(componentData: ComponentData) {
        val card = componentData.content as ContentBlock.Card2.EnhancedCard
        val spec = AppTheme.specs.enhancedImmersive
        val colors = AppTheme.colors.enhancedImmersive

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Falls back to the default ratio when the thumbnail has none of its own.
            val thumbnail = card.image?.let {
                // For example, a thumbnail with no ratio of its own asks for its URL at
                // AspectRatio.Default.
                it.urlFor(it.aspectRatio ?: AspectRatio.Default)
            }
            // Gets a null URL when the card has no image.
            titleText(thumbnail, spec.thumbnailStyle)
            badgeSubscriberBadge(card, colors, spec)
            badgeStateBadge(
                modifier = Modifier.testTag("immersiveCardStateBadge"),
                badgeType = card.stateBadge.type,
                backgroundColor = colors.badge.background,
                textColor = colors.badge.content,
                textStyle = spec.stateBadgeStyle
            )
            // Box draws later children on top, so this bottom-aligned box with the divider and
            // text sits over the thumbnail and badges drawn before it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) { divider(color = colors.overlay); BottomContainer(componentData) }
        }
    }

    @Composable
    private fun badgeSubscriberBadge(
        card: ContentBlock.Card2.EnhancedCard,
        colors: ThemeColors,
        spec: CodeBlockSpec
    ) {
        subscriberExclusiveBadge(
            modifier = Modifier.testTag("immersiveCardBadge"),
            availabilityBadge = card.availabilityBadge,
            backgroundColor = colors.badge.background,
            padding = spec.badgePadding,
        )
    }

    @Composable
    fun StateBadge(tag: MetadataTag2?) {
        val spec = AppTheme.specs.enhancedImmersive
        val colors = AppTheme.colors.enhancedImmersive
        StateBadgeView(
            text = tag?.title,
            style = spec.stateTextStyle,
            color = colors.stateText
        )
    }

    // First tag in the topic category that has a non-empty title.
    fun findTopicBadge(tags: List<MetadataTag2>): MetadataTag2? {
        for (tag in tags) {
            val facet = tag.category
            // A tag counts only if its category equals the topic facet's category, and its title
            // must be non-null and non-empty. For tags [topic with "", topic with "A"], the first
            // is skipped and the second is returned.
            if (facet == FacetType.TOPIC.category) {
                val title = tag.title
                if (title != null && title.isNotEmpty()) return tag
            }
        }
        // Reached when the list is empty or no topic tag has a usable title.
        return null
    }

    fun findFirstItem(card: ContentBlock.Card2.EnhancedCard): ActionItem? {
        // Null when the card has no action, the action has no items, or the item list is empty.
        return card.action?.items?.firstOrNull()
    }
}
