/*
 * Builds an untitled settings section holding one centered, vertically laid-out text row with the
 * app version.
 */
package app.feature.flags

import helpers.StringHelper
import app.di.ApplicationConfigurationDependencies
import app.resources.R.style as IntRes
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import app.config3.TextAlignment
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection
import reactive.toMaybe

/**
 * Builds the version information for display within settings.
 */
internal class VersionSettings(
    private val stringHelper: StringHelper,
    private val applicationConfigurationDependencies: ApplicationConfigurationDependencies
) {

    /**
     * The version name and version id fill the version_information format string in that order, so
     * the resource must expect two arguments in that sequence. The section is built eagerly, each
     * time versionMaybe is called.
     */
    fun versionMaybe(): Maybe<SettingsSection> =
        SettingsSection(
            key = "18",
            title = "",
            rows = listOf(
                ContentRow(
                    key = "181",
                    type = ContentItemType.TextOnly,
                    title = stringHelper.getString(
                        StringRes.version_information,
                        applicationConfigurationDependencies.versionName,
                        applicationConfigurationDependencies.versionId

                    ),
                    textAlignment = TextAlignment.CENTER.value,
                    isVerticalLayout = true,
                    accentResId = IntRes.SettingsVersion
                )
            )
        ).toMaybe()
}
