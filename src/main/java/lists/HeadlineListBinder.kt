/*
 * Renders one list block from a component's data as a Compose column: headings go to the injected
 * header composable, and every other item becomes a row with a marker and its text. A running
 * counter, local to this composition, numbers only the rows that actually show text, so skipped
 * items leave no gap in the numbering.
 */
package lists

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import images.ImageResourceIdProvider

/**
 * A headline list (ContentBlock.Block.ListBlock): a heading in it is drawn by [header]; every
 * other item (a card's title, a body or summary text) as a line marked as the list's style says:
 * a bullet, its number, the app's "bullet" icon, or nothing. The list's indent moves it in.
 */
class HeadlineListBinder(
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val header: @Composable (String) -> Unit,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val list = componentData.block<ContentBlock.Block.ListBlock>()
        // Indent widens the start padding by 8dp per level: indent 2 gives 16 + 16 = 32dp, and a
        // null indent keeps 16dp.
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = (16 + 8 * (list.indent ?: 0)).dp, end = 16.dp).testTag("headlineList"),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Only shown text rows advance this, so items [Body "a", Heading2, Body "", Body "b"]
            // are numbered 1. and 2.
            var number = 0
            list.blocks.forEach { item ->
                when (val block = item.block) {
                    is ContentBlock.Block.Heading2 -> header(block.text)
                    else -> {
                        // Any other block type yields empty text, and a null summary becomes
                        // empty, so both drop out at the blank check below.
                        val text = when (block) {
                            is ContentBlock.Card2 -> block.primaryText
                            is ContentBlock.Block.Body -> block.text
                            is ContentBlock.Block.Summary -> block.text.orEmpty()
                            else -> ""
                        }
                        if (text.isNotBlank()) {
                            number++
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                when (list.style) {
                                    ContentBlock.Block.ListBlock.ListStyle.BULLET -> Text("•")
                                    ContentBlock.Block.ListBlock.ListStyle.NUMBER -> Text("$number.")
                                    // When no drawable is found for "bullet", the lookup gives
                                    // null and the row shows its text with no marker.
                                    ContentBlock.Block.ListBlock.ListStyle.ICON -> imageResourceIdProvider.getResourceId("bullet")?.let {
                                        Image(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp))
                                    }
                                    ContentBlock.Block.ListBlock.ListStyle.NONE -> Unit
                                }
                                Text(text, style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                    }
                }
            }
        }
    }
}
