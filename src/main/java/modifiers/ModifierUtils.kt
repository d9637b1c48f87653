package modifiers

import androidx.compose.ui.Modifier
import screen.edgeToEdge

/** Modifier helpers that the card binders share. */
object ModifierUtils {

    /** [modifier] made to span the whole screen width when [isEdgeToEdge], else unchanged. */
    fun edgeToEdgeModifier(modifier: Modifier, isEdgeToEdge: Boolean): Modifier =
        if (isEdgeToEdge) modifier.edgeToEdge() else modifier
}
