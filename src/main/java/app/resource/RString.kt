package app.resource

import app.R

/** String resource ids of the election race follow button and its notifications prompt. */
object RString {
    val app_name = R.string.app_name
    val follow_race = R.string.follow_race
    val following_race = R.string.following_race
    val notifications_settings_title = R.string.notifications_settings_title
    val notifications_settings_message = R.string.notifications_settings_message
    val notifications_settings_confirmation_button = R.string.notifications_settings_confirmation_button
    val notifications_settings_dismiss_button = R.string.notifications_settings_dismiss_button
}
