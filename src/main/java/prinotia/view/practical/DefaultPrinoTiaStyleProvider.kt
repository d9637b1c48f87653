/*
 * Builds the whole RootStyle for the feed screen from the app theme, string resources and the
 * given feed configuration. provideStyle is the entry point. It calls one builder per screen part:
 * root background, empty-filter state, empty-content state, action bar, new-updates pill and
 * information dialog. Those builders share helpers such as actionBarButton, createEmptyTitleLabel
 * and createEmptyDescriptionLabel, so related elements get the same tint and text styles. Most
 * builders are composable because they read AppTheme, ButtonTheme or stringResource, so they must
 * run during composition. Each element gets a fixed accessibility tag string.
 */
package prinotia.view.practical

import actionbar.ActionBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import caption2.BadgeConfiguration
import caption2.BadgeContentConfiguration
import prinotia.DrawableIds
import prinotia.StringIds
import app.theme.ButtonTheme
import app.config.IconContentConfiguration
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.content.FilterOption2
import component.feed.PrinoTiaConfiguration as ComponentFeedConfiguration
import app.feed2.PrinoTiaConfiguration.EmptyFeedConfigurationOverrides
import feedtext.selectedLabel
import app.icon.IconConfiguration
import app.ui.AccessibilityConfig
import layout.Alignment2
import app.style.ColorStop.ColorValue
import app.style.ShapeSpec.Spec as ShapeSpec
import app.ui.Dimensions as DimensionRange
import app.ui.Padding
import app.ui.LayoutSize.DimensionSize
import practical.DpValue
import app.ui.LayoutSize.WidthHeightRange
import app.ui.LayoutSize.WidthRangeSize
import app.ui.StyleBackground.SolidColor2
import text.LabelConfig
import text.LabelDefaults
import text.TextAttribute.TextAlignment
import text.TextConfig
import text.TextContent
import text.TextStyleSpec.TextStyleHolder
import app.theme2.ActionBarColorScheme
import app.theme2.ActionBarStyleTokens
import app.ui.modules.AppTheme

/**
 * Holds the empty-feed overrides given at construction, and provideStyle passes them to
 * createEmptyState on each call.
 */
