/*
 * Draws a breaking news block as a column of badge, headline and time. The whole column becomes
 * tappable only when a link can be found, and it then sends a ComponentAction carrying the
 * headline, the link and the block's data to actionHandler.
 */
package binders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.abc.detail.BreakingNewsComponentDetail
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.dates.DateFormatter
import binding.ComponentBinding
import helpers.StringHelper
import styles.BreakingNewsStyleConfigFactory

/**
 * A breaking news banner: its badge (breaking, developing, a weather alert), headline and time.
 * A tap hands the banner's link (or, without one, its inline action's) to [actionHandler].
 */
class BreakingNewsBinder(
    private val stringHelper: StringHelper,
    private val breakingNewsStyleConfigFactory: BreakingNewsStyleConfigFactory,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val detail = componentData.block<BreakingNewsComponentDetail>()
        val style = breakingNewsStyleConfigFactory.create()
        // tapAction wins. Otherwise the inline item's url is parsed as a Uri. If both are absent,
        // the link is null and the banner is not clickable.
        val link = detail.tapAction ?: detail.inline?.url?.let(android.net.Uri::parse)
        // clickable comes before padding, so the padded edge is tappable too.
        Column(
            modifier = Modifier.fillMaxWidth().background(style.backgroundColor)
                .let { m -> link?.let { m.clickable { actionHandler(ComponentAction(ActionPayload(detail.primaryText, it), componentData)) } } ?: m }
                .padding(16.dp),
        ) {
            // The badge's constant name is shown with its underscores turned into spaces, in the
            // timestamp text style, on a badge-coloured background.
            Text(
                text = detail.badge.name.replace('_', ' '),
                color = style.badgeTextColor,
                style = style.timestampStyle,
                modifier = Modifier.background(style.badgeColor).padding(horizontal = 6.dp, vertical = 2.dp),
            )
            Text(detail.primaryText, style = style.headlineStyle, color = style.headlineColor, modifier = Modifier.padding(top = 4.dp))
            // An empty result from the formatter falls back to the raw timestamp string.
            val time = DateFormatter.formatDate(detail.timestamp).ifEmpty { detail.timestamp }
            // The time line is left out when the resulting text is blank.
            if (time.isNotBlank()) Text(time, style = style.timestampStyle, color = style.timestampColor)
        }
    }
}
