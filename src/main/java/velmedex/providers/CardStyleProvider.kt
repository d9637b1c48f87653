package velmedex.providers

import android.net.Uri
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import actionbar.ActionBarItem
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config.ViewConfiguration
import app.config.ViewInteractionConfiguration
import app.config.ViewLayoutConfiguration
import app.dates.DateFormatOption
import app.dates.DateFormatter
import app.content.ButtonModel
import app.content.DateEmbed
import app.content.Image2
import app.content.Label2
import app.style.ColorStop
import app.ui.AccessibilityConfig
import app.ui.LayoutSize
import app.ui.Padding
import device.DeviceInfo
import image.ImageComponent
import image.ImageConfiguration
import images.ImageResourceIdProvider
import layout.Alignment2
import layout.Axis
import text.LabelConfig
import text.TextConfig
import text.TextContent
import text.TextStyleSpec
import theme.UnifiedThemeConfiguration
import ui.stack.ContentWrapper
import ui.stack.StackContent
import ui.stack.wrapConfiguration
import ui.stack.wrapStack

/**
 * Lays out an adaptive card (ContentBlock.Block.AdaptiveCard2, whose parts the server lists in its
 * data group) as one stack by the card's style (its "style" attribute): "immersive" draws the texts
 * over the image, "inline" puts the image beside the texts, any other style stacks the image above
 * them. The first label is the title, later ones secondary text, a date in its format; a button hands its action to
 * [actionHandler]. A tablet takes the theme's regular text styles, a phone its compact ones.
 */
class CardStyleProvider(
    private val themeConfiguration: UnifiedThemeConfiguration,
    @Suppress("unused") private val imageResourceIdProvider: ImageResourceIdProvider,
    private val deviceInfo: DeviceInfo,
    private val actionHandler: (ComponentAction) -> Unit,
) {

    @Composable
    fun bind(componentData: ComponentData): StackContent {
        val card = componentData.block<ContentBlock.Block.AdaptiveCard2>()
        val parts = card.dataGroup.values
        val style = ((card.attributes as? Map<*, *>)?.get("style") as? String)?.lowercase()
        val images = parts.filterIsInstance<Image2>().map { image(it, style) }
        val texts = StackContent(
            containerView = ViewConfiguration(layout = ViewLayoutConfiguration(padding = Padding(start = 12f, top = 8f, end = 12f, bottom = 8f))),
            alignment = if (style == "immersive") Alignment2.BOTTOM_START else Alignment2.LEFT,
            placeableContent = texts(componentData, parts, overlay = style == "immersive"),
        ).wrapStack(position = if (style == "immersive") Alignment2.BOTTOM_START else Alignment2.TOP_START)
        return StackContent(
            containerView = ViewConfiguration(accessibility = AccessibilityConfig(testTag = "adaptiveCard")),
            axis = when (style) {
                "immersive" -> Axis.OVERLAY
                "inline" -> Axis.HORIZONTAL
                else -> Axis.VERTICAL
            },
            placeableContent = images + texts,
        )
    }

    private fun image(image: Image2, style: String?): ContentWrapper {
        val size = if (style == "inline") LayoutSize.HeightRangeSize(practical.DpValue(120f)) else LayoutSize.FillMaxSize
        return ImageConfiguration(
            component = ImageComponent(image),
            layout = ViewLayoutConfiguration(contentSize = size),
            accessibility = AccessibilityConfig(contentDescription = image.altText),
        ).wrapConfiguration()
    }

    @Composable
    private fun texts(componentData: ComponentData, parts: Collection<Any?>, overlay: Boolean): List<ContentWrapper> {
        val colors = themeConfiguration.colors
        val typography = if (deviceInfo.isTablet) themeConfiguration.regularTypography else themeConfiguration.compactTypography
        var titled = false
        return parts.mapNotNull { part ->
            when (part) {
                is Label2.NameLabel -> {
                    val title = !titled
                    titled = true
                    val color = when {
                        overlay -> if (title) colors.immersivePrimaryTextColor else colors.immersiveSecondaryTextColor
                        else -> if (title) colors.primaryText else colors.secondaryText
                    }
                    label(part.name, color, if (title) typography.titleStyle else typography.secondaryStyle).wrapConfiguration()
                }
                is ButtonModel -> {
                    val interactionSource = remember { MutableInteractionSource() }
                    ActionBarItem(
                        viewConfig = ViewConfiguration(
                            interactionConfiguration = ViewInteractionConfiguration(interactionSource = interactionSource, onClick = {
                                actionHandler(ComponentAction(ActionPayload(part.title, Uri.parse(part.action.action.orEmpty())), componentData))
                            }),
                        ),
                        label = label(part.title ?: part.action.title.orEmpty(), colors.primaryText, typography.primaryStyle),
                    ).wrapConfiguration()
                }
                // Dates are drawn as the card metadata row draws them: in the theme's dark colour, in
                // the date's own format (a short date when none is given); a date that doesn't read
                // is left out.
                is DateEmbed -> runCatching {
                    DateFormatter.format(DateFormatOption.UTC, part.format ?: DateFormatOption.SHORT_MONTH_DAY_YEAR, part.value, false)
                }.getOrNull()?.let { label(it, colors.darkColor, typography.textStyle).wrapConfiguration() }
                else -> null
            }
        }
    }

    private fun label(text: String, color: androidx.compose.ui.graphics.Color, style: androidx.compose.ui.text.TextStyle) = LabelConfig(
        text = TextContent(text),
        textConfiguration = TextConfig(color = ColorStop.ColorValue(color), textStyle = TextStyleSpec.TextStyleHolder(style)),
    )
}
