package app.page.intent

import app.mvi.MviIntent

/**
 * What the settings host asks its page store (app.page.PageStore): load the settings and start at
 * their root page, open a page on top, or close the page on top (back press, swipe).
 */
sealed class PageIntent : MviIntent {
    data object Initialize : PageIntent()

    data class LoadPage(val pageId: String) : PageIntent()

    data object Idle : PageIntent()
}
