package app.ui.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.layout.ContextChain

object ContentInsets {

    /** The top inset a list keeps above a component with these tags, from its content's top padding. */
    fun topInsetFor(tags: List<*>, contentInsetPadding: Dp): Dp =
        ContextChain.tagPadding(tags, contentInsetPadding.value).dp
}

/** The top padding of a component with these tags, [scale] being its own. */
fun topPaddingForTags(tags: List<*>, scale: Dp): Dp = ContentInsets.topInsetFor(tags, scale)
