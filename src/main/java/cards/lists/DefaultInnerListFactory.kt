/*
 * Turns a ChildrenSlot into one laid-out list on each render: it resolves the spacing
 * configuration first, splits it by orientation, then places the same items lambda inside either a
 * Row or a Column, so both layouts emit children in slot order. The secondary constructor feeds
 * one fixed spacing configuration through DefaultListItemSpacingProvider. Between renders, only
 * the row keeps state, its remembered scroll state.
 */
package cards.lists

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.immutable.ChildrenSlot
import contentconfig.ListConfiguration.ListType
import listspacing.ListItemSpacingConfiguration
import prism.PrismContentConfiguration

/**
 * The inner list of a component: its children in a row that scrolls sideways when the content
 * configuration makes it a horizontal list, else in a column. Spacing comes from the provider for
 * the first child (a gutter in the configuration replaces the gap), and each data child goes
 * through the decorator.
 */
class DefaultInnerListFactory(
    private val configuration: ListFactoryConfiguration,
    private val itemSpacingConfigurationProvider: ConfigurationProvider2,
    private val containerDecorator: LayoutRenderer,
) : ListSectionRenderer {

    /**
     * One spacing configuration for every list.
     */
    constructor(
        listFactoryConfiguration: ListFactoryConfiguration,
        spacingConfiguration: ListItemSpacingConfiguration,
        container: ContainerDecorator,
    ) : this(listFactoryConfiguration, DefaultListItemSpacingProvider(spacingConfiguration), container)

    @Composable
    override fun <T> render(
        children: ChildrenSlot<T>,
        prismContentConfiguration: PrismContentConfiguration,
        listItemWrappers: List<String>,
        componentRenderer: @Composable (Int, T) -> Unit,
    ) {
        // An empty slot gives null from firstOrNull, and a first child that is not ComponentData
        // also becomes null, so in both cases the provider is asked with null.
        val spacingConfiguration =
            itemSpacingConfigurationProvider.provideConfiguration(children.firstOrNull() as? ComponentData)
        val horizontal = prismContentConfiguration.listConfiguration?.listType == ListType.HORIZONTAL
        val spacing =
            if (horizontal) spacingConfiguration.horizontalSpacing() else spacingConfiguration.verticalSpacing()
        // A gutter of 12 gives a 12.dp gap. With no gutter set, the gap is the chosen spacing's
        // verticalSpacing field, whichever orientation was picked.
        val gap = prismContentConfiguration.spacing?.gutter?.dp ?: spacing.verticalSpacing
        val items: @Composable () -> Unit = {
            children.forEachIndexed { index, child ->
                if (child is ComponentData) {
                    // The decorator gets the whole slot's size as count. Its callback's index is
                    // what reaches componentRenderer, and its ComponentData argument is ignored in
                    // favour of child.
                    containerDecorator.Decorate(child, index, children.size) { i, _ -> componentRenderer(i, child) }
                } else {
                    componentRenderer(index, child)
                }
            }
        }
        val content: @Composable () -> Unit = {
            if (horizontal) {
                // horizontalScroll comes before padding, so the content padding sits inside the
                // scrolling area and scrolls with the children.
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(spacing.contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(gap),
                ) { items() }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(spacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(gap),
                ) { items() }
            }
        }
        // The SelectionContainer wraps the whole list, so text in any child becomes selectable.
        if (configuration.supportTextSelection) SelectionContainer { content() } else content()
    }
}
