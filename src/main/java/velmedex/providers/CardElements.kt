/*
 * Builds view and label configurations for adaptive cards. Extension finders pull typed elements
 * out of a card's element map. The date helpers turn a date element into a styled label, and
 * metaDataContent pairs that label with an overflow icon in a horizontal row. Date text flows from
 * dateLabelConfiguration through formatDate into DateUtils, then into formattedDate or
 * formatRelativeDate. Those attach typography for the current window size class and a color chosen
 * by useDarkTheme. The composable helpers read composition locals, so they must be called during
 * composition.
 */
package velmedex.providers

import android.util.Log
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cards2.ContentBlock.Block
import app.config.IconContentConfiguration
import app.config.ViewConfiguration
import app.config.ViewInteractionConfiguration
import app.config.ViewLayoutConfiguration
import app.content.DateEmbed
import app.content.Badge2 as HeaderEmbed
import app.content.Image2
import app.content.LinkType
import app.content.Label2.NameLabel as UnitEmbed
import app.icon.IconConfiguration
import app.resource.DrawableResources
import app.theme2.banner
import app.ui.modules.ThemeConfiguration
import app.dates.DateFormatOption as DatePattern
import dates.DateUtils
import java.text.ParseException
import app.ui.AccessibilityConfig
import app.style.ColorStop
import practical.Distribution as ContentModifiers
import app.ui.Dimensions
import practical.DpValue
import app.ui.LayoutSize
import app.ui.Padding
import layout.Axis as StackAxis
import ui.stack.StackContent
import ui.stack.wrapConfiguration
import windowsize.WindowSizeClassLocal
import typography.TypographyTokens
import text.LabelConfig
import text.LabelDefaults as LabelConfigs
import text.TextConfig
import text.TextContent
import text.TextStyleSpec as TextStyling

object CardElements {
    @Composable
    fun isDarkTheme(): Boolean = banner.darkThemeLocal.current

