package app.page.intent

import app.mvi.MviIntent

/**
 * What a page screen asks its store: load the settings and start from the root page, open a page,
 * or go back one page.
 */
sealed class PageIntent : MviIntent {
    object Initialize : PageIntent()

    data class LoadPage(val pageId: String) : PageIntent()

    object Idle : PageIntent()
}
