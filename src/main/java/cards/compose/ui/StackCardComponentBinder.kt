package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import binding.ChildComponent
import binding.ComponentBinding
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.provider.ViewConfigurationProvider
import app.immutable.ChildrenSlot
import render.RenderViewContainer
import ui.stack.StackCardComponent

/**
 * Binds a stack card component: renders its header, body, footer and accessory children
 * inside a clickable view container that opens the card's action URL.
 */
class StackCardComponentBinder(
    private val viewConfigurationProvider: ViewConfigurationProvider,
    private val actionHandler: (ComponentAction) -> Unit,
) : ComponentBinding.ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        // Remembered per componentData, so the lambda is rebuilt when the bound data changes.
        val clickFunction: () -> Unit = remember(componentData) {
            {
                // Precondition: this binder is only given StackCardComponent data, or the cast
                // throws. The url is read when the card is clicked, not when it is composed.
                val url = (componentData.component as StackCardComponent).actions?.tap?.url
                // With no tap action or url, a click does nothing. Uri.parse does not validate the
                // string.
                if (url != null) {
                    actionHandler(
                        ComponentAction(
                            ComponentAction.ActionPayload(uri = Uri.parse(url)),
                            componentData,
                        ),
                    )
                }
            }
        }
        // Remembered per component, so the configuration is rebuilt when the component changes.
        val viewConfiguration = remember(componentData.component) { viewConfigurationProvider.provideRootView(componentData.component) }
        // Kept across recompositions so the container's press and interaction state is not reset.
        val interactionSource = remember { MutableInteractionSource() }
        RenderViewContainer(
            viewConfiguration,
            interactionSource = interactionSource,
            onClickAction = clickFunction,
        ) {
            // Render the Stack Card content
            RenderStackCardComponentContent(componentData, children)
        }
    }

    // Renders the child whose component id matches the given slot's component
    @Composable
    private fun RenderComponentChildren(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        // Children are matched by component id. If ids repeat, the first match wins.
        when (val child = children.firstOrNull { it.componentData.component.id == componentData.component.id }) {
            // A slot with no matching child renders nothing.
            null -> Unit
            is ChildComponent.ComposableChild -> child.binder.bind(child.componentData)
            is ChildComponent.DataChild -> child.binder.bind(child.componentData, child.children)
        }
    }

    @Composable
    internal fun RenderStackCardComponentContent(
        componentData: ComponentData,
        children: ChildrenSlot<ChildComponent>,
    ) {
        // Slots stack top to bottom as header, body, footer, then accessory. Any null slot is
        // skipped.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            (componentData.component as StackCardComponent).header?.let {
                // If we have a header...
                RenderComponentChildren(it, children)
            }
            (componentData.component as StackCardComponent).body?.let {
                // If we have a body...
                RenderComponentChildren(it, children)
            }
            (componentData.component as StackCardComponent).footer?.let {
                // If we have a footer...
                RenderComponentChildren(it, children)
            }
            (componentData.component as StackCardComponent).accessory?.let {
                // If we have an accessory...
                RenderComponentChildren(it, children)
            }
        }
    }
}
