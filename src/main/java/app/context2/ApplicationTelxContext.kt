/*
 * Immutable snapshot of app settings, notification state, locale and user profile, built per
 * profile.
 */
package app.context2

import com.evtetec.identity.oneid.OneIdProfile

import java.util.Locale

data class ApplicationTelxContext(
    val legacyUser: Boolean,
    val notificationsEnabled: Boolean,
    val locale: Locale,
    val appName: String,
    val appBuild: Int,
    val appVersion: String,
    val profile: OneIdProfile
)
