package app.home

import app.mvi.MviIntent
import hometab.HomeTab

/**
 * Sealed class representing different types of events and actions that can occur
 * within the home screen context.
 */
sealed class HomeEvent : MviIntent {

    /**
     * Initializes the home screen with an optional initial tab selection
     * and popup view.
     *
     * @property tabName The name of the initially selected tab, if any
     * @property popupView The popup view to show, if any
     */
    data class Initialize(
        val tabName: String?,
        val popupView: HomePopupView?,
    ) : HomeEvent()

    /**
     * Represents a tab selection event in the bottom navigation.
     * Triggered when a user selects a specific tab from the provided navigation tabs.
     *
     * @property tab The [HomeTab] that was selected by the user
     */
    data class Select(val tab: HomeTab) : HomeEvent()

    /**
     * Represents a tab reselection event in the bottom navigation.
     *
     * @property tab The [HomeTab] that was reselected by the user
     */
    data class Reselect(val tab: HomeTab) : HomeEvent()

    /**
     * Represents a deep link navigation event.
     *
     * Triggered when navigation should occur based on a deep link
     *
     * @param tabName The name of the tab to navigate to via deep link
     */
    data class DeepLink(val tabName: String) : HomeEvent()

    /**
     * Represents a user action to dismiss the currently displayed popup view.
     */
    data object DismissPopupView : HomeEvent()

    /**
     * Represents the user's back press action when interacting with the home screen.
     */
    data object BackPressed : HomeEvent()
}
