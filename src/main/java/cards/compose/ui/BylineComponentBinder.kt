/*
 * Renders a byline block as a full-width StateBadgeView tagged "byline", with text taken from the
 * block's overrideText and with typography and stroke color taken from the app theme.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.modules.AppTheme
import binding.ComponentBinding.ComponentBinder2
import app.ui.components.StateBadgeView
import app.cards2.ComponentData
import app.cards2.ContentBlock

internal class BylineComponentBinder : ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // overrideText is passed on unchanged, and this binder sets no click handling.
        val byline = componentData.block<ContentBlock.Block.Byline2>().overrideText
        StateBadgeView(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("byline"),
            text = byline,
            style = AppTheme.styles.typography.byline,
            color = AppTheme.colors.stroke.primary
        )
    }
}