    /**
     * Produces a width-range layout with a default Dimensions height range and puts the given
     * testTag on the accessibility config, so the container can be found by that tag.
     */
    fun tagConfiguration(testTag: String): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.WidthRangeSize(
                    heightRange = Dimensions()
                )
            ),
            accessibility = AccessibilityConfig(testTag = testTag)
        )
    }

    /**
     * Each finder looks up the element stored under its CardField key with a safe cast, so a
     * missing key or an element of another type yields null instead of throwing.
     */
    fun Block.AdaptiveCard2.findHeaderElement(): HeaderEmbed? {
        return elements[Block.AdaptiveCard2.CardField.header().key] as? HeaderEmbed
    }

    fun Block.AdaptiveCard2.findDateElement(): DateEmbed? {
        return elements[Block.AdaptiveCard2.CardField.date().key] as? DateEmbed
    }

    fun Block.AdaptiveCard2.findUnitElement(): UnitEmbed? {
        return elements[Block.AdaptiveCard2.CardField.unit().key] as? UnitEmbed
    }

    fun Block.AdaptiveCard2.findSecondaryUnitElement(): UnitEmbed? {
        return elements[Block.AdaptiveCard2.CardField.secondaryUnit().key] as? UnitEmbed
    }

    fun Block.AdaptiveCard2.findLinkElement(): Image2? {
        return elements[Block.AdaptiveCard2.CardField.link().key] as? Image2
    }

    /**
     * Typography is resolved from the window size class composition local on every call; nothing
     * is cached here, unlike the remembered value in ImmersiveCardStackFactory.
     */
    @Composable
    fun ThemeConfiguration.currentTypography(): TypographyTokens {
        return typography(
            windowSizeClass = WindowSizeClassLocal.windowSizeClass.current
        )
    }

    /**
     * Picks one of three paths: an explicit format wins; otherwise a Relative date that is valid
     * UTC is rendered relative; anything else falls back to formatDate's SHORT_MONTH_DAY default.
     * For example, format null, semantics Relative and a valid UTC string take the second path and
     * use the text colors, while the other two paths use darkColor or lightColor.
     */
    @Composable
    fun dateLabelConfiguration(
        dateElement: DateEmbed,
        themeConfiguration: ThemeConfiguration,
        forceDark: Boolean = false
    ): LabelConfig {
        val parsedDate: String = dateElement.value
        val unit: DatePattern? = dateElement.format
        val semantics: LinkType? = dateElement.semantics

        val dateColor = if (useDarkTheme(forceDark)) {
            themeConfiguration.colors.darkColor
        } else {
            themeConfiguration.colors.lightColor
        }
        // When the value carries a time part, formatDate switches to the hour-minute pattern and
        // the element's own format is ignored.
        if (unit != null) {
            return formattedDate(
                themeConfiguration,
                dateColor,
                formatDate(
                    parsedDate,
                    semantics = semantics,
                    datePattern = unit,
                    showTime = DateUtils.hasTime(parsedDate)
                )
            )
        } else if (dateElement.semantics == LinkType.Relative && DateUtils.isValid(
                DatePattern.UTC,
                parsedDate
            )
        ) {
            // A null parse result gives an empty label rather than the raw string.
            val relativeDate = DateUtils.parseRelative(parsedDate) ?: return LabelConfigs.empty()
            return formatRelativeDate(themeConfiguration, forceDark, relativeDate)
        } else {
            // Semantics is passed through unchanged, so a null value formats as non-relative.
            return formattedDate(
                themeConfiguration,
                dateColor,
                formatDate(parsedDate, semantics)
            )
        }
    }

    @Composable
    private fun formattedDate(
        themeConfiguration: ThemeConfiguration,
        dateColor: androidx.compose.ui.graphics.Color,
        formattedDate: String
    ): LabelConfig {
        return LabelConfig(
            text = TextContent(formattedDate),
            textConfiguration = TextConfig(
                textStyle = TextStyling.TextStyleHolder(themeConfiguration.currentTypography().textStyle),
                color = ColorStop.ColorValue(
                    color = dateColor
                )
            )
        )
    }

    /**
     * forceDark true selects dark colors whatever the theme; otherwise the theme flag decides.
     */
    @Composable
    private fun useDarkTheme(forceDark: Boolean) = forceDark || isDarkTheme()

    @Composable
    private fun formatRelativeDate(
        themeConfiguration: ThemeConfiguration,
        forceDark: Boolean,
        parsedDate: String
    ): LabelConfig {
        return LabelConfig(
            text = TextContent(parsedDate),
            textConfiguration = TextConfig(
                textStyle = TextStyling.TextStyleHolder(themeConfiguration.currentTypography().textStyle),
                color = ColorStop.ColorValue(
                    color = if (useDarkTheme(forceDark)) {
                        themeConfiguration.colors.darkTextColor
                    } else {
                        themeConfiguration.colors.lightTextColor
                    }
                )
            )
        )
    }

    /**
     * The date label is added only when dateElement is non-null and is always drawn dark; the
     * overflow icon is always present at a fixed 24 dp, so the row has one or two children.
     */
    @Composable
    fun metaDataContent(dateElement: DateEmbed?, themeConfiguration: ThemeConfiguration): StackContent {
        return StackContent(
            containerView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = LayoutSize.WidthRangeSize(),
                    padding = Padding(end = 12f),
                )
            ),
            axis = StackAxis.HORIZONTAL,
            placeableContent = listOfNotNull(
                dateElement?.let {
                    wrapConfiguration(
                        dateLabelConfiguration(dateElement, themeConfiguration, forceDark = true),
                        modifiers = ContentModifiers.Fill
                    )
                },
                wrapConfiguration(
                    configuration = overflowIconConfiguration(themeConfiguration.colors.darkColor),
                    modifiers = ContentModifiers.Fixed(DpValue(24f))
                )
            )
        )
    }

    @Composable
    fun overflowIconConfiguration(tint: androidx.compose.ui.graphics.Color): IconConfiguration {
        // Remembered so the same interaction source survives recomposition instead of being
        // recreated.
        val interactionSource = remember { MutableInteractionSource() }
        return IconConfiguration(
            rootView = ViewConfiguration(
                interactionConfiguration = ViewInteractionConfiguration(
                    interactionSource = interactionSource,
                    onClick = {}
                ),
            ),
            content = IconContentConfiguration(
                iconResId = DrawableResources.icon_overflow,
                iconTint = ColorStop.ColorValue(tint)
            )
        )
    }

    /**
     * showTime overrides datePattern with the hour-minute pattern, and isRelative is true only for
     * Relative semantics; with all defaults, a bare date string is formatted relative in
     * SHORT_MONTH_DAY.
     */
    fun formatDate(
        date: String,
        semantics: LinkType? = LinkType.Relative,
        datePattern: DatePattern = DatePattern.SHORT_MONTH_DAY,
        showTime: Boolean = false
    ): String {
        return try {
            DateUtils.format(
                fromPattern = DatePattern.UTC,
                toPattern = if ( showTime ) { DatePattern.SHORT_HOUR_MINUTES_AM_PM } else { datePattern },
                dateString = date,
                isRelative = semantics == LinkType.Relative
            )
        } catch ( e: ParseException ){
            // Only ParseException is caught: it is logged and an empty string returned, so the
            // label shows no text; other exceptions from DateUtils reach the caller.
            Log.e("parsedDate", "Error parsing date: $date", e)
            ""
        }
    }
}
