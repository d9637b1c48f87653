package button

import android.net.Uri
import androidx.compose.runtime.Composable
import actionbar.ActionBarItem
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config.ViewConfiguration
import app.ui.AccessibilityConfig
import binding.ComponentBinding
import render.RenderButton
import text.LabelConfig
import text.TextContent

/** How a [ContentBlock.Block.ButtonComponent2] is drawn: its button's configuration. */
interface ButtonStyleProvider {
    fun buttonConfiguration(button: ContentBlock.Block.ButtonComponent2): ActionBarItem
}

/** The button's title as its label, read out by its accessibility title. */
class DefaultButtonStyleProvider : ButtonStyleProvider {
    override fun buttonConfiguration(button: ContentBlock.Block.ButtonComponent2) = ActionBarItem(
        viewConfig = ViewConfiguration(accessibility = AccessibilityConfig("buttonComponent", button.accessibilityTitle ?: button.button?.accessibilityTitle)),
        label = LabelConfig(text = TextContent(button.button?.title)),
    )

    companion object {
        fun create(): ButtonStyleProvider = DefaultButtonStyleProvider()
    }
}

/** Draws a button block as its [buttonStyleProvider] configures it; a tap sends the button's action. */
class ButtonStyleComponentBinder(
    private val buttonStyleProvider: ButtonStyleProvider,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        val block = componentData.block<ContentBlock.Block.ButtonComponent2>()
        val button = block.button
        RenderButton(buttonStyleProvider.buttonConfiguration(block), onClick = {
            actionHandler(ComponentAction(ComponentAction.ActionPayload(button?.title, button?.action?.url?.let(Uri::parse) ?: Uri.EMPTY), componentData))
        })
    }
}
