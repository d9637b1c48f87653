package badge

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import caption2.BadgeConfiguration
import caption2.BadgeContentConfiguration
import render.renderBadge
import text.LabelConfig
import text.TextContent
import app.ui.AccessibilityConfig

/** How a [ContentBlock.Block.BadgeComponent2] is drawn: its badge's configuration. */
interface BadgeStyleProvider {
    fun badgeConfiguration(badge: ContentBlock.Block.BadgeComponent2): BadgeConfiguration
}

/** The badge's caption text in the default badge layout, read out by its accessibility title. */
class DefaultBadgeStyleProvider : BadgeStyleProvider {
    override fun badgeConfiguration(badge: ContentBlock.Block.BadgeComponent2) = BadgeConfiguration(
        content = BadgeContentConfiguration(text = LabelConfig(text = TextContent(badge.badge?.text))),
        accessibility = AccessibilityConfig("badgeComponent", badge.accessibilityTitle ?: badge.badge?.contentDescription),
    )

    companion object {
        fun create(): BadgeStyleProvider = DefaultBadgeStyleProvider()
    }
}

/** Draws a badge block as its [badgeStyleProvider] configures it. */
class BadgeComponentBinder(private val badgeStyleProvider: BadgeStyleProvider) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        renderBadge(badgeStyleProvider.badgeConfiguration(componentData.block()))
    }
}
