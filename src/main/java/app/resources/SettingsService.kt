package app.resources

import app.settings.model.SettingsResponse
import io.reactivex.Single
import page.Page

/**
 * The source of the settings screen's pages.
 */
interface SettingsService {
    /** The settings, with the id of the page the screen opens on. */
    fun fetchSettings(): Single<SettingsResponse>

    /** The whole settings page, whose pages the settings pages show. */
    fun loadPage(): Single<Page>
}
