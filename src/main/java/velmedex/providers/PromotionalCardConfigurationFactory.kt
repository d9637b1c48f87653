package velmedex.providers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config.IconContentConfiguration
import app.config.ViewConfiguration
import app.config.ViewInteractionConfiguration
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.content.Action3
import app.content.AspectRatio
import app.content.Attributes2
import app.content.HeaderElement
import app.content.Image2
import app.content.TextElement
import app.icon.IconConfiguration
import app.ui.modules.ThemeConfiguration
import caption2.BadgeConfiguration
import caption2.BadgeContentConfiguration
import design.AccessibilityConfig
import design.Alignment2
import design.ColorValue
import design.DpValue
import design.LayoutSize
import design.Modifiers
import design.Padding
import design.ShapeSpec
import design.StackAxis
import design.StyleBackground
import ui.stack.ContentWrapper
import ui.stack.wrapConfiguration
import ui.stack.wrapStack
import ui.stack.wrapView
import locals.LocalWindowSizeClass
import image.ImageConfiguration
import image.ImageSource
import typography.TypographyTokens
import device.DeviceInfo
import label.LabelConfig
import label.TextConfig
import label.TextContent
import label.TextModifiers
import label.TextStyles
import images.ImageResourceIdProvider

/**
 * Builds the promotional card as an overlay stack of background image, gradient and text content.
 * Every builder here casts componentData.block to ContentBlock.Block.AdaptiveCard2, so any other
 * block type throws ClassCastException.
 */
