package render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import caption2.BadgeConfiguration
import layout.Alignment2

/**
 * Draws a badge in its root view: its icon and text in a column when the icon sits above or below
 * the text, else in a row (the icon after the text when it sits RIGHT).
 */
@Composable
fun renderBadge(badgeConfiguration: BadgeConfiguration, modifier: Modifier = Modifier) {
    val content = badgeConfiguration.content
    val placement = content.iconPlacement
    RenderViewContainer(badgeConfiguration.rootView, modifier) {
        when {
            placement.isTop -> BadgeColumn { renderIcon(content.icon); renderText(content.text) }
            placement == Alignment2.BOTTOM || placement == Alignment2.BOTTOM_START ||
                placement == Alignment2.BOTTOM_CENTER || placement == Alignment2.BOTTOM_END ->
                BadgeColumn { renderText(content.text); renderIcon(content.icon) }
            placement == Alignment2.RIGHT -> BadgeRow { renderText(content.text); renderIcon(content.icon) }
            else -> BadgeRow { renderIcon(content.icon); renderText(content.text) }
        }
    }
}
