/*
 * Builds the General settings section from three rows: notifications, location and auto play.
 * generalMaybe zips three Maybes, so the section appears only when each yields a row.
 * Notifications and location are fixed rows built immediately, while auto play waits for the first
 * value from the repository's observed stream.
 */
package app.feature.flags

import helpers.NotificationHelper
import helpers.StringHelper
import android.net.Uri
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import app.config3.AutoPlaySettings
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection

/**
 * Contains general settings such as notifications, location and auto play.
 */
internal class GeneralSettings(
    private val autoPlaySettingsPreferenceRepository: AutoPlaySettings,
    private val stringHelper: StringHelper,
    private val notificationHelper: NotificationHelper
) {

    fun generalMaybe(): Maybe<SettingsSection> {
        val notifications = notificationsItemMaybe()
        val location = locationItemMaybe()
        val autoPlay = autoPlayItemMaybe()
        // Maybe.zip completes empty if any source completes empty, so the whole General section is
        // dropped if observeAutoPlay completes without a value. An error from any source also ends
        // the result.
        return Maybe.zip(notifications, location, autoPlay, ::buildGeneralSection)
    }

    private fun buildGeneralSection(
        notifications: ContentRow,
        location: ContentRow,
        autoPlay: ContentRow
    ): SettingsSection {

        return SettingsSection(
            key = "11",
            title = stringHelper.getString(StringRes.general_title),
            rows = listOf(notifications, location, autoPlay)
        )
    }

    private fun autoPlayToggle(value: Boolean) = ContentRow(
        key = "61111",
        type = ContentItemType.Toggle,
        title = stringHelper.getString(StringRes.auto_play_section_title),
        value = value.toString()
    )

    private fun autoPlayItemMaybe(): Maybe<ContentRow> {
        // firstElement takes the first mapped row and then disposes the stream, so later auto play
        // changes do not rebuild this section.
        return autoPlaySettingsPreferenceRepository.observeAutoPlay()
            .map(::autoPlayToggle)
            .firstElement()
    }

    private fun locationItemMaybe(): Maybe<ContentRow> {
        // The link is the app scheme from the string resource plus the authority locationSettings,
        // with no path.
        val item = ContentRow(
            key = "143",
            type = ContentItemType.Navigation,
            title = stringHelper.getString(StringRes.location_title),
            link = Uri.Builder()
                .scheme(stringHelper.getString(StringRes.application_uri_scheme))
                .authority("locationSettings")
                .build()
                .toString()
        )

        return Maybe.just(item)
    }

    private fun notificationSubtitle(): String {
        // The subtitle is chosen once, when the row is built. Enabled notifications show the
        // disable text and disabled ones show the enable text.
        return if (notificationHelper.notificationsEnabled()) {
            stringHelper.getString(StringRes.notifications_disable_subtitle)
        } else {
            stringHelper.getString(StringRes.notifications_enable_subtitle)
        }
    }

    private fun notificationsItemMaybe(): Maybe<ContentRow> {
        val item = ContentRow(
            key = "142",
            type = ContentItemType.Navigation,
            title = stringHelper.getString(StringRes.notifications_title),
            subtitle = notificationSubtitle(),
            link = Uri.Builder()
                .scheme(stringHelper.getString(StringRes.application_uri_scheme))
                .authority("notificationSettings")
                .build()
                .toString()
        )
        return Maybe.just(item)
    }
}
