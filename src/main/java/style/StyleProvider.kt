package style

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import ui.stack.StackContent

/**
 * Builds the stack a segmented control is drawn as: one entry per segment of [componentData],
 * each handing its action to [actionHandler] when tapped.
 */
interface StyleProvider {
    @Composable
    fun styles(componentData: ComponentData, actionHandler: (ComponentAction) -> Unit): StackContent
}
