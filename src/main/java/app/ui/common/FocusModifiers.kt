package app.ui.common

import androidx.compose.foundation.focusGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/** Makes the element a focus group that [focusRequester] moves the focus into. */
fun Modifier.applyFocus(focusRequester: FocusRequester): Modifier = focusRequester(focusRequester).focusGroup()
