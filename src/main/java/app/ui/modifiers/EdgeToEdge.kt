package app.ui.modifiers

import androidx.compose.ui.Modifier
import modifiers.ModifierUtils

/** This modifier made to span the whole screen width when [isEdgeToEdge], else unchanged. */
fun Modifier.edgeToEdge(isEdgeToEdge: Boolean): Modifier = ModifierUtils.edgeToEdgeModifier(this, isEdgeToEdge)
