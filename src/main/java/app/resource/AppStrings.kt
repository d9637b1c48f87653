/*
 * Holds string resource ids from the app's R class as values, each under its resource's own name,
 * so the cards and modules read them through one object instead of importing R.
 */
package app.resource

import app.R

/** String resource ids of the application's cards and modules. */
object AppStrings {
    val breaking_state_badge = R.string.breaking_state_badge
    val change_location = R.string.change_location
    val developing_state_badge = R.string.developing_state_badge
    val exclusive_state_badge = R.string.exclusive_state_badge
    val gallery_count_badge = R.string.gallery_count_badge
    val high_temp = R.string.high_temp
    val image_description = R.string.image_description
    val live_state_badge = R.string.live_state_badge
    val live_updates_state_badge = R.string.live_updates_state_badge
    val low_temp = R.string.low_temp
    val no_weather_data = R.string.no_weather_data
}
