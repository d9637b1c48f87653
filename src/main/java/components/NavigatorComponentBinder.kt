package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import navigation.NavigationAction
import navigation.Navigator

/**
 * A heading that leads elsewhere: its text, and a tap opens the heading's first link through
 * [navigator] (NavigationAction.Link with the linked words as its title). A heading without links
 * is drawn as plain text; any other block draws nothing.
 */
class NavigatorComponentBinder(
    private val navigator: Navigator<NavigationAction>,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val heading = componentData.block as? ContentBlock.Block.Heading2 ?: return
        val link = heading.links.firstOrNull()
        var modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("navigator")
        if (link != null) {
            val title = heading.text.substring(
                link.start.coerceIn(0, heading.text.length),
                link.end.coerceIn(0, heading.text.length),
            )
            modifier = modifier.clickable { navigator.navigate(NavigationAction.Link(link.url.toString(), title)) }
        }
        Text(text = heading.text, style = MaterialTheme.typography.titleMedium, modifier = modifier)
    }
}
