package featureflags

import app.featureflags.FeatureFlags
import app.featuretoggles.FeatureToggleParser

/** A feature flag read as a switch: on only when its value reads as on; an unset flag is off. */
class FeatureToggle(private val flag: FeatureFlags.Flag) {
    fun isEnabled(): Boolean = FeatureToggleParser.isEnabled(FeatureToggleParser.toSettings(flag))
}
