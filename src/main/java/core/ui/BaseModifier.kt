package core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** What a decorated list item's box starts from: the full width of the list (a guess from its callers). */
fun Modifier.base(): Modifier = fillMaxWidth()
