/*
 * Builds an untitled settings section of two text rows showing the device install ID and the
 * telemetry session ID. Each ID is shortened by toShortId and inserted into a formatted string
 * resource.
 */
package app.feature.flags

import helpers.StringHelper
import app.identity.DeviceInstallIdRepository
import app.resources.R.style as IntRes
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import app.context.Session2 as TelemetrySession
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection

/**
 * Displays IDs associated with the user / device such as the install ID
 * and session ID, which can be used for support.
 */
internal class DeviceIdsSettings(
    private val stringHelper: StringHelper,
    private val deviceInstallIdRepository: DeviceInstallIdRepository,
    private val telemetrySession: TelemetrySession
) {

    fun deviceIdsMaybe(): Maybe<SettingsSection> {
        // Both IDs are read when deviceIdsMaybe is called, not on subscription, so the values
        // shown are the ones current at call time. toShortId upper-cases the ID, drops dashes and
        // keeps the first eight characters, so "ab-cd-ef-gh-ij" becomes ABCDEFGH.
        val rows = listOf(
            ContentRow(
                key = "1511111",
                type = ContentItemType.TextOnly,
                title = stringHelper.getString(
                    StringRes.install_id,
                    deviceInstallIdRepository.deviceInstallId().toShortId()
                ),
                accentResId = IntRes.SettingsItemSupportTokens
            ),
            ContentRow(
                key = "1511112",
                type = ContentItemType.TextOnly,
                title = stringHelper.getString(
                    StringRes.session_id,
                    telemetrySession.sessionId.toShortId()
                ),
                accentResId = IntRes.SettingsItemSupportTokens
            )
        )

        val section = SettingsSection(
            key = "151111",
            title = "",
            rows = rows
        )
        return Maybe.just(section)
    }
}
