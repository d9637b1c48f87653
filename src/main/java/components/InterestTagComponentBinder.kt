package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.abc.detail.InterestTagComponentDetail
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.value
import app.resources.R
import app.velmedex.components.LayoutWidth
import binding.ComponentBinding
import card.contentReferenceOf
import gv.DownloadStateResult.DownloadStateValue
import helpers.StringHelper
import app.action.ComponentAction as PersonalizationAction

/**
 * An interest tag (app.abc.detail.InterestTagComponentDetail: a topic, location, election ... that
 * can be followed) as a button with its name. A tap sends a follow action, or an unfollow action
 * when the feed's personalization state says it is followed. [layoutWidth] centres the button
 * across the feed (CENTER_FIXED_WIDTH) or keeps it at the start (LEFT_WRAPPED_WIDTH).
 */
class InterestTagComponentBinder(
    private val stringHelper: StringHelper,
    private val onAction: (ComponentAction) -> Unit,
    private val layoutWidth: LayoutWidth,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val detail = componentData.block as? InterestTagComponentDetail ?: return
        val name = detail.content.interestTag.name
        val following = contentReferenceOf(componentData)?.let { reference ->
            val state = componentData.personalizations[PersonalizationAction.FollowKey(reference).personalizationKey]
            (state as? DownloadStateValue)?.let { value(it) } == true
        } ?: false
        val description = stringHelper.getString(
            if (following) R.string.accessibility_interest_following_label else R.string.accessibility_interest_not_following_label,
            name,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (layoutWidth == LayoutWidth.CENTER_FIXED_WIDTH) Arrangement.Center else Arrangement.Start,
        ) {
            OutlinedButton(
                onClick = {
                    val uri = if (following) ComponentActionUris.UNFOLLOW else ComponentActionUris.FOLLOW
                    onAction(ComponentAction(uri, componentData))
                },
                modifier = Modifier.testTag("interestTag").semantics { contentDescription = description },
            ) {
                Text(name)
            }
        }
    }
}
