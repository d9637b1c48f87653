/*
 * Draws one paragraph component as a row: an optional left chip, the paragraph text in its named
 * style, and an optional right chip. The parts are spaced 6dp apart and centred vertically.
 */
package renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import binding.ComponentBinding
import descriptions.ImageContentDescriptionProvider
import helpers.NotificationHelper
import helpers.StringHelper
import images.ImageResourceIdProvider
import providers.TextStyleProvider
import app.ui.common.UriProvider
import app.abc.detail.ParagraphComponent2

/** A paragraph of server text in its named style, between its left and right chips where it has them. */
class ParagraphBinder(
    private val actionHandler: (Any?) -> Unit,
    private val textStyleProvider: TextStyleProvider,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val descriptions: ImageContentDescriptionProvider,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The paragraph itself is the TextItem handed to ServerText, so its style name and
        // background colour apply to the middle text.
        val paragraph = componentData.block<ParagraphComponent2>().paragraph
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).testTag("paragraph"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // A chip draws only when it has text. Its colour has no default, so a missing or
            // unreadable colour leaves the text's usual colour.
            paragraph.leftChip?.text?.let { Text(it, color = paragraph.leftChip.textColor.toColor()) }
            // Weight 1f gives the text all the width the chips leave, which keeps the chips at
            // their own width at the edges. Blank text draws nothing, and the chips then sit side
            // by side.
            ServerText(paragraph, textStyleProvider, Modifier.weight(1f))
            paragraph.rightChip?.text?.let { Text(it, color = paragraph.rightChip.textColor.toColor()) }
        }
    }
}
