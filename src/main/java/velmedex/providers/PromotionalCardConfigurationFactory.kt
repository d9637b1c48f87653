/*
 * Turns one adaptive card's data into a layered promotional card: a background image, a radial
 * gradient over it, and a column of title, subtitle and badge on top. `create` reads the window
 * size class, picks typography for it, and hands that typography down to the text and badge
 * builders. Each child is built only when `CardElements` finds its element in the block, so absent
 * elements drop out of the layout instead of leaving empty slots. Colours come from the injected
 * theme, card width and padding from the device type, and clicks go to the injected action handler
 * through `onPromotionalCardClick`.
 */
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
import app.content.BaseInteraction as Action3
import app.content.AspectRatio
import app.content.Attributes2
import app.content.Badge2 as HeaderElement
import app.content.Image2
import app.content.Label2.NameLabel as TextElement
import app.icon.IconConfiguration
import app.ui.modules.ThemeConfiguration
import caption2.BadgeConfiguration
import caption2.BadgeContentConfiguration
import app.ui.AccessibilityConfig
import layout.Alignment2
import app.style.ColorStop as ColorValue
import practical.DpValue
import app.ui.LayoutSize
import practical.Distribution as Modifiers
import app.ui.Padding
import app.style.ShapeSpec
import layout.Axis as StackAxis
import app.ui.StyleBackground
import ui.stack.ContentWrapper
import ui.stack.wrapConfiguration
import ui.stack.wrapStack
import ui.stack.wrapView
import windowsize.WindowSizeClassLocal.windowSizeClass as LocalWindowSizeClass
import image.ImageConfiguration
import image.ImageComponent as ImageSource
import typography.TypographyTokens
import device.DeviceInfo
import text.LabelConfig
import text.TextConfig
import text.TextContent
import text.TextAttribute as TextModifiers
import text.TextStyleSpec as TextStyles
import images.ImageResourceIdProvider

/**
 * The constructor holds everything the builders read: the theme supplies colours and typography,
 * the image provider maps badge icon names to resource ids, device info picks the tablet or phone
 * sizes, and the handler receives click actions.
 */
