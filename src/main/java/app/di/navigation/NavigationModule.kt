/*
 * Builds the welcome screen's arguments: a callback that opens the home screen through the
 * component's home navigator, paired with a drawable resource id.
 */
package app.di.navigation

import app.R
import app.di.AppComponent
import navigation.NavigationAction
import welcome.WelcomeScreenArgs

class NavigationModule {
    companion object {
        private fun openDefaultScreen(activityNavigatorSubcomponent: AppComponent) {
            activityNavigatorSubcomponent.homeNavigator.navigate(NavigationAction.Home())
        }
    }

    /**
     * Navigation runs only when the returned lambda is invoked, not when this method is called.
     */
    fun provideDefaultNavigation(
        activityNavigatorSubcomponent: AppComponent
    ): () -> Unit = {
        openDefaultScreen(activityNavigatorSubcomponent)
    }

    fun provideNavigationItem(defaultNavigation: () -> Unit, welcomeIcon: Int): WelcomeScreenArgs =
        WelcomeScreenArgs(defaultNavigation, welcomeIcon)

    fun getWelcomeIcon(): Int = R.drawable.icon_abc_welcome_screen
}
