/*
 * Builds the development Environment section: a page row whose dropdown offers the SB, QA and PROD
 * hosts, plus a toggle for the preview query parameter. environmentMaybe zips the stored
 * environment with the preview flag. assembleEnvironmentSection then nests a host options section
 * inside a SettingsDropdown, which sits inside the environment row.
 */
package app.feature.flags

import helpers.StringHelper
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import io.reactivex.Single
import app.config3.DebugEnvironment
import app.config3.DebugEnvironmentSettings
import app.config3.DevelopmentFeatures
import app.config3.toggleItem
import qx.ContentItemType
import qx.ContentRow
import qx.DropdownOption
import qx.SettingsDropdown
import qx.SettingsSection
import reactive.toMaybe

/**
 * Contains settings for development, such as the host environment.
 */
internal class EnvironmentSettings(
    private val environmentSettingsRepository: DebugEnvironmentSettings,
    private val featureSettingsPreferenceRepository: DevelopmentFeatures,
    private val stringHelper: StringHelper
) {

    fun environmentMaybe(): Maybe<SettingsSection> {
        val environmentSettings = environmentSettingsRepository.getEnvironment()
        val featureSettings = featureSettingsPreferenceRepository.getPreviewQueryParam()
        // Both reads must succeed before the section is built. An error from either one becomes
        // the Maybe's error, and the result is never empty.
        return Single.zip(environmentSettings, featureSettings, ::assembleEnvironmentSection)
            .toMaybe()
    }

    /**
     * Each option's value is the DebugEnvironment value. The row built in hostItem carries the
     * stored environment's value alongside these options, so both use the same value strings.
     */
    private fun hostOptions(): List<DropdownOption> =
        listOf(
            DropdownOption(key = "311111", value = DebugEnvironment.SB.value, title = "SB"),
            DropdownOption(key = "311112", value = DebugEnvironment.QA.value, title = "QA"),
            DropdownOption(key = "311113", value = DebugEnvironment.PROD.value, title = "PROD")
        )

    private fun hostItem(environment: DebugEnvironment): Maybe<SettingsSection> {
        val subsection = ContentRow(
            key = "31111",
            type = ContentItemType.Options,
            title = "host",
            value = environment.value,
            options = hostOptions()
        )
        return SettingsSection(
            key = "11101",
            title = "",
            rows = listOf(subsection),
            pageTitle = "host"
        ).toMaybe()
    }

    private fun assembleEnvironmentSection(
        environment: DebugEnvironment,
        showPreviewToggle: Boolean
    ): SettingsSection {
        // The dropdown's rows list holds Maybe sections rather than finished sections, which is
        // why hostItem returns its section wrapped with toMaybe.
        val dropdown =
            SettingsDropdown(
                type = ContentItemType.Page,
                key = "211112",
                title = "Environment",
                rows = listOf(hostItem(environment))
            )

        // The subtitle repeats the stored environment's value under the Environment title.
        val environmentRow = ContentRow(
            key = "211111",
            type = ContentItemType.Page,
            title = "Environment",
            subtitle = environment.value,
            dropdown = dropdown
        )

        val composeRow =
            toggleItem(
                key = "1711111",
                value = showPreviewToggle,
                name = stringHelper.getString(StringRes.environment_add_preview_toggle)
            )

        // Display order is the environment page row first, then the preview toggle.
        val rows = listOf(environmentRow, composeRow)

        return SettingsSection(
            key = "21111",
            title = "Environment",
            rows = rows,
            pageTitle = "Environment"
        )
    }
}
