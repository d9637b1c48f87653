/*
 * Renders an enhanced stacked card in Compose. bind hands the constructor's enabled flag and
 * actionHandler to renderEnhancedStackedComponent, which wraps the card in a clickable container
 * with merged accessibility semantics and then calls renderContent for the thumbnail, headline,
 * subtitle and metadata row. Each render path casts componentData.card to
 * Card2.Content.EnhancedCard, so any other card type fails with a ClassCastException. The style
 * and colour scheme come from the injected override providers and are cached with remember keyed
 * on the card. Card clicks and the action tags in the metadata row both report to the same
 * actionHandler.
 */
package app.velmedex.stacked

import helpers.StringHelper
import app.card.ui.NullIconResolver
import app.cards2.Card2
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.content.DurationBadge
import app.content.Titled
import app.components.unified.CardBadge
import app.components.unified.RelativeDateTagUtils
import unified.cardColor
import app.resource.AppStrings
import style.StackedCardStyle
import app.style.StyleProvider
import defaults.DefaultStyleProvider
import app.ui.modules.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import cards.ButtonIcon
import cards.CardAccessibility
import cards.StackedCardContent
import binding.ComponentBinding.ComponentBinder2
import kotlinx.collections.immutable.toImmutableList
import app.ui.components.CardContainer
import app.cards2.StateBadge
import actions.ActionRow
import modifiers.ModifierUtils
import colors.ColorSchemeProvider
import colors.DefaultColorSchemeProvider
import images.ImageResourceIdProvider
import palette.ButtonTheme

/**
 * Enhanced stacked component binder that shows the gallery count text on gallery badges.
 */
