package toggles

import app.featuretoggles.FeatureToggleParser

/** A toggle's raw value read as a switch ([FeatureToggleParser.parse]). */
fun String?.parse(): FeatureToggleParser.Settings = FeatureToggleParser.parse(this)

fun FeatureToggleParser.Settings.isEnabled(): Boolean = FeatureToggleParser.isEnabled(this)
