package app.config

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

/**
 * Only the interaction source is required; a null focus requester or callback leaves that behavior
 * unset.
 */
data class ViewInteractionConfiguration(
    /** The mutable interaction source to track interactions on this item */
    val interactionSource: MutableInteractionSource,

    /** Optional focus requester to assign to this item */
    val focusRequester: FocusRequester? = null,

    /** Optional callback to handle click events */
    val onClick: (() -> Unit)? = null,

    val onFocusChanged: ((FocusState) -> Unit)? = null,
)
