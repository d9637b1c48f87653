/*
 * Builds the pieces of the home feed's top-level list and wires them into a ScaffoldRenderer. A
 * ListItemSpacingConfiguration from createFeedSpacing or createCompactFeedSpacing is passed to
 * createSpacingProvider and createTopLevelContainerDecorator, and the decorator also takes the
 * resulting ConfigStateProvider. createListFactory then combines that spacing, the decorator and a
 * PaddingProvider from createVerticalPaddingProvider. The class holds no state of its own, so
 * callers pass every result along themselves.
 */
package app.home.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.prinotia.padding.CommonPrinoTiaListPaddingProvider
import app.prinotia.padding.HomeUnifiedPaddingProvider
import cards.lists.ConfigStateProvider
import cards.lists.DefaultTopLevelListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.PaddingProvider
import cards.lists.ScaffoldRenderer
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator
import listspacing.ListItemSpacingConfiguration
import spacing.ComponentSpacingProvider

class HomeComposeListFactoryModule {
    /**
     * The parameter types set the call order: the decorator has to exist first, and it needs a
     * spacing provider that in turn needs the spacing configuration. The named arguments map
     * itemSpacing to itemSpacingConfiguration and verticalListPaddingProvider to paddingProvider.
     */
    fun createListFactory(
        listFactoryConfiguration: ListFactoryConfiguration,
        itemSpacing: ListItemSpacingConfiguration,
        verticalListPaddingProvider: PaddingProvider,
        topLevelContainerDecorator: TopLevelContainerDecorator,
    ): ScaffoldRenderer =
        DefaultTopLevelListFactory(
            itemSpacingConfiguration = itemSpacing,
            containerDecorator = topLevelContainerDecorator,
            listFactoryConfiguration = listFactoryConfiguration,
            paddingProvider = verticalListPaddingProvider,
        )

    /**
     * The flag picks one of two PaddingProvider implementations, and a new one is created on every
     * call.
     */
    fun createVerticalPaddingProvider(useUnifiedPadding: Boolean): PaddingProvider =
        if (useUnifiedPadding) {
            HomeUnifiedPaddingProvider()
        } else {
            CommonPrinoTiaListPaddingProvider()
        }

    /**
     * The order is reversed here: ComponentSpacingProvider receives itemSpacing first and inFeed
     * second.
     */
    fun createSpacingProvider(inFeed: Boolean, itemSpacing: ListItemSpacingConfiguration): ConfigStateProvider =
        ComponentSpacingProvider(itemSpacing, inFeed)

    /**
     * Both lambdas read their source each time they are invoked, not once here. So
     * outerSpacing.verticalSpacing() and spacingProvider.provideState(componentData) give whatever
     * those objects return at that moment.
     */
    fun createTopLevelContainerDecorator(
        insetPadded: Boolean,
        outerSpacing: ListItemSpacingConfiguration,
        spacingProvider: ConfigStateProvider,
    ): TopLevelContainerDecorator =
        TopLevelContainerDecorator(
            screenTreatment =
                if (insetPadded) {
                    // True picks the inset padded treatment and false the secondary background
                    // one; no other ScreenTreatment can be reached from this method.
                    ScreenTreatment.ScreenTreatmentInsetPadded
                } else {
                    ScreenTreatment.ScreenTreatmentSecondaryBackground
                },
            outerSpacing = { outerSpacing.verticalSpacing() },
            spacingDecorator = { componentData -> spacingProvider.provideState(componentData) },
        )

