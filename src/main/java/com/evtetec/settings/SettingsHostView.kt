package com.evtetec.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.savedstate.SavedStateRegistry
import androidx.viewbinding.ViewBinding
import activityhelper.ActivityHelper
import app.core.CoreComponent
import app.mvi.MviIntent
import app.mvi.ViewState
import app.page.PageViewState
import app.resources.R
import app.resources.SettingsFragment
import io.reactivex.Observable

/**
 * The settings host's view: shows the page on top of the page store's back stack, as the
 * SettingsFragment of its id in one container. The pages below stay in the fragment manager's back
 * stack, so closing the page on top shows the one below again. It is made by
 * app.di7.ErrorHandlerModule, which hands it the host's [activityHelper].
 */
class SettingsHostView(
    val activityHelper: ActivityHelper,
    private val fragmentManager: FragmentManager,
    savedStateRegistry: SavedStateRegistry,
    exceptionHandler: (Throwable) -> Unit,
) : CoreComponent(savedStateRegistry, SettingsHostView::class.java.name, exceptionHandler) {

    override fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = { inflater, _, _ ->
        val container = FrameLayout(inflater.context).apply { id = R.id.settings_fragment_container }
        ViewBinding { container }
    }

    override fun render(viewState: ViewState, bundle: Bundle?) {
        val box = (viewState as PageViewState).box
        if (box.stackCount() == 0) return
        val pageId = box.payload()
        // The pages below the top one are the fragment manager's back stack entries.
        val depth = box.stackCount() - 1
        if (fragmentManager.backStackEntryCount > depth) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(depth).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return
        }
        if (fragmentManager.findFragmentById(R.id.settings_fragment_container)?.tag == pageId) return
        val transaction = fragmentManager.beginTransaction()
            .replace(R.id.settings_fragment_container, SettingsFragment.newInstance(pageId), pageId)
        if (box.stackCount() > 1) transaction.addToBackStack(pageId)
        transaction.commitAllowingStateLoss()
    }

    /** The host's intents come from its modules (back press, swipe, the first load). */
    override fun createObservables(): List<Observable<out MviIntent>> = emptyList()
}
