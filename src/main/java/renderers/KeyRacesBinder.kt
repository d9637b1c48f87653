/*
 * Draws the key races as one padded column: header texts, a row of column headings, one block per
 * race, an empty-state text when no race is left, and the footer last. Each race block stacks a
 * row of its leading image and columns over its results bar.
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
import app.projection.KeyRacesComponent

/**
 * The key races: the header, the column headings, then a row per race (its image, its columns
 * and its results bar); with no race, the empty state's text; then the footer.
 */
class KeyRacesBinder(
    private val actionHandler: (Any?) -> Unit,
    private val textStyleProvider: TextStyleProvider,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val descriptions: ImageContentDescriptionProvider,
    private val stringHelper: StringHelper,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val races = componentData.block<KeyRacesComponent>()
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("keyRaces")) {
            HeaderTexts(races.header, textStyleProvider)
            Row(modifier = Modifier.fillMaxWidth()) {
                // The headings split the row evenly by weight across the full width. The race
                // columns below share only what their image and gaps leave, so the two need not
                // line up.
                races.subHeaders.orEmpty().forEach { ServerText(it, textStyleProvider, Modifier.weight(1f)) }
            }
            // Null rows are dropped first, so a list holding only nulls counts as empty and shows
            // the empty state.
            val rows = races.rows.orEmpty().filterNotNull()
            if (rows.isEmpty()) {
                // The empty-state background defaults to transparent. A null or blank empty-state
                // text draws nothing, background included.
                races.emptyState?.let { ServerText(it.text, textStyleProvider, Modifier.background(it.backgroundColor.toColor(androidx.compose.ui.graphics.Color.Transparent))) }
            }
            rows.forEach { race ->
                Column(modifier = Modifier.fillMaxWidth().background(race.backgroundColor.toColor(androidx.compose.ui.graphics.Color.Transparent)).padding(vertical = 4.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ServerImage(race.leadingImage, imageResourceIdProvider, descriptions)
                        race.columns.orEmpty().forEach { ServerText(it, textStyleProvider, Modifier.weight(1f)) }
                    }
                    // The bar drops segments whose proportion is zero or less, and it draws
                    // nothing for a race without a bar.
                    ResultsBar(race.stackedBar, textStyleProvider)
                }
            }
            // The footer draws whether or not any races were shown.
            ServerText(races.footer, textStyleProvider)
        }
    }
}
