/*
 * Shows an empty state by drawing the title of the Empty detail with StateBadgeView. The badge is
 * centered across the full width and uses the theme's small heading style and strong neutral
 * color.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.modules.AppTheme
import binding.ComponentBinding.ComponentBinder
import app.ui.components.StateBadgeView

/**
 * Binds a [ComponentData] holding a [ContentBlock.Block.Empty] to a composable that shows
 * its title centered.
 */
class EmptyComponentBinder : ComponentBinder {
    @Composable
    override fun bind(componentData: ComponentData) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The cast requires detail to be ContentBlock.Block.Empty, or composition throws. The
            // 16 dp padding applies inside the centered Box.
            StateBadgeView(
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("empty"),
                text = (componentData.detail as ContentBlock.Block.Empty).title,
                style = AppTheme.typography.heading.small,
                color = AppTheme.colors.neutral.strong,
            )
        }
    }
}