    /**
     * Only wide screens get this table. Otherwise ListSpacingDefaults.defaultSpacing decides the spacing.
     */
    fun createFeedSpacing(wideScreen: Boolean): ListItemSpacingConfiguration {
        // These are plain floats turned into dp where used, and each one fills several roles. For
        // example, section (24) is the gap in compact lists, the padding of the compact grid and
        // the vertical padding of the wide grid.
        val section = 24f
        val component = 16f
        val listItem = 40f

        return if (wideScreen) {
            // Used for compact vertical and horizontal lists and carousels: 16dp padding on every side and a
            // 24dp gap between items.
            val oneColumnPadding =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(component.dp),
                    verticalSpacing = section.dp,
                )
            // Regular windows' lists and carousels use this: 16dp padding on every side, like the
            // compact list spacing, but with a 40dp gap.
            val twoColumnPadding =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(component.dp),
                    verticalSpacing = listItem.dp,
                )
            // Despite its name, this is used only for the compact grid: 24dp padding on
            // every side and a 16dp gap.
            val twoColumnListPadding =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(section.dp),
                    verticalSpacing = component.dp,
                )
            // Used only for the grid in wider windows: 48dp left and right, 24dp top and bottom,
            // and a 16dp gap.
            val desktopPadding =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding =
                        PaddingValues(
                            horizontal = 48.0.dp,
                            vertical = section.dp,
                        ),
                    verticalSpacing = component.dp,
                )

            // In each window width class, the grid is the only one that differs. Carousels reuse
            // the list spacing.
            ListItemSpacingConfiguration(
                compact =
                    ListItemSpacingConfiguration.SizeClassSpacing(
                        verticalSpacing = oneColumnPadding,
                        horizontalSpacing = oneColumnPadding,
                        gridSpacing = twoColumnListPadding,
                        carouselSpacing = oneColumnPadding,
                    ),
                regular =
                    ListItemSpacingConfiguration.SizeClassSpacing(
                        verticalSpacing = twoColumnPadding,
                        horizontalSpacing = twoColumnPadding,
                        gridSpacing = desktopPadding,
                        carouselSpacing = twoColumnPadding,
                    ),
            )
        } else {
            // This returns the one shared instance held by the ListSpacingDefaults object, not a
            // copy, on every narrow-screen call.
            ListSpacingDefaults.defaultSpacing
        }
    }

    /**
     * When useCompactLayout is false, this returns the same ListSpacingDefaults.defaultSpacing as
     * createFeedSpacing with wideScreen false.
     */
    fun createCompactFeedSpacing(useCompactLayout: Boolean): ListItemSpacingConfiguration {
        // largeBottom (40) and largerBottom (24) end up as padding on every side, not only the
        // bottom, and largeHorizontal (48) is used only on left and right. The 14dp horizontal
        // padding in fourColumn is a literal, not one of these.
        val small = 16f
        val microspacing = 0f
        val largeHorizontal = 48f
        val largerBottom = 24f
        val largeBottom = 40f

        return if (useCompactLayout) {
            // Compact lists and carousels use this: 14dp left and right, 16dp top and bottom, and
            // no gap between items.
            val fourColumn =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = small.dp),
                    verticalSpacing = microspacing.dp,
                )
            // Wider windows' lists and carousels use this: 40dp padding on every side and a
            // 0dp gap.
            val fourColumnSponsoredNewsCard =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(largeBottom.dp),
                    verticalSpacing = microspacing.dp,
                )
            // Only the compact grid uses this: 24dp on every side and a 16dp gap, the same values
            // as twoColumnListPadding in createFeedSpacing.
            val twoColumn =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(largerBottom.dp),
                    verticalSpacing = small.dp,
                )
            // The grid in wider windows only: 48dp horizontal, 24dp vertical padding, and a 16dp gap.
            val twoColumnDesktop =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding =
                        PaddingValues(
                            horizontal = largeHorizontal.dp,
                            vertical = largerBottom.dp,
                        ),
                    verticalSpacing = small.dp,
                )
            // In both width classes the grids match createFeedSpacing's wide table. Only the lists
            // and carousels differ, here with a 0dp gap instead of 24dp or 40dp.
            ListItemSpacingConfiguration(
                compact =
                    ListItemSpacingConfiguration.SizeClassSpacing(
                        verticalSpacing = fourColumn,
                        horizontalSpacing = fourColumn,
                        gridSpacing = twoColumn,
                        carouselSpacing = fourColumn,
                    ),
                regular =
                    ListItemSpacingConfiguration.SizeClassSpacing(
                        verticalSpacing = fourColumnSponsoredNewsCard,
                        horizontalSpacing = fourColumnSponsoredNewsCard,
                        gridSpacing = twoColumnDesktop,
                        carouselSpacing = fourColumnSponsoredNewsCard,
                    ),
            )
        } else {
            ListSpacingDefaults.defaultSpacing
        }
    }
}
