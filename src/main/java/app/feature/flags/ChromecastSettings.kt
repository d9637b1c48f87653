package app.feature.flags

import helpers.StringHelper
import io.reactivex.Maybe
import app.config3.CastSettings
import app.resources.R
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection

/**
 * Contains settings relating to Chromecast for a user.
 */
internal class ChromecastSettings(
    private val chromecastSettingsPreferenceRepository: CastSettings,
    private val stringHelper: StringHelper
) {

    /**
     * Produces one toggle row from the cast flag, stored as the text "true" or "false". An error
     * from getCastEnabled propagates to the returned Maybe.
     */
    fun chromecastMaybe(): Maybe<SettingsSection> {
        return chromecastSettingsPreferenceRepository.getCastEnabled()
            .map(::buildChromecastSection)
            .toMaybe()
    }

    private fun buildChromecastSection(castSettings: Boolean) =
        SettingsSection(
            key = "81111",
            title = "Chromecast",
            rows = listOf(
                ContentRow(
                    key = "811111",
                    type = ContentItemType.Toggle,
                    title = stringHelper.getString(R.string.cast_section_title),
                    value = castSettings.toString()
                )
            )
        )
}
