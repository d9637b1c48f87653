/*
 * Builds two navigation helpers from the same MviToolbarActivity, a MenuBinder and an MviToolbar,
 * and each call creates a new one.
 */
package app.di4

import app.mvi.MviToolbarActivity
import app.toolbar.MenuBinder
import app.toolbar.MviToolbar

class NavigationModule {

    fun provideRouter(activity: MviToolbarActivity): MenuBinder {
        return MenuBinder(activity)
    }

    fun provideAlternateRouter(activity: MviToolbarActivity): MviToolbar {
        return MviToolbar(activity)
    }
}
