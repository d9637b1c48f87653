/*
 * Draws a followable race in one padded column: the election header texts, a row of the race's
 * columns, and a follow button only when the race has an interest tag. The button gets the whole
 * component data and this binder's action handler, helpers and uri factory, so its taps reach the
 * same handler as the other binders' actions.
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
import app.projection.FollowRaceComponentDetail
import app.ui.Dimensions
import app.velmedex.components.ElectionInterestTagButton
import javax.inject.Provider

/** A race to follow: its election header, its columns and, for the race's interest tag, its follow button. */
class FollowRaceBinder(
    private val actionHandler: (Any?) -> Unit,
    private val stringHelper: StringHelper,
    private val textStyleProvider: TextStyleProvider,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val descriptions: ImageContentDescriptionProvider,
    private val notificationHelper: NotificationHelper,
    private val uriFactory: UriProvider,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val race = componentData.block<FollowRaceComponentDetail>()
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("followRace")) {
            HeaderTexts(race.electionHeader, textStyleProvider)
            Row(modifier = Modifier.fillMaxWidth()) {
                // Each column takes weight 1f, so the columns split the row evenly. A column with
                // null or blank text draws nothing and gives up its share.
                race.columns.forEach { ServerText(it, textStyleProvider, Modifier.weight(1f)) }
            }
            race.interestTag?.let {
                // Only the tag's presence is checked. The button is built from componentData, with
                // the string and notification helpers wrapped in Provider lambdas that return
                // these same instances.
                ElectionInterestTagButton(Provider { stringHelper }, actionHandler, componentData, Dimensions(), Provider { notificationHelper }, uriFactory)
            }
        }
    }
}
