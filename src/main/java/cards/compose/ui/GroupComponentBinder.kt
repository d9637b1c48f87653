/*
 * Renders a group card as one full-width column, stacked from top to bottom: the optional header,
 * the child components and the optional footer. The children are laid out by the injected
 * `ListSectionRenderer`. Each child is then bound again, so groups can nest. The shared action
 * handler is passed to both header and footer.
 */
package cards.compose.ui

import binding.ChildComponent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards2.ContentBlock
import app.cards2.ComponentData
import app.immutable.ChildrenSlot
import cards.lists.ListSectionRenderer
import prism.PrismContentConfiguration
import binding.ComponentBinding

/**
 * Binds a group card: its optional header, the nested children and its optional footer.
 */
internal class GroupComponentBinder(
    private val listFactory: ListSectionRenderer,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder {

    /**
     * The call order sets the layout order inside the column, so reordering the three steps below
     * changes what appears above what.
     */
    @Composable
    override fun bind(
        componentData: ComponentData,
        children: ChildrenSlot<ChildComponent>,
    ) {
        // Only BannerCard (group card) content is accepted; any other content type makes this cast
        // throw ClassCastException.
        val data = componentData.content as ContentBlock.Card2.BannerCard

        // The test tag lets UI tests locate the group container. Renaming it will break any lookup
        // by that tag.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("groupCardParent"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the card has no header, nothing is drawn above the children.
            data.header?.let { header ->
                renderHeaderContentEntry(
                    groupCardSection = header,
                    componentData = componentData,
                    onActionClick = actionHandler,
                )
            }
            // A null content configuration falls back to a new default
            // `PrismContentConfiguration`. The item index is ignored. A `ComposableChild` binds
            // its payload, while a `DataChild` hands its data and its own children to its binder,
            // which is how nested groups recurse.
            listFactory.render(children, data.prismContentConfiguration ?: PrismContentConfiguration(), data.tags) { _, child ->
                when (child) {
                    is ChildComponent.ComposableChild -> child.composable.bind(child.payload)
                    is ChildComponent.DataChild -> child.binder.bind(child.data, child.children)
                }
            }
            // The footer comes from `groupSection`. When it is null, the column ends with the
            // children.
            data.groupSection?.let { footer ->
                renderFooterContentEntry(
                    groupCardSection = footer,
                    componentData = componentData,
                    onActionClick = actionHandler
                )
            }
        }
    }
}
