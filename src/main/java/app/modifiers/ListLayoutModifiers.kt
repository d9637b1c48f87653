package app.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Lays out a section over a sideways list: it spans the screen's width while the items scroll. */
fun Modifier.horizontalListLayout(): Modifier = fillMaxWidth()
