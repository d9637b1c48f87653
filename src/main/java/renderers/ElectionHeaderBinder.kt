/*
 * Draws an election header as one padded column: an optional badge line, the header's primary and
 * secondary texts, then an optional date line. Any part that is missing or blank is left out.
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
import app.projection.ElectionHeaderComponent
import app.dates.DateFormatter

/** An election's header: its badge (in its colour), its title and subtitle and its date. */
class ElectionHeaderBinder(
    private val textStyleProvider: TextStyleProvider,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val descriptions: ImageContentDescriptionProvider,
    private val stringHelper: StringHelper,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val header = componentData.block<ElectionHeaderComponent>()
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("electionHeader")) {
            // Only a non-blank badge text draws. Its colour goes through toColor with no default,
            // so a missing or unreadable colour becomes Color.Unspecified and the text keeps its
            // usual colour.
            header.badge?.text?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = header.badge.color.toColor(), modifier = Modifier.padding(bottom = 4.dp))
            }
            // The header texts draw beneath the badge, primary first.
            HeaderTexts(header.header, textStyleProvider)
            // When the formatter returns an empty string, the raw date string is shown instead. A
            // date that is still blank after that draws no line.
            header.date?.date?.let { DateFormatter.formatDate(it).ifEmpty { it } }?.takeIf { it.isNotBlank() }?.let { Text(it) }
        }
    }
}
