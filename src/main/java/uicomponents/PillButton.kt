package uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import caption2.BadgeConfiguration
import render.renderBadge

/**
 * A pill: the [badge] drawn as a tappable button that runs [onClick].
 */
@Composable
fun PillButton(badge: BadgeConfiguration, modifier: Modifier = Modifier, onClick: () -> Unit) {
    renderBadge(badge, modifier.clickable(onClick = onClick))
}
