/*
 * Results the page reducer folds: fetched settings, a page id to push, Idle to pop, and Finished,
 * which only subclasses can emit.
 */
package app.page

import app.mvi.MviResult
import app.settings.model.SettingsResponse

sealed class PageResult : MviResult {
    data class Initialize(val settingsResponse: SettingsResponse) : PageResult()

    object Idle : PageResult()

    data class LoadPage(val pageId: String) : PageResult()

    abstract class Finished : PageResult()
}
