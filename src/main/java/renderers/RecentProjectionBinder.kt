/*
 * Draws the recent projections and then the not-yet-projected races in one padded column. Each
 * projection is a row of its image and a column of its date and paragraphs. The pending section is
 * a column of its paragraphs and one tile per entry. Rows and tiles with a non-blank tap link
 * become clickable and send a ComponentAction with a null label, that link and componentData to
 * actionHandler.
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
import app.projection.RecentProjectionComponent2

/**
 * The recent projections, each with its date, image and paragraphs (a tap opens its action's
 * link), then the races not yet projected, each entry opening its own link.
 */
class RecentProjectionBinder(
    private val actionHandler: (Any?) -> Unit,
    private val stringHelper: StringHelper,
    private val textStyleProvider: TextStyleProvider,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val descriptions: ImageContentDescriptionProvider,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val recent = componentData.block<RecentProjectionComponent2>()
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("recentProjections")) {
            // A null list draws no projections, but the pending section below still draws.
            recent.recentProjections.orEmpty().forEach { projection ->
                val link = projection.action.tapUri()
                // The modifier order is background, then clickable when there is a link, then
                // padding, so the 6dp padding lies inside the tapped area. Without a link the row
                // is not clickable at all.
                Row(
                    modifier = Modifier.fillMaxWidth().background(projection.backgroundColor.toColor(androidx.compose.ui.graphics.Color.Transparent))
                        .let { m -> link?.let { m.clickable { actionHandler(ComponentAction(ActionPayload(null, it), componentData)) } } ?: m }
                        .padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    ServerImage(projection.leadingImage, imageResourceIdProvider, descriptions)
                    Column(modifier = Modifier.weight(1f)) {
                        // The date shows only when non-blank, in its date colour, or in the usual
                        // colour when that is missing.
                        projection.date?.takeIf { it.isNotBlank() }?.let { Text(it, color = projection.dateColor.toColor()) }
                        // Leading paragraphs always come before the other paragraphs.
                        projection.leadingParagraphs.orEmpty().forEach { ServerText(it, textStyleProvider) }
                        projection.paragraphs.orEmpty().forEach { ServerText(it, textStyleProvider) }
                    }
                }
            }
            // The whole section is skipped when notYetProjected is null. Its background falls back
            // to transparent.
            recent.notYetProjected?.let { pending ->
                Column(modifier = Modifier.fillMaxWidth().background(pending.backgroundColor.toColor(androidx.compose.ui.graphics.Color.Transparent)).padding(vertical = 6.dp)) {
                    pending.paragraphs.orEmpty().forEach { ServerText(it, textStyleProvider) }
                    pending.entries.orEmpty().forEach { entry ->
                        val link = entry.action.tapUri()
                        // Each entry tile uses the section's shared tile background and its own
                        // link, with 8dp padding inside the tapped area.
                        Column(
                            modifier = Modifier.fillMaxWidth().background(pending.tileBackgroundColor.toColor(androidx.compose.ui.graphics.Color.Transparent))
                                .let { m -> link?.let { m.clickable { actionHandler(ComponentAction(ActionPayload(null, it), componentData)) } } ?: m }
                                .padding(8.dp),
                        ) { entry.paragraphs.orEmpty().forEach { ServerText(it, textStyleProvider) } }
                    }
                }
            }
        }
    }
}
