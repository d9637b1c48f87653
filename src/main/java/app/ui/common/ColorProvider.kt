package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

/**
 * Resolves a Color for a slot and string key, in the calling composition. Kotlin, as a Java
 * interface can't declare a composable member.
 */
interface ColorProvider {
    @Composable
    fun getColor(childrenSlot: ImmutableList<*>, str: String): Color?
}
