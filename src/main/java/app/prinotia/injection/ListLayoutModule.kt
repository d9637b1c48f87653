/*
 * Builds the list layout for the feed. One spacing configuration holds a base set of spacings and
 * a width-class set, four slots each. A container decorator picks each component's spacing from
 * its tags, falling back to that configuration's current spacing. A factory then joins the
 * configuration, the decorator, a padding provider and a list configuration into a
 * DefaultTopLevelListFactory. The decorator keeps the configuration it is given and calls
 * currentSpacing() each time it runs, so it follows whatever that object returns when the list is
 * drawn.
 */
package app.prinotia.injection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import listspacing.ListItemSpacingConfiguration
import cards.lists.DefaultTopLevelListFactory
import cards.lists.ScaffoldRenderer
import cards.lists.ListFactoryConfiguration
import cards.lists.PaddingProvider
import cards.lists.TopLevelContainerDecorator
import app.prinotia.padding.CommonPrinoTiaListPaddingProvider

class ListLayoutModule {

    fun createItemSpacing(): ListItemSpacingConfiguration {
        // Base spacing is 20dp on every side with a 24dp gap between items. Three of the four
        // slots in the first SizeClassSpacing reuse it.
        val spacing = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(20.dp),
            verticalSpacing = 24.dp
        )
        // The width-class variant widens the horizontal padding to 48dp and keeps 24dp top and
        // bottom. It fills the second SizeClassSpacing.
        val widthClassSpacing = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 24.dp),
            verticalSpacing = 24.dp
        )
        // Only the third slot of each SizeClassSpacing gets the tighter 16dp item gap. In the base
        // set that slot also pads 24dp instead of 20dp.
        val spacingWithLessGap = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(24.dp),
            verticalSpacing = 16.dp
        )
        val widthClassSpacingWithLessGap = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 24.dp),
            verticalSpacing = 16.dp
        )
        // The SizeClassSpacing arguments are positional. Moving a value to another slot changes
        // which case gets the 16dp gap.
        return ListItemSpacingConfiguration(
            ListItemSpacingConfiguration.SizeClassSpacing(
                spacing,
                spacing,
                spacingWithLessGap,
                spacing
            ),
            ListItemSpacingConfiguration.SizeClassSpacing(
                widthClassSpacing,
                widthClassSpacing,
                widthClassSpacingWithLessGap,
                widthClassSpacing
            )
        )
    }

    fun createTopLevelContainerDecorator(itemSpacing: ListItemSpacingConfiguration): TopLevelContainerDecorator {
        // The when branches are tested in order, so a lead-card tag wins over the module tags. The
        // compactGutterSpacing case must stay above the plain epgModule case, or it could never
        // match. EPG modules get zero padding; they keep the current item gap unless they are also
        // tagged compactGutterSpacing, which zeroes the gap too.
        return TopLevelContainerDecorator(spacingDecorator = { componentData ->
            val tags = componentData.detail.tags
            when {
                // Lead cards keep the side and bottom padding but drop the top padding.
                "style:leadCard" in tags -> {
                    val spacing = itemSpacing.currentSpacing()
                    // Example with the base 20dp padding: start 20dp, end 20dp, bottom 20dp and
                    // top 0dp. The verticalSpacing is carried over unchanged by copy.
                    spacing.copy(
                        contentPadding = PaddingValues(
                            start = spacing.contentPadding.calculateStartPadding(LayoutDirection.Ltr),
                            end = spacing.contentPadding.calculateEndPadding(LayoutDirection.Ltr),
                            bottom = spacing.contentPadding.calculateBottomPadding()
                        ),
                    )
                }
                "style:epgModule" in tags &&
                "decoration:compactGutterSpacing" in tags -> ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(0.dp),
                    verticalSpacing = 0.dp,
                )
                "style:epgModule" in tags -> ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(0.dp),
                    verticalSpacing = itemSpacing.currentSpacing().verticalSpacing,
                )
                else -> itemSpacing.currentSpacing()
            }
        })
    }

    fun createListFactory(
        listFactoryConfiguration: ListFactoryConfiguration,
        itemSpacing: ListItemSpacingConfiguration,
        verticalListPaddingProvider: PaddingProvider,
        topLevelContainerDecorator: TopLevelContainerDecorator,
    ): ScaffoldRenderer {
        // The decorator and spacing configuration are passed through as given. The caller sees the
        // result only as a ScaffoldRenderer.
        return DefaultTopLevelListFactory(
            containerDecorator = topLevelContainerDecorator,
            itemSpacingConfiguration = itemSpacing,
            listFactoryConfiguration = listFactoryConfiguration,
            paddingProvider = verticalListPaddingProvider,
        )
    }

    fun createListPaddingProvider(): PaddingProvider = CommonPrinoTiaListPaddingProvider()
}
