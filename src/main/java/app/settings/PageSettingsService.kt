package app.settings

import app.resources.SettingsService
import app.settings.model.Settings
import app.settings.model.SettingsResponse
import io.reactivex.Single
import page.Page
import repository.PageRepository

/**
 * The settings service over the settings page that [pageRepository] builds (the app's own,
 * NonEmptyPageRepository over SettingsPageRepository): the screen opens on the page's top dropdown.
 */
class PageSettingsService(private val pageRepository: PageRepository) : SettingsService {

    override fun fetchSettings(): Single<SettingsResponse> =
        pageRepository.loadPage().map { SettingsResponse(Settings(it.dropdown().key)) }

    override fun loadPage(): Single<Page> = pageRepository.loadPage()
}
