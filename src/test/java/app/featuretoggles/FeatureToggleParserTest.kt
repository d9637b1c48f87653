package app.featuretoggles

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * How the feature configuration's toggle values read as switches (FeatureToggleParser, which home's
 * unified tab bar and the alert dialog ask): on only for a value that reads as on.
 */
class FeatureToggleParserTest {

    private fun enabled(value: String?) = FeatureToggleParser.isEnabled(FeatureToggleParser.parse(value))

    @Test
    fun onlyAValueThatReadsAsOnTurnsAToggleOn() {
        assertEquals(
            listOf(true, true, true, false, false, false, false, false),
            listOf(" Enabled ", "on", "0.5", "off", "0", "", "maybe", null).map(::enabled),
        )
    }
}
