package home

import hometab.HomeTab

/**
 * Sent on the home screen's reselect relay when the user taps the tab that is already selected.
 */
data class AudioFocusMode(val tab: HomeTab) {
    fun tab(): HomeTab = tab
}
