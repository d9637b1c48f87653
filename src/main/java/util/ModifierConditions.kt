package util

import androidx.compose.ui.Modifier

/**
 * Adds what [block] builds from [value] to this modifier when [value] is not null; otherwise
 * leaves the modifier as it is.
 */
inline fun <T : Any> Modifier.thenIfNotNull(value: T?, block: Modifier.(T) -> Modifier): Modifier =
    if (value != null) this.block(value) else this
