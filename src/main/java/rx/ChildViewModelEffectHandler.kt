package rx

import android.app.Activity
import app.mvi.EffectHandler
import app.mvi.SideEffect
import app.page.PageSideEffect
import cu.ChildViewModelProvider

/**
 * Carries out the page store's side effects on the host's child screens: a page that comes back
 * on top is refreshed (its view made again, so its screen loads anew); when the last page is
 * closed, the host activity finishes.
 */
class ChildViewModelEffectHandler(
    private val activity: Activity,
    private val childViewModelProvider: ChildViewModelProvider,
) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        when (sideEffect) {
            is PageSideEffect.NoOp -> activity.finish()
            is PageSideEffect.RefreshPage -> refresh(sideEffect.pageId)
        }
    }

    private fun refresh(pageId: String) {
        val page = childViewModelProvider.children().lastOrNull { it.tag == pageId } ?: return
        childViewModelProvider.fragmentManager.beginTransaction().detach(page).attach(page).commitAllowingStateLoss()
    }
}