class PromotionalCardConfigurationFactory(
    private val themeConfiguration: ThemeConfiguration,
    private val abcImageResourceIdProvider: ImageResourceIdProvider,
    private val deviceInfo: DeviceInfo,
    private val actionHandler: (ComponentAction) -> Unit
) {
    /**
     * Every builder below assumes `componentData.block` is a `ContentBlock.Block.AdaptiveCard2`;
     * the unchecked `as` casts throw a `ClassCastException` for any other block type.
     */
    @Composable
    fun create(componentData: ComponentData): ui.stack.StackContent {
        // The size class is read from a composition local, so a change in window size recomposes
        // this call with new typography.
        val windowSizeClass = LocalWindowSizeClass.current
        // Keyed on the size class, so typography is rebuilt only when the size class changes, not
        // on every recomposition.
        val typography = remember(windowSizeClass) { themeConfiguration.typography(windowSizeClass) }

        // The overlay children are listed image first, then gradient, then content, which puts the
        // gradient between the picture and the text; reordering them changes what covers what.
        return ui.stack.StackContent(
            containerView = CardElements.tagConfiguration(testTag = "promotionalCardContainer")
                .copy(
                    style = ViewStyleConfiguration(
                        decorations = listOf(ShapeSpec.Spec.Rounded(radius = 6f))
                    ),
                    interactionConfiguration = ViewInteractionConfiguration(
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            onPromotionalCardClick(componentData, this)
                        }
                    )
                ),
            axis = StackAxis.OVERLAY,
            alignment = Alignment2.CENTER,
            placeableContent = listOfNotNull(
                with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findLinkElement() }.let {
                    // The block is cast a second time here to read its attributes, which feed the
                    // background's aspect ratio.
                    if (it != null) {
                        // The background exists only when a link element is found; `listOfNotNull`
                        // then drops the null, leaving just the gradient and the content.
                        buildBackground(
                            it,
                            (componentData.block as ContentBlock.Block.AdaptiveCard2).attributes
                        )
                    } else {
                        // A null here does not fail the card; it only removes the background
                        // layer.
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
                // The handler is reached through the passed factory; in `create` the click lambda
                // passes `this`, which is this same factory.
                configurationFactory.actionHandler(
                    ComponentAction(
                        payload = ComponentAction.ActionPayload(
                            title = it.title ?: "",
                            uri = it.destination
                        ),
                        componentData = componentData
                    )
                )
            }
    }

    /**
     * The outer container takes its size from the card's aspect ratio and the image fills it.
     * `as?` yields null when `attributes` is null or not an `Attributes2`, and then the preset
     * default ratio is used.
     */
    private fun buildBackground(image: Image2, attributes: Any?): ContentWrapper {
        return wrapConfiguration(
            configuration = ImageConfiguration(
                viewContainer = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        contentSize = LayoutSize.SizeKind.RatioSize(
                            (attributes as? Attributes2)?.mediaAspectRatio ?: AspectRatio.Preset.Default
                        )
                    )
                ),
                layout = ViewLayoutConfiguration(LayoutSize.FillMaxSize),
                component = ImageSource(image),
                accessibility = AccessibilityConfig(testTag = "promotionalCardBackgroundImage")
            ),
            alignment = Alignment2.CENTER,
            modifiers = Modifiers.Default
        )
    }

    /**
     * Builds the text column: title, subtitle, badge, top to bottom, each only if its element is
     * found. With none found the stack still exists, empty, with its width and padding. The width
     * caps at 400 on tablets and 240 on phones.
     */
    private fun buildContent(
        componentData: ComponentData,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapStack(
            ui.stack.StackContent(
                containerView = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        LayoutSize.HeightRangeSize(
                            width = getCardWidth()
                        ),
                        padding = getContentPadding()
                    )
                ),
                axis = StackAxis.VERTICAL,
                alignment = Alignment2.CENTER,
                placeableContent = listOfNotNull(
                    with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findUnitElement() }
                        ?.let { buildTitle(it, typography) },
                    with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findSecondaryUnitElement() }
                        ?.let { buildSubtitle(it, typography) },
                    with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findHeaderElement() }
                        ?.let { buildBadge(it, typography) }
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * Fills the whole card with a two-colour radial fill. The start colour is forced fully
     * transparent, so up to the 0.1 stop the image underneath shows through, and the fill blends
     * to `gradientEnd` by the 0.75 stop. The vertical radius is the horizontal radius times 4.447,
     * about 3.612 against 0.8123, so the ellipse is much taller than it is wide.
     */
    private fun buildGradientOverlay(): ContentWrapper {
        return wrapView(
            view = ViewConfiguration(
                layout = ViewLayoutConfiguration(LayoutSize.FillMaxSize),
                style = ViewStyleConfiguration(
                    background = StyleBackground.RadialFill(
                        colors = listOf(
                            ColorValue.ColorValue(
                                themeConfiguration.colors.gradientStart
                                    .copy(alpha = 0.0f)
                            ),
                            ColorValue.ColorValue(
                                themeConfiguration.colors.gradientEnd
                            )
                        ),
                        stops = listOf(0.1f, 0.75f),
                        center = Offset(0.8123f, 0.498f),
                        radiusX = 0.8123f,
                        radiusY = 0.8123f * 4.447f
                    )
                )
            )
        )
    }

    /**
     * The title allows at most two lines with 4 of bottom padding. It uses the same colour as the
     * subtitle and differs from it only in style, line limit and padding.
     */
    private fun buildTitle(
        element: TextElement,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapView(
            view = createTextBlock(
                text = element.name,
                color = themeConfiguration.colors.titleText,
                style = typography.titleStyle,
                bottomPadding = 4f,
                modifiers = listOf(
                    TextModifiers.TextDecoration(maxLines = 2),
                    TextModifiers.TextAlignment(textAlign = TextAlign.Start)
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * The subtitle is held to one line, and its 12 of bottom padding sets the gap above the badge.
     */
    private fun buildSubtitle(
        element: TextElement,
        typography: TypographyTokens
    ): ContentWrapper {
        return wrapView(
            view = createTextBlock(
                text = element.name,
                color = themeConfiguration.colors.titleText,
                style = typography.secondaryStyle,
                bottomPadding = 12f,
                modifiers = listOf(
                    TextModifiers.TextDecoration(maxLines = 1),
                    TextModifiers.TextAlignment(textAlign = TextAlign.Start)
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * The badge has a fixed 130 by 30 size, a 4 inset, 6 corner rounding and the theme badge
     * colour, with the icon placed to the right of the text. A missing icon URL is passed to the
     * resource lookup as an empty name, and missing text becomes an empty label.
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
                            iconResId = abcImageResourceIdProvider.getResourceId(
                                imageName = header.iconUrl ?: ""
                            ),
                            iconTint = ColorValue.ColorValue(themeConfiguration.colors.titleText)
                        )
                    ),
                    text = LabelConfig(
                        viewConfiguration = ViewConfiguration(
                            layout = ViewLayoutConfiguration(
                                padding = Padding(top = 8f)
                            )
                        ),
                        text = TextContent(header.text ?: ""),
                        textConfiguration = TextConfig(
                            color = ColorValue.ColorValue(themeConfiguration.colors.titleText),
                            textStyle = TextStyles.TextStyleHolder(style = typography.headerStyle),
                            textAlignment = listOf(TextModifiers.TextAlignment(textAlign = TextAlign.Start))
                        )
                    ),
                    iconPlacement = Alignment2.RIGHT
                ),
                rootView = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        LayoutSize.DimensionSize(
                            width = DpValue(130f),
                            height = DpValue(30f)
                        ),
                        insetPadding = Padding(4f)
                    ),
                    style = ViewStyleConfiguration(
                        background = StyleBackground.SolidColor2(
                            color = ColorValue.ColorValue(themeConfiguration.colors.badgeBackground)
                        ),
                        decorations = listOf(ShapeSpec.Spec.Rounded(radius = 6f))
                    ),
                    accessibility = AccessibilityConfig(testTag = "disneyStreamingBadge")
                )
            ),
            alignment = Alignment2.LEFT
        )
    }

    /**
     * Shared by title and subtitle. The caller's modifier list, line limits included, is passed
     * unchanged as `textAlignment`, so any attribute added to that list reaches `TextConfig`
     * there. Text is left-placed and only bottom padding is set.
     */
    private fun createTextBlock(
        text: String,
        color: Color,
        style: TextStyle,
        bottomPadding: Float,
        modifiers: List<TextModifiers>
    ): LabelConfig {
        return LabelConfig(
            viewConfiguration = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    padding = Padding(bottom = bottomPadding),
                    placement = Alignment2.LEFT
                )
            ),
            text = TextContent(text),
            textConfiguration = TextConfig(
                color = ColorValue.ColorValue(color),
                textStyle = TextStyles.TextStyleHolder(style = style),
                textAlignment = modifiers
            )
        )
    }

    /**
     * Width of the text column: 400 on tablets, 240 otherwise. There is no size between the two.
     */
    private fun getCardWidth(): DpValue {
        return if (deviceInfo.isTablet) {
            DpValue(400f)
        } else {
            DpValue(240f)
        }
    }

    /**
     * Both positional padding values are 24 on tablets and 16 otherwise, which keeps the content
     * inset in proportion to the wider tablet column.
     */
    private fun getContentPadding(): Padding {
        return if (deviceInfo.isTablet) {
            Padding(24f, 24f)
        } else {
            Padding(16f, 16f)
        }
    }
}
