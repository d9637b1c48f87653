package app.ui.common

import androidx.compose.runtime.Composable
import designsystem.TextStyleHolder
import kotlinx.collections.immutable.ImmutableList

/**
 * Resolves a TextStyleHolder for a slot and string key, in the calling composition (as
 * ColorProvider does). Kotlin, as a Java interface can't declare a composable member.
 */
interface StyleProvider {
    @Composable
    fun getStyle(childrenSlot: ImmutableList<*>, str: String): TextStyleHolder?
}
