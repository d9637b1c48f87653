package app.page

import app.mvi.ViewState
import app.navigation.BackStack

/**
 * The settings host's pages: [box] holds the ids of the open pages, the one shown on top.
 */
data class PageViewState(val box: BackStack) : ViewState
