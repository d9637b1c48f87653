package navigation

import hometab.HomeTab

/**
 * Posted when the user taps the home tab that is already selected.
 */
data class NavClickEvent(val navItem: HomeTab)
