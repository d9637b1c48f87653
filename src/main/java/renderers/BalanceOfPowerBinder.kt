/*
 * Lays out a balance-of-power component from top to bottom in one column: header texts, bar title,
 * a row with the two side images around the results bar, then a row of three label columns.
 * Drawing goes through the shared election helpers, so missing or blank parts draw nothing instead
 * of failing.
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
import app.projection.BalanceOfPowerComponent

/**
 * The balance of power: its header and bar title, the two sides' images, the results bar, and
 * the leading, centre and trailing labels under it, on its background colour.
 */
class BalanceOfPowerBinder(
    private val actionHandler: (Any?) -> Unit,
    private val textStyleProvider: TextStyleProvider,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val descriptions: ImageContentDescriptionProvider,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val balance = componentData.block<BalanceOfPowerComponent>()
        // A missing or unreadable background colour falls back to transparent, so the host's own
        // background shows through.
        Column(
            modifier = Modifier.fillMaxWidth().background(balance.backgroundHexColor.toColor(androidx.compose.ui.graphics.Color.Transparent))
                .padding(horizontal = 16.dp, vertical = 8.dp).testTag("balanceOfPower"),
        ) {
            // Primary then secondary header text, each skipped when null or blank.
            HeaderTexts(balance.header, textStyleProvider)
            ServerText(balance.barTitle, textStyleProvider)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ServerImage(balance.leadingImage, imageResourceIdProvider, descriptions)
                // Weight 1f gives the bar the width left after both images and the 8dp gaps.
                Column(modifier = Modifier.weight(1f)) { ResultsBar(balance.stackedBar, textStyleProvider) }
                ServerImage(balance.trailingImage, imageResourceIdProvider, descriptions)
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // The index picks the alignment: 0 (leading) at the start, 1 (centre) centred, 2
                // (trailing) at the end. Each column has weight 1f, so each takes a third of the
                // width even when its list is null and draws nothing, which keeps the centre
                // labels centred.
                listOf(balance.leadingLabels, balance.centerLabels, balance.trailingLabels).forEachIndexed { index, labels ->
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = when (index) { 0 -> Alignment.Start; 1 -> Alignment.CenterHorizontally; else -> Alignment.End },
                    ) { labels.orEmpty().forEach { ServerText(it, textStyleProvider) } }
                }
            }
        }
    }
}