class DefaultPrinoTiaStyleProvider(
    val emptyFeedConfiguration: EmptyFeedConfigurationOverrides,
) : PrinoTiaStyleProvider {

    /**
     * Reads theme values and string resources during composition, so the returned RootStyle
     * reflects the current theme and locale each time it recomposes.
     */
    @Composable
    override fun provideStyle(configuration: ComponentFeedConfiguration): RootStyle {
        // The information dialog takes the theme's color scheme and avatarSpec directly instead of
        // a dedicated builder.
        return RootStyle(
            rootConfiguration = rootConfiguration(),
            emptyFilterState = createEmptyFilterState(),
            emptyContentState = createEmptyState(emptyFeedConfiguration),
            actionBar = createActionbarStyle(configuration),
            newUpdatesButtonConfiguration = createNewUpdatesButtonConfiguration(),
            informationDialog = InformationDialog(
                colorScheme = AppTheme.colors.colorScheme,
                informationDialogStyle = AppTheme.styles.avatarSpec,
            ),
        )
    }

    /**
     * Shared by the title, filter, sort, view-options and display-options buttons. A null
     * iconResId or the default empty text lets a caller produce a text-only or icon-only item.
     */
    @Composable
    fun actionBarButton(
        iconResId: Int? = null,
        text: String = "",
        tag: String,
    ): ActionBarItem {
        // The same tint is used for both the label text and the icon, so the two always match the
        // action bar surface color.
        val tintColor = ColorValue(AppTheme.colors.actionBar.surface.color)
        return ActionBarItem(
            viewConfig = ViewConfiguration(
                accessibility = AccessibilityConfig(tag),
            ),
            label = LabelConfig(
                text = TextContent(text),
                textConfiguration = TextConfig(
                    color = tintColor,
                    textStyle = TextStyleHolder(AppTheme.styles.actionBar.title.text.style),
                ),
            ),
            iconConfiguration = IconConfiguration(
                rootView = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        padding = Padding(top = 5f),
                    ),
                ),
                content = IconContentConfiguration(
                    iconResId = iconResId,
                    iconTint = tintColor,
                ),
            ),
        )
    }

    /**
     * Counts selected leaf options, recursing into groups at any depth. Example: a group with two
     * checkboxes, one of them selected, plus a selected date range gives 1 + 1 = 2. An empty list
     * gives 0.
     */
    fun countActiveFilters(filterOptions: List<FilterOption2>): Int {
        // Each checkbox, date-range or year-range option adds 1 only when isSelected() is true. A
        // group adds the recursive count of its own options.
        return filterOptions.sumOf { option: FilterOption2 ->
            when (option) {
                is FilterOption2.GroupOption -> countActiveFilters(option.options)
                is FilterOption2.CheckBoxOption,
                is FilterOption2.DateRangeOption,
                is FilterOption2.YearRangeOption -> if (option.isSelected()) 1 else 0
            }
        }
    }

    /**
     * The style and colorScheme are read once and handed to the selected-items label and the
     * divider, so those parts share one theme snapshot.
     */
    @Composable
    fun createActionbarStyle(configuration: ComponentFeedConfiguration): ActionBarStyle {
        // Read here only to pass to selectedLabelConfiguration; the buttons read the theme
        // themselves inside actionBarButton.
        val style = AppTheme.styles.actionBar
        val colorScheme = AppTheme.colors.actionBar
        return ActionBarStyle(
            actionBar = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = WidthRangeSize(),
                    padding = Padding(start = 20f, top = 20f, end = 10f),
                ),
                accessibility = AccessibilityConfig("actionBar"),
            ),
            titleButton = actionBarButton(iconResId = null, text = configuration.title.text, tag = "actionBarItem"),
            selectedItemsLabel = selectedLabelConfiguration(
                configuration = configuration,
                actionBarStyle = style,
                actionBarColors = colorScheme,
            ),
            filterButton = filterButtonConfiguration(configuration),
            sortButton = actionBarButton(iconResId = DrawableIds.icon_sort, text = stringResource(StringIds.sort), tag = "actionBarSort"),
            viewOptionsButton = actionBarButton(iconResId = DrawableIds.icon_view_by, text = stringResource(StringIds.view), tag = "actionBarViewOptions"),
            displayOptionsButton = actionBarButton(iconResId = configuration.displayOption?.iconResId, tag = "actionBarDisplayOptionItem"),
            divider = createActionbarDividerConfiguration(colorScheme),
        )
    }

    /**
     * A null text yields LabelDefaults.empty() instead of a configured label. Otherwise the text
     * is centered, uses the secondary text color and is capped at 270 dp wide.
     */
    @Composable
    fun createEmptyDescriptionLabel(text: String?, tag: String = "emptyFeedDescription"): LabelConfig {
        // Allows an empty-content override with no subtitle to show no description.
        return if (text == null) {
            LabelDefaults.empty()
        } else {
            LabelConfig(
                text = TextContent(text),
                textConfiguration = TextConfig(
                    color = ColorValue(AppTheme.colors.text.secondary),
                    textStyle = TextStyleHolder(AppTheme.styles.feed.emptyState.description.style),
                    textAlignment = listOf(TextAlignment(TextAlign.Center)),
                ),
                viewConfiguration = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        contentSize = WidthHeightRange(
                            widthRange = DimensionRange(max = 270.dp),
                        ),
                        padding = Padding(start = 20f, top = 20f, end = 16f),
                    ),
                ),
                accessibility = AccessibilityConfig(tag),
            )
        }
    }

    /**
     * Used when filters leave the feed empty. Unlike the empty-content state, both texts always
     * come from string resources and a reset button is added.
     */
    @Composable
    fun createEmptyFilterState(): EmptyFilterState {
        return EmptyFilterState(
            title = createEmptyTitleLabel(
                text = stringResource(StringIds.no_filter_results_title),
                tag = "emptyFeedDueToFiltersTitle",
            ),
            description = createEmptyDescriptionLabel(
                text = stringResource(StringIds.no_filter_results_description),
                tag = "emptyFeedDueToFiltersDescription",
            ),
            resetButtonConfiguration = createResetButtonConfiguration(),
        )
    }

    /**
     * The title falls back to the default string resource when the override title is null. A null
     * subtitle yields an empty description label. The override icon, possibly null, is passed
     * straight through.
     */
    @Composable
    fun createEmptyState(emptyFeedConfiguration: EmptyFeedConfigurationOverrides): EmptyContentState {
        return EmptyContentState(
            icon = iconConfiguration(iconResId = emptyFeedConfiguration.icon),
            title = createEmptyTitleLabel(text = emptyFeedConfiguration.title ?: stringResource(StringIds.empty_layout_title_default), tag = "emptyFeedTitle"),
            description = createEmptyDescriptionLabel(text = emptyFeedConfiguration.subtitle, tag = "emptyFeedDescription"),
        )
    }

    /**
     * Unlike the description, a null text is not turned into an empty label; it is wrapped in
     * TextContent as is.
     */
    @Composable
    fun createEmptyTitleLabel(text: String?, tag: String = "emptyFeedTitle"): LabelConfig {
        return LabelConfig(
            text = TextContent(text),
            textConfiguration = TextConfig(
                color = ColorValue(AppTheme.colors.text.primary),
                textStyle = TextStyleHolder(AppTheme.styles.feed.emptyState.title.style),
            ),
            viewConfiguration = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    padding = Padding(start = 20f, top = 20f),
                    contentSize = WidthHeightRange(),
                ),
            ),
            accessibility = AccessibilityConfig(tag),
        )
    }

    /**
     * Builds the pill announcing new updates: an up-arrow icon and a notification string on the
     * pill background color, centered in its placement.
     */
    @Composable
    fun createNewUpdatesButtonConfiguration(): BadgeConfiguration {
        // Both the pill's text color and background come from these tokens, so they are kept as
        // one pair.
        val tokens = AppTheme.colors.tokens
        // If the banner shape is null, the decorations list is empty instead of holding a custom
        // shape.
        val bannerStyles = AppTheme.styles.banner
        return BadgeConfiguration(
            content = BadgeContentConfiguration(
                icon = IconConfiguration(
                    content = IconContentConfiguration(iconResId = DrawableIds.icon_pill_arrow_up),
                    accessibility = AccessibilityConfig("cuentoButtonIconStart"),
                ),
                text = LabelConfig(
                    text = TextContent(stringResource(StringIds.component_feed_new_updates_notification)),
                    textConfiguration = TextConfig(
                        color = ColorValue(tokens.pill.text),
                        textStyle = TextStyleHolder(bannerStyles.text.style),
                    ),
                    accessibility = AccessibilityConfig("cuentoButtonText"),
                ),
            ),
            rootView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = WidthRangeSize(),
                    padding = Padding(end = 24f),
                    placement = Alignment2.CENTER,
                ),
                style = ViewStyleConfiguration(
                    background = SolidColor2(ColorValue(tokens.pill.background)),
                    decorations = bannerStyles.shape?.let { shape ->
                        listOf(ShapeSpec.Custom(shape))
                    } ?: emptyList(),
                ),
                accessibility = AccessibilityConfig("newUpdatesPill"),
            ),
        )
    }

    /**
     * Uses ButtonTheme rather than AppTheme, so the reset-filters button follows button colors and
     * shape. Its minimum size is 272 dp wide and 32 dp high.
     */
    @Composable
    fun createResetButtonConfiguration(): ActionBarItem {
        // Text color and background color come from the same button color set.
        val colors = ButtonTheme.colors.button
        val style = ButtonTheme.styles.button
        return ActionBarItem(
            label = LabelConfig(
                text = TextContent(stringResource(StringIds.reset_filters)),
                textConfiguration = TextConfig(
                    color = ColorValue(colors.text.color),
                    textStyle = TextStyleHolder(style.text.style),
                ),
                accessibility = AccessibilityConfig("cuentoButtonText"),
            ),
            viewConfig = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    padding = Padding(end = 24f),
                    contentSize = WidthHeightRange(
                        widthRange = DimensionRange(min = 272.dp),
                        heightRange = DimensionRange(min = 32.dp),
                    ),
                ),
                style = ViewStyleConfiguration(
                    background = SolidColor2(ColorValue(colors.background.color)),
                    decorations = listOf(ShapeSpec.Custom(style.shape)),
                ),
                accessibility = AccessibilityConfig("emptyFeedDueToFiltersResetFilters"),
            ),
        )
    }

    /**
     * Not composable, because it uses only the passed color scheme. The 1 dp minimum keeps a thin
     * divider line in the divider color.
     */
    fun createActionbarDividerConfiguration(colorScheme: ActionBarColorScheme): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = WidthRangeSize(
                    DimensionRange(min = 1.dp),
                ),
            ),
            style = ViewStyleConfiguration(
                background = SolidColor2(ColorValue(colorScheme.divider)),
            ),
            accessibility = AccessibilityConfig("actionBarDivider"),
        )
    }

    /**
     * The label shows the plain filter string when nothing is selected. Otherwise it uses a string
     * formatted with the count of active filters.
     */
    @Composable
    fun filterButtonConfiguration(configuration: ComponentFeedConfiguration): ActionBarItem {
        // Keyed on the filter list, so the recursive count runs again only when that key changes
        // between recompositions.
        val numberOfActiveFilters = remember(configuration.filters) {
            countActiveFilters(configuration.filters)
        }
        // Example: with 3 selected options the text comes from StringIds.filters with the argument
        // 3; with 0 it comes from StringIds.filter with no argument.
        val filterText = when (numberOfActiveFilters) {
            0 -> stringResource(StringIds.filter)
            else -> stringResource(StringIds.filters, numberOfActiveFilters)
        }
        return actionBarButton(
            iconResId = DrawableIds.icon_filter,
            text = filterText,
            tag = "actionBarFilters",
        )
    }

    /**
     * Builds the 44 by 44 icon for the empty-content state, tinted with the primary text color.
     * The resource id may be null.
     */
    @Composable
    fun iconConfiguration(iconResId: Int? = null): IconConfiguration {
        return IconConfiguration(
            rootView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = DimensionSize(DpValue(44f), DpValue(44f)),
                ),
            ),
            content = IconContentConfiguration(
                iconResId = iconResId,
                iconTint = ColorValue(AppTheme.colors.text.primary),
            ),
            accessibility = AccessibilityConfig("emptyFeedIcon"),
        )
    }

    /**
     * Fills the root with the theme's root color; every other part of RootStyle is styled
     * separately.
     */
    @Composable
    fun rootConfiguration(): ViewConfiguration =
        ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = WidthRangeSize(),
            ),
            style = ViewStyleConfiguration(
                background = SolidColor2(ColorValue(AppTheme.colors.root.color)),
            ),
        )

    /**
     * The text is computed by selectedLabel from the configuration. The label is shown only when
     * that text is non-empty, in the action bar's selected color and style.
     */
    @Composable
    fun selectedLabelConfiguration(
        configuration: ComponentFeedConfiguration,
        actionBarStyle: ActionBarStyleTokens,
        actionBarColors: ActionBarColorScheme,
    ): LabelConfig {
        val text = selectedLabel(configuration)
        // When nothing is reported as selected, an empty label is returned, so no selected-items
        // text appears.
        return if (text.isNotEmpty()) {
            LabelConfig(
                text = TextContent(text),
                textConfiguration = TextConfig(
                    color = ColorValue(actionBarColors.selected.color),
                    textStyle = TextStyleHolder(actionBarStyle.selected.style),
                ),
                viewConfiguration = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        padding = Padding(start = 20f, top = 20f, end = 14f, bottom = 14f),
                    ),
                ),
                accessibility = AccessibilityConfig("actionBarSelectedItemsLabel"),
            )
        } else {
            LabelDefaults.empty()
        }
    }
}
