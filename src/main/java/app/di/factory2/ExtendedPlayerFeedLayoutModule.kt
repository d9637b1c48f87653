/*
 * Builds the layout and theme pieces for the extended player feed. applyPrismTheme swaps the prism
 * palette's background into the article and default themes. provideListFactory builds an
 * inner-list renderer with narrow 6dp padding that widens only for horizontal lists.
 * provideFeedListFactory builds the top-level scaffold renderer with page-level padding and text
 * selection turned on. The methods share no state and each call creates new spacing objects, so
 * they can be called in any order.
 */
package app.di.factory2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import background.PageBackground
import cards.lists.DefaultInnerListFactory
import cards.lists.DefaultTopLevelListFactory
import cards.lists.InnerListContainerDecorator
import cards.lists.ListFactoryConfiguration
import cards.lists.ListSectionRenderer
import cards.lists.PaddingProvider
import cards.lists.ScaffoldRenderer
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator
import listspacing.ListItemSpacingConfiguration
import theme.PrismColorPalette
import app.theme2.ThemeConfiguration

class ExtendedPlayerFeedLayoutModule {
    /*
     * Creates a copy of the theme configuration whose article and default themes are both
     * a copy of the article theme with the prism palette's page background.
     */
    fun applyPrismTheme(
        themeConfiguration: ThemeConfiguration,
        prismColorPalette: PrismColorPalette
    ): ThemeConfiguration {
        // copy keeps every other field of the article theme and replaces only the page background.
        val articleTheme = themeConfiguration.articleTheme.copy(
            pageBackground = PageBackground(prismColorPalette.background)
        )
        // Both slots receive the same instance, so screens using the default theme get the prism
        // background too.
        return themeConfiguration.copy(
            articleTheme = articleTheme,
            defaultTheme = articleTheme
        )
    }

    fun provideListFactory(
        listFactoryConfiguration: ListFactoryConfiguration
    ): ListSectionRenderer {
        // Shared by the vertical, grid and carousel slots of both size-class entries below: 6dp
        // left and right, and no gap between items.
        val defaultSpacing = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(horizontal = 6.dp),
            verticalSpacing = 0.dp
        )

        // Despite its name, this becomes the compact entry of the configuration. Inside it, only
        // the horizontal-list slot differs, at 20dp.
        val largeWidthSpacingConfiguration = ListItemSpacingConfiguration.SizeClassSpacing(
            verticalSpacing = defaultSpacing,
            horizontalSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = PaddingValues(horizontal = 20.dp),
                verticalSpacing = 0.dp
            ),
            gridSpacing = defaultSpacing,
            carouselSpacing = defaultSpacing
        )

        // This is passed as the regular entry. Only its own horizontal-list slot widens to 48dp,
        // and the rest keep 6dp.
        val extraLargeWidthSpacingItem = ListItemSpacingConfiguration.SizeClassSpacing(
            verticalSpacing = defaultSpacing,
            horizontalSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = PaddingValues(horizontal = 48.dp),
                verticalSpacing = 0.dp
            ),
            gridSpacing = defaultSpacing,
            carouselSpacing = defaultSpacing
        )

        val listItemSpacingConfiguration = ListItemSpacingConfiguration(
            compact = largeWidthSpacingConfiguration,
            regular = extraLargeWidthSpacingItem
        )

        // The inner factory gets the caller's configuration unchanged, unlike
        // provideFeedListFactory, which turns on text selection.
        return DefaultInnerListFactory(
            listFactoryConfiguration,
            listItemSpacingConfiguration,
            InnerListContainerDecorator()
        )
    }

    fun provideFeedListFactory(
        listFactoryConfiguration: ListFactoryConfiguration,
        listPaddingProvider: PaddingProvider
    ): ScaffoldRenderer {

        // PaddingValues(20.dp) pads all four sides by 20dp, with 16dp between items.
        val defaultSmallWidthSpacingConfiguration = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(20.dp),
            verticalSpacing = 16.dp
        )

        // 120dp on the left and right, 24dp top and bottom, and 24dp between items.
        val defaultLargeWidthSpacingConfiguration = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(horizontal = 120.dp, vertical = 24.dp),
            verticalSpacing = 24.dp
        )

        val listItemSpacingConfiguration = ListItemSpacingConfiguration(
            baseSpacing = defaultSmallWidthSpacingConfiguration,
            widthClassSpacing = defaultLargeWidthSpacingConfiguration
        )

        // copy returns a new configuration with text selection on; the caller's object and its
        // other fields stay as they were.
        val updatedConfiguration = listFactoryConfiguration.copy(supportTextSelection = true)

        // The decorator's lambda calls currentSpacing() on the same configuration passed as the
        // first argument each time it runs, so it reads the spacing at that moment rather than a
        // value fixed here.
        return DefaultTopLevelListFactory(
            listItemSpacingConfiguration,
            TopLevelContainerDecorator(
                screenTreatment = ScreenTreatment.ScreenTreatmentNoBackground,
                spacingDecorator = {
                    listItemSpacingConfiguration.currentSpacing()
                }
            ),
            listFactoryConfiguration = updatedConfiguration,
            paddingProvider = listPaddingProvider
        )
    }
}
