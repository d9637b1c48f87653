package home

import hometab.HomeTab

/**
 * Sent on the home screen's select relay when a tab becomes the selected one.
 */
data class TabSelection(val tab: HomeTab)
