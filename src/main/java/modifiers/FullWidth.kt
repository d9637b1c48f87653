package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Fills the width when [enabled]; else leaves the modifier as it is. */
fun Modifier.fullWidth(enabled: Boolean): Modifier = if (enabled) fillMaxWidth() else this
