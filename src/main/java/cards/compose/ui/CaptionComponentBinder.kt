/*
 * Draws a caption block as a single Text whose style and tap behaviour depend on whether the
 * caption has a link. The text style and line limit come from a configuration the provider creates
 * once and that composition keeps. A tap becomes a ComponentAction for actionHandler.
 */
package cards.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.provider.ConfigurationProvider
import binding.ComponentBinding

/**
 * A [ContentBlock.Block.CaptionComponent2] in its configured style and line limit; a caption with
 * a link is drawn in the clickable style, and a tap opens its first link.
 */
class CaptionComponentBinder(
    private val captionConfigurationProvider: ConfigurationProvider,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        val caption = componentData.block<ContentBlock.Block.CaptionComponent2>()
        // A null or blank caption returns before anything is drawn, so no empty line is left.
        val text = caption.caption?.takeIf { it.isNotBlank() } ?: return
        // remember has no keys, so the configuration is created on first composition and kept
        // across recompositions.
        val configuration = remember { captionConfigurationProvider.createConfiguration() }
        // Only the first link counts: it selects the clickable style and is the one a tap sends;
        // any later links are ignored.
        val link = caption.links.firstOrNull()
        // Text longer than the configured line count ends in an ellipsis.
        Text(
            text,
            style = if (link != null) configuration.styleConfiguration.clickableTextStyle else configuration.styleConfiguration.textStyle,
            maxLines = configuration.truncationConfiguration.getMaxLines(),
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth().testTag("caption").let { modifier ->
                if (link == null) modifier
                else modifier.clickable { actionHandler(ComponentAction(ComponentAction.ActionPayload(text, link.url), componentData)) }
            },
        )
    }
}
