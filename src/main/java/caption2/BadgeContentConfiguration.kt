package caption2

import app.icon.IconConfiguration
import app.icon.IconConfigurationFactory
import text.LabelConfig
import app.label.LabelConfigFactory
import layout.Alignment2

/**
 * Configuration for the badge's visual content elements.
 * Controls how icon and text are arranged and presented within the badge.
 */
data class BadgeContentConfiguration(
    val icon: IconConfiguration = IconConfigurationFactory.create(),
    val text: LabelConfig = LabelConfigFactory.create(),
    val iconPlacement: Alignment2 = Alignment2.LEFT
) {
    /**
     * The factory defaults are evaluated on each construction that omits those arguments; the icon
     * sits left unless iconPlacement says otherwise.
     */
    override fun toString() = "BadgeContentConfiguration(" +
        "icon=$icon, " +
        "text=$text, " +
        "iconPlacement=$iconPlacement" +
        ")"
}
