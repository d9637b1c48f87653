package ui.stack

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Action2
import app.content.Content2
import app.content.Updates2

/**
 * A stack card of the practical layout: the [content] it opens and up to four slots, each holding
 * the first component its part of the card maps to ([upperComponent] above the media,
 * [lowerComponent] below it, [metaComponent] for the byline line, [overlayComponent] drawn over the
 * media), with the card's [action] and its live-update [styles].
 */
data class StackCardComponent2(
    override val id: String,
    val content: Content2,
    val upperComponent: ComponentData? = null,
    val lowerComponent: ComponentData? = null,
    val metaComponent: ComponentData? = null,
    val overlayComponent: ComponentData? = null,
    val action: Action2? = null,
    val styles: Updates2? = null,
) : ContentBlock.Block.Placeholder2() {

    override val updates: Updates2? get() = styles
}
