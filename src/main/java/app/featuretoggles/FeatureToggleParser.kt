package app.featuretoggles

import app.config3.HomeStyle

/**
 * Reads a feature toggle's value from the feature configuration. A toggle is on only when its
 * value reads as a switch that is on; a missing or unreadable value leaves it off.
 */
object FeatureToggleParser {

    data class Settings(val enabled: Boolean)

    fun parse(value: String?): Settings =
        Settings(enabled = HomeStyle.parse(value)?.asBoolean() == true)

    fun isEnabled(settings: Settings): Boolean = settings.enabled
}