class PromotionalCardConfigurationFactory(
    private val themeConfiguration: ThemeConfiguration,
    private val abcImageResourceIdProvider: ImageResourceIdProvider,
    private val deviceInfo: DeviceInfo,
    private val actionHandler: (ComponentAction) -> Unit
) {
    @Composable
    fun create(componentData: ComponentData): ui.stack.StackContent {
        val windowSizeClass = LocalWindowSizeClass.current
        // Keyed on the window size class, so the typography tokens are looked up again only when
        // that class changes, not on every recomposition.
        val typography = remember(windowSizeClass) { themeConfiguration.typography(windowSizeClass) }

        // The children are listed as background, gradient, then content. listOfNotNull drops the
        // background when the card has no link image, which leaves only the gradient and the text.
        return ui.stack.StackContent(
            viewConfiguration = CardElements.tagConfiguration(identifier = "promotionalCardContainer")
                .copy(
                    style = ViewStyleConfiguration(
                        shapes = listOf(ShapeSpec.ShapeKind.RoundedCorner(radius = 6))
                    ),
                    interactionConfiguration = ViewInteractionConfiguration(
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            onPromotionalCardClick(componentData, this)
                        }
                    )
                ),
            axis = StackAxis.OVERLAY,
            contentAlignment = Alignment2.CENTER,
            content = listOfNotNull(
                CardElements.findLinkElement((componentData.block as ContentBlock.Block.AdaptiveCard2)).let {
                    // A card without a link element gets no background entry at all, rather than
                    // an empty image.
                    if (it != null) {
                        buildBackground(
                            it,
                            (componentData.block as ContentBlock.Block.AdaptiveCard2).attributes
                        )
                    } else {
                        null
                    }
                },
                buildGradientOverlay(),
                buildContent(componentData, typography)
            )
        )
    }

    // Dispatches the card's first direct action, if it has one.
    private fun onPromotionalCardClick(
        componentData: ComponentData,
        configurationFactory: PromotionalCardConfigurationFactory
    ) {
        (componentData.block as ContentBlock.Block.AdaptiveCard2).actions.filterIsInstance<Action3.DirectAction>()
            .firstOrNull()?.let {
                // Only the first DirectAction is dispatched, and other action types are ignored. A
                // card with no direct action does nothing on click, and a missing title is sent as
                // an empty gaLabel.
                configurationFactory.actionHandler(
                    ComponentAction(
                        payload = ComponentAction.ActionPayload(
                            gaLabel = it.title ?: "",
                            action = it.action
                        ),
                        componentData = componentData
                    )
                )
            }
    }

    /**
     * The box height follows the card's mediaAspectRatio, or AspectRatio.Preset.Default when that
     * is null. The image itself is scaled to fill that box.
     */
    private fun buildBackground(image: Image2, attributes: Attributes2): ContentWrapper {
        return wrapConfiguration(
            configuration = ImageConfiguration(
                viewConfiguration = ViewConfiguration(
                    layoutConfiguration = ViewLayoutConfiguration(
                        size = LayoutSize.SizeKind.RatioSize(
                            attributes.mediaAspectRatio ?: AspectRatio.Preset.Default
                        )
                    )
                ),
                scaleLayout = ViewLayoutConfiguration(LayoutSize.FillMaxSize),
                content = ImageSource(image),
                accessibility = AccessibilityConfig(label = "promotionalCardBackgroundImage")
            ),
            alignment = Alignment2.CENTER,
            modifiers = Modifiers.None
        )
    }

    /**
     * The width is 400 on tablets and 240 otherwise. Title, subtitle and badge appear in that
     * order, and each is omitted when its element is missing, so the stack may be empty.
     */
    private fun buildContent(
        componentData: ComponentData,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapStack(
            ui.stack.StackContent(
                viewConfiguration = ViewConfiguration(
                    layoutConfiguration = ViewLayoutConfiguration(
                        LayoutSize.HeightRangeSize(
                            width = getCardWidth()
                        ),
                        padding = getContentPadding()
                    )
                ),
                axis = StackAxis.VERTICAL,
                contentAlignment = Alignment2.CENTER,
                content = listOfNotNull(
                    CardElements.findUnitElement((componentData.block as ContentBlock.Block.AdaptiveCard2))
                        ?.let { buildTitle(it, typography) },
                    CardElements.findSecondaryUnitElement((componentData.block as ContentBlock.Block.AdaptiveCard2))
                        ?.let { buildSubtitle(it, typography) },
                    CardElements.findHeaderElement((componentData.block as ContentBlock.Block.AdaptiveCard2))
                        ?.let { buildBadge(it, typography) }
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * The start colour's alpha is forced to 0 regardless of the theme value, so the gradient
     * starts fully transparent at stop 0.1 and reaches gradientEnd at 0.75. Colors and stops pair
     * one to one, so adding a colour needs a matching stop.
     */
    private fun buildGradientOverlay(): ContentWrapper {
        return wrapView(
            view = ViewConfiguration(
                layoutConfiguration = ViewLayoutConfiguration(LayoutSize.FillMaxSize),
                style = ViewStyleConfiguration(
                    backgrounds = StyleBackground.RadialFill(
                        colors = listOf(
                            ColorValue.Solid(
                                themeConfiguration.colors.gradientStart
                                    .copy(alpha = 0.0f)
                            ),
                            ColorValue.Solid(
                                themeConfiguration.colors.gradientEnd
                            )
                        ),
                        stops = listOf(0.1f, 0.75f),
                        center = Offset(0.8123f, 0.498f),
                        radius = 0.8123f,
                        ratio = 4.447f
                    )
                )
            )
        )
    }

    /**
     * The title is capped at 2 lines with 4 of bottom padding, while the subtitle below gets 12 to
     * separate it from the badge.
     */
    private fun buildTitle(
        element: TextElement,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapView(
            view = createTextBlock(
                text = element.text,
                color = themeConfiguration.colors.titleText,
                style = typography.titleStyle,
                bottomPadding = 4f,
                modifiers = listOf(
                    TextModifiers.MaxLines(max = 2),
                    TextModifiers.TextAlignment(alignment = TextAlign.Start)
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * The subtitle is capped at 1 line and is coloured with titleText like the title, only with
     * secondaryStyle.
     */
    private fun buildSubtitle(
        element: TextElement,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapView(
            view = createTextBlock(
                text = element.text,
                color = themeConfiguration.colors.titleText,
                style = typography.secondaryStyle,
                bottomPadding = 12f,
                modifiers = listOf(
                    TextModifiers.MaxLines(max = 1),
                    TextModifiers.TextAlignment(alignment = TextAlign.Start)
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * The badge is a fixed 130 x 30 box. A null iconName is resolved as an empty name and a null
     * title shows empty text, so the badge is drawn whenever a header element exists.
     */
    private fun buildBadge(
        header: HeaderElement,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapView(
            view = BadgeConfiguration(
                content = BadgeContentConfiguration(
                    icon = IconConfiguration(
                        content = IconContentConfiguration(
                            icon = abcImageResourceIdProvider.getResourceId(
                                imageName = header.iconName ?: ""
                            ),
                            color = ColorValue.Solid(themeConfiguration.colors.titleText)
                        )
                    ),
                    label = LabelConfig(
                        ViewConfiguration(
                            layoutConfiguration = ViewLayoutConfiguration(
                                padding = Padding(top = 8f)
                            )
                        ),
                        TextContent(header.title ?: ""),
                        TextConfig(
                            color = ColorValue.Solid(themeConfiguration.colors.titleText),
                            style = TextStyles.TextStyleHolder(style = typography.headerStyle),
                            modifiers = listOf(TextModifiers.TextAlignment(alignment = TextAlign.Start))
                        )
                    ),
                    arrangement = Alignment2.RIGHT
                ),
                viewConfiguration = ViewConfiguration(
                    layoutConfiguration = ViewLayoutConfiguration(
                        LayoutSize.DimensionSize(
                            width = DpValue(130f),
                            height = DpValue(30f)
                        ),
                        innerPadding = Padding(4f)
                    ),
                    style = ViewStyleConfiguration(
                        backgrounds = StyleBackground.SolidColor(
                            color = ColorValue.Solid(themeConfiguration.colors.badgeBackground)
                        ),
                        shapes = listOf(ShapeSpec.ShapeKind.RoundedCorner(radius = 6))
                    ),
                    accessibility = AccessibilityConfig(label = "disneyStreamingBadge")
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * This is the shared label builder for title and subtitle: left-aligned, with bottom padding
     * only, so spacing between lines comes from the upper label.
     */
    private fun createTextBlock(
        text: String,
        color: Color,
        style: TextStyle,
        bottomPadding: Float,
        modifiers: List<TextModifiers>
    ): LabelConfig {
        return LabelConfig(
            ViewConfiguration(
                layoutConfiguration = ViewLayoutConfiguration(
                    padding = Padding(bottom = bottomPadding),
                    alignment = Alignment2.LEFT
                )
            ),
            TextContent(text),
            TextConfig(
                color = ColorValue.Solid(color),
                style = TextStyles.TextStyleHolder(style = style),
                modifiers = modifiers
            )
        )
    }

    /**
     * The content width is fixed per device class, which keeps tablet text wider than phone text;
     * it is not derived from the screen size.
     */
    private fun getCardWidth(): DpValue {
        return if (deviceInfo.isTablet()) {
            DpValue(400f)
        } else {
            DpValue(240f)
        }
    }

    /**
     * Tablets get 24 and phones 16 for both given values, paired with the wider tablet width from
     * getCardWidth.
     */
    private fun getContentPadding(): Padding {
        return if (deviceInfo.isTablet()) {
            Padding(24f, 24f)
        } else {
            Padding(16f, 16f)
        }
    }
}
