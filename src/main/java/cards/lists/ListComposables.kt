/*
 * Composition helpers for card lists. They provide a composition local whose default nested-scroll
 * connection comes from nestedScrollConnection(). InnerList passes a list's children to a section
 * renderer, which draws each component with the standard renderer. Other helpers take each
 * component's label from its content block id and pick a theme background color from the list's
 * tags.
 */
package cards.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import app.cards2.ComponentData
import app.immutable.ChildrenSlot
import app.ui.modules.AppTheme
import prism.PrismContentConfiguration

val LocalNestedScrollConnection: ProvidableCompositionLocal<NestedScrollConnection> =
    staticCompositionLocalOf { nestedScrollConnection() }

@Composable
fun InnerList(
    innerListFactory: ListSectionRenderer,
    children: ChildrenSlot<ComponentData>,
    prismContentConfiguration: PrismContentConfiguration,
) {
    // The index is ignored. Every component goes through the shared standard renderer, which is
    // looked up again on each call.
    val renderFn: @Composable (index: Int, component: ComponentData) -> Unit = { _, component ->
        StandardComponents.instance.componentRenderer()(component)
    }

    innerListFactory.render(
        children = children,
        prismContentConfiguration = prismContentConfiguration,
        listItemWrappers = emptyList(),
        componentRenderer = renderFn,
    )
}

fun nestedScrollConnection(): NestedScrollConnection =
    PassThroughNestedScroll.instance

internal fun componentLabel(index: Int, component: ComponentData) =
    component.contentBlock.id

@Composable
internal fun listBackgroundColor(tags: List<String>): Color {
    val colorScheme = AppTheme.colors
    // Only the exact tag "style:pinned-entry" selects the splash container color. An empty list or
    // any other tags give the root color.
    return if (tags.contains("style:pinned-entry")) {
        colorScheme.mainSplash.container
    } else {
        colorScheme.root.color
    }
}
