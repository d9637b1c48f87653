package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

/** This modifier with [padding] around its content. */
fun Modifier.padded(padding: PaddingValues): Modifier = padding(padding)
