package navigation

import hometab.HomeTab

/**
 * Posted when the user taps a home tab other than the selected one.
 */
data class NavTapEvent(val navItem: HomeTab)
