package app.featuretoggles

import app.config3.HomeStyle
import app.featureflags.FeatureFlags.Flag

/**
 * Reads a feature toggle's value from the feature configuration. A toggle is on only when its
 * value reads as a switch that is on; a missing or unreadable value leaves it off.
 */
object FeatureToggleParser {

    data class Settings(val enabled: Boolean)

    fun parse(value: String?): Settings =
        Settings(enabled = HomeStyle.parse(value)?.asBoolean() == true)

    fun toSettings(flag: Flag): Settings = parse(flag.text)

    fun isEnabled(settings: Settings): Boolean = settings.enabled

    /** The toggle's raw value read as a switch; null when it doesn't read as one. */
    fun toBoolean(value: String?): Boolean? = HomeStyle.parse(value)?.asBoolean()

    fun orFalse(value: Boolean?): Boolean = value ?: false
}
