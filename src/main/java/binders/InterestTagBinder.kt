/*
 * Draws a followable interest tag as an outlined button inside a full-width box. The detail's
 * configuration sets the padding and alignment. The follow state sets both the accessibility
 * description and whether a tap sends the follow or the unfollow action URI, so the two always
 * agree. The tag's name is shown on the button and also fills the description string.
 */
package binders

import alignment.TextAlignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.abc.detail.InterestTagComponentDetail
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.resources.R
import app.style.StyleProvider
import binding.ComponentBinding
import helpers.StringHelper
import styling.DetailConfiguration

/**
 * An interest tag (a topic, location, election ... that can be followed) as a button with its
 * name, placed with the padding and alignment that [detailConfigurator] gives it. A tap hands a
 * follow action to [actionHandler], or an unfollow action when the tag is followed.
 */
class InterestTagBinder(
    private val stringHelper: StringHelper,
    private val actionHandler: (Any?) -> Unit,
    private val detailConfigurator: StyleProvider<DetailConfiguration>,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val detail = componentData.block<InterestTagComponentDetail>()
        // A zero padding and start alignment are handed to the style provider as the default
        // configuration for this detail.
        val configuration = detailConfigurator.createStyle(detail, DetailConfiguration(PaddingValues(0.dp), TextAlignment.START), null)
        val name = detail.content.interestTag.name
        // This value is not remembered across binds. The label and the action change only once
        // bind runs again with updated personalization data.
        val following = isFollowed(componentData)
        val description = stringHelper.getString(
            if (following) R.string.accessibility_interest_following_label else R.string.accessibility_interest_not_following_label,
            name,
        )
        // Every text alignment maps to a box alignment, all vertically centred. For example,
        // CENTER places the button in the middle of the full-width box.
        val alignment = when (configuration.textAlignment) {
            TextAlignment.START -> Alignment.CenterStart
            TextAlignment.CENTER -> Alignment.Center
            TextAlignment.END -> Alignment.CenterEnd
        }
        Box(modifier = Modifier.fillMaxWidth().padding(configuration.padding), contentAlignment = alignment) {
            OutlinedButton(
                onClick = { actionHandler(ComponentAction(if (following) ComponentActionUris.UNFOLLOW else ComponentActionUris.FOLLOW, componentData)) },
                modifier = Modifier.testTag("interestTag").semantics { contentDescription = description },
            ) { Text(name) }
        }
    }
}
