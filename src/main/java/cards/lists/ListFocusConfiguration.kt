package cards.lists

import androidx.compose.ui.focus.FocusRequester

/**
 * Each instance built without a requester gets its own new FocusRequester.
 */
data class ListFocusConfiguration(
    /* List will be focusable when sets to true and lists is can not be focusable when set to false */
    val enableFocus: Boolean = false,
    val autoFocusOnPageLoad: Boolean = false,
    /* Root focus requester of the list */
    val rootFocusRequester: FocusRequester = FocusRequester(),
    val focusOnFirstItem: Boolean = false,
)