class AbcEnhancedStackedComponentBinder(
    private val actionHandler: (ComponentAction) -> Unit,
    private val enabled: Boolean = true,
    private val styleOverride: StyleProvider = DefaultStyleProvider(),
    private val stackedCardColorSchemeOverride: ColorSchemeProvider = DefaultColorSchemeProvider(),
    private val stringHelper: StringHelper,
    private val abcImageResourceIdProvider: ImageResourceIdProvider = NullIconResolver(),
    private val overFlowMenuColorSchemeProvider: ColorSchemeProvider = DefaultColorSchemeProvider()
) : ComponentBinder2 {

    /**
     * actionHandler serves as the card's click callback here, so card taps and action-row taps
     * reach one handler.
     */
    @Composable
    override fun bind(componentData: ComponentData) {
        renderEnhancedStackedComponent(componentData, enabled, actionHandler)
    }

    /**
     * Resolve the thumbnail badge: the duration badge, else the gallery badge with its count text
     */
    fun resolveBadge(card: Card2.Content.EnhancedCard): Titled? {
        // The duration badge wins whenever it is non-null, and the gallery badge is then ignored.
        // The original gallery title becomes the format argument of the gallery_count_badge
        // string, and the copy keeps the badge's other fields. The result is null when both badges
        // are null.
        return card.durationBadge ?: card.galleryBadge?.let { galleryBadge ->
            // Replace the gallery badge title with the gallery count text
            galleryBadge.copy(title = stringHelper.contentDescription(AppStrings.gallery_count_badge, galleryBadge.title))
        }
    }

    /**
     * Get the stacked card style for the given card
     */
    @Composable
    fun stackedCardStyle(card: Card2.Content.EnhancedCard): StackedCardStyle {
        // Theme values are read before remember, and the cache key is only the card. A theme
        // change alone therefore keeps the previously built style until a different card instance
        // arrives.
        val defaultStyle = AppTheme.styles.stackedCard
        val typography = AppTheme.styles.typography
        return remember(card) {
            styleOverride.createStyle(
                data = card,
                style = defaultStyle,
                typography = typography
            )
        }
    }

    /**
     * Renders the content of an enhanced stacked card
     */
    @Composable
    fun renderContent(componentData: ComponentData, enabled: Boolean) {
        // The cast is unchecked, so a ComponentData holding another Card2 type throws here instead
        // of rendering.
        val card = componentData.card as Card2.Content.EnhancedCard

        // renderEnhancedStackedComponent also calls stackedCardStyle, so the two call sites each
        // hold their own remembered style for the same card.
        val style = stackedCardStyle(card)
        val stackedCardColors = AppTheme.colorScheme.stackedCardColors
        // Like the style, the scheme is keyed only on card, so a change in stackedCardColors alone
        // does not rebuild it. componentData.card is the same object as card, passed before the
        // cast.
        val colorScheme = remember(card) {
            stackedCardColorSchemeOverride.createFor(
                componentData.card, stackedCardColors
            )
        }
        
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Thumbnail with badge
            val badge = resolveBadge(card)
            // isDurationBadge is a type check on the resolved badge. A gallery badge copied by
            // resolveBadge gives false, and a null badge also gives false.
            StackedCardContent(
                thumbnail = card.thumbnail,
                colorScheme = colorScheme,
                buttonDimenSpec = style.buttonDimens,
                mediaBadge = card.mediaBadge,
                enabled = enabled,
                badge = badge,
                badgeStyle = style.textBadgeStyle,
                media = card.stateBadge,
                mediaStyle = style.stateBadgeStyle,
                contentDescriptionResolver = stringHelper,
                contentType = card.contentInfo.type,
                shape = style.shape,
                isDurationBadge = badge is DurationBadge,
                imageResourceIdProvider = abcImageResourceIdProvider
            )
            
            // Content section
            ButtonIcon(
                headlineText = card.primaryText,
                headlineStyle = style.headlineStyle,
                headlineColor = colorScheme.headline(),
                headline = {
                    CardBadge.headlineBadge(
                        card = card,
                        style = style.badgeStyle
                    )
                },
                subtitle = { 
                    StateBadge.SubtitleText(
                        text = card.secondaryText,
                        modifier = Modifier
                            .padding(top = style.subtitleSpacing)
                            .testTag("stackedCardSubtitle2"),
                        style = style.textStyle,
                        secondaryLabelColor = colorScheme.subtitle()
                    )
                },
                topBadge = {
                    CardBadge.cardBadgeForBreakingItem(
                        card = card,
                        style = style.badgeStyle
                    )
                },
                metadata = {
                    val metadataString = RelativeDateTagUtils.tagsForDetail(
                        card, colorScheme.metadataAccentColor()
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(style.metadataPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An empty tag string produces no metadata text, so the row may hold only
                        // the action controls or nothing at all.
                        if (metadataString.isNotEmpty()) {
                            StateBadge.MetadataText(
                                text = metadataString,
                                modifier = Modifier.testTag("CARD_METADATA"),
                                style = style.metadataStyle,
                                secondaryLabelColor = colorScheme.metadataTextColor()
                            )
                        }

                        // The spacer and ActionRow appear only when the card has an action with
                        // non-null tags. The weighted spacer takes the leftover width, which
                        // pushes the actions to the row's end.
                        card.action?.tags?.let { tags ->
                            Spacer(modifier = Modifier.weight(1f))
                            // The whole componentData is passed so the row's actions can report
                            // the originating component through actionHandler.
                            ActionRow.render(
                                actions = tags,
                                data = componentData,
                                imageProvider = abcImageResourceIdProvider,
                                overflowMenuColorSchemeProvider = overFlowMenuColorSchemeProvider,
                                actionHandler = actionHandler
                            )
                        }
                    }
                },
                paddingValues = style.padding,
                spacing = style.spacing,
                indexedTags = card.tags.toImmutableList()
            )
        }
    }

    /**
     * Renders the enhanced stacked component
     */
    @Composable
    fun renderEnhancedStackedComponent(
        componentData: ComponentData,
        enabled: Boolean,
        onCardClick: (ComponentAction) -> Unit
    ) {
        val card = componentData.card as Card2.Content.EnhancedCard
        val style = stackedCardStyle(card)
        // The container colour comes from cardColor for this card, with the theme's button surface
        // colour supplied as the second argument.
        val colors = cardColor(
            componentData.card,
            ButtonTheme.colors.surface
        )
        
        val border = style.border

        // Cards that EnhancedCardLayout reports as feature layout take their width from
        // ModifierUtils.fillWidth. All other cards use fillMaxWidth.
        val wrapContentHeight = if (EnhancedCardLayout.isFeatureLayout(componentData.card)) {
            ModifierUtils.fillWidth(Modifier)
        } else {
            Modifier.fillMaxWidth()
        }.wrapContentHeight()

        // mergeDescendants folds the children's semantics into a single accessibility node whose
        // state description comes from CardAccessibility. The click lambda builds the
        // ComponentAction at tap time, so it reflects the componentData of the current
        // composition.
        CardContainer(
            modifier = wrapContentHeight
                .semantics(mergeDescendants = true) {
                    stateDescription = CardAccessibility.stateDescription(componentData.card as Card2.Content.EnhancedCard, stringHelper)
                }
                .testTag("enhancedStackedCardParent"),
            shape = border,
            containerColor = colors,
            onClick = {
                onCardClick(createCardData(componentData))
            }
        ) {
            // The enabled parameter here shadows the constructor field. Callers other than bind
            // can therefore render with a different enabled state.
            renderContent(componentData, enabled)
        }
    }

    /**
     * Create the action sent when the card is clicked
     */
    private fun createCardData(componentData: ComponentData): ComponentAction {
        val enhancedCard = componentData.card as Card2.Content.EnhancedCard
        // The payload pairs the card's primaryText with its tapAction, and component carries the
        // full componentData so the handler can tell which card was tapped.
        return ComponentAction(
            payload = ComponentAction.ActionPayload(
                title = enhancedCard.primaryText,
                action = enhancedCard.tapAction
            ),
            component = componentData
        )
    }
}
