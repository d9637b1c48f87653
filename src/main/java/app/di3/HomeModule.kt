/*
 * Builds the home screen's pager adapter and picks the Sheet that drives the home screen.
 * createHomeController returns a Compose view when the flag is set and otherwise a presenter built
 * on the pager adapter. Each gets a one-argument error callback that forwards to the shared
 * two-argument handler.
 */
package app.di3

import androidx.fragment.app.FragmentManager
import androidx.savedstate.SavedStateRegistry
import app.home.HomeComposeView
import app.home.HomeConfiguration
import app.home.HomePagerAdapter
import app.home.HomePresenter
import app.home.HomeStyleProvider
import helpers.DrawableHelper
import helpers.LayoutHelper
import activityhelper.ActivityHelper
import views.Sheet

internal class HomeModule {
    fun createPagerAdapter(fragmentManager: FragmentManager): HomePagerAdapter {
        return HomePagerAdapter(fragmentManager)
    }

    fun createHomeController(
        isComposeViewEnabled: Boolean,
        fragmentManager: FragmentManager,
        drawableHelper: DrawableHelper,
        activityHelper: ActivityHelper,
        homeConfiguration: HomeConfiguration,
        homePagerAdapter: HomePagerAdapter,
        layoutHelper: LayoutHelper,
        savedStateRegistry: SavedStateRegistry,
        homeComposeViewStyleProvider: HomeStyleProvider,
        exceptionHandler: (String, Throwable) -> Unit
    ): Sheet {
        // The Compose path uses only fragmentManager and the style provider. Every other argument
        // is used by the presenter path alone.
        if (isComposeViewEnabled) {
            // The tag passed to exceptionHandler is the fully qualified class name, so errors from
            // the two paths stay distinguishable.
            return HomeComposeView(
                fragmentManager, homeComposeViewStyleProvider
            ) { throwable: Throwable ->
                exceptionHandler(HomeComposeView::class.java.name, throwable)
            }
        } else {
            return HomePresenter(
                drawableHelper,
                homePagerAdapter,
                homeConfiguration,
                activityHelper,
                layoutHelper,
                savedStateRegistry
            ) { throwable: Throwable ->
                exceptionHandler(HomePresenter::class.java.name, throwable)
            }
        }
    }
}
