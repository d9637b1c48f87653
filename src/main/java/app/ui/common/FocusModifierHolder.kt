package app.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * The container's focus [modifier] and the [focusRequester] to attach to the child that takes the
 * focus first.
 */
data class FocusModifierHolder(val modifier: Modifier, val focusRequester: FocusRequester)
