/*
 * Side effects of a page result: nothing, or reload a given page id.
 */
package app.page

import app.mvi.SideEffect

sealed class PageSideEffect : SideEffect {
    object NoOp : PageSideEffect()

    data class RefreshPage(val pageId: String) : PageSideEffect()
}
