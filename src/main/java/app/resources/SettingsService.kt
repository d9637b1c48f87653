package app.resources

import app.settings.model.SettingsResponse
import io.reactivex.Single

/**
 * The source of the settings screen's pages.
 */
interface SettingsService {
    /** The settings, with the id of the page the screen opens on. */
    fun fetchSettings(): Single<SettingsResponse>
}
