package app.page

import app.mvi.ViewState
import app.navigation.BackStack

/**
 * The pages a page screen has opened, the one on top shown.
 */
data class PageViewState(val box: BackStack) : ViewState
