/*
 * Draws a live-activity toggle as a switch row labelled with the component's title, with
 * horizontal padding only.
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
import app.projection.LiveActivityToggleComponent2

/** A switch that follows a live activity (live results) under its title. */
class LiveActivityToggleBinder(
    private val actionHandler: (Any?) -> Unit,
    private val notificationHelper: NotificationHelper,
    private val uriFactory: UriProvider,
    private val stringHelper: StringHelper,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The title serves both as the switch label and as the label of every action the switch
        // sends.
        val toggle = componentData.block<LiveActivityToggleComponent2>()
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("liveActivityToggle")) {
            // FollowSwitch reads the followed state from componentData. On a tap it sends the
            // notification-settings link when notifications are off, otherwise an unfollow or
            // follow action, each with the title as payload label and componentData attached.
            FollowSwitch(toggle.title, componentData, actionHandler, notificationHelper, uriFactory)
        }
    }
}
