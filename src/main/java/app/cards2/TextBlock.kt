package app.cards2

/**
 * A text component of a node, drawn in its named [style] ("body", ...). A node that starts with
 * a "body" text gets no top padding of its own.
 */
data class TextBlock(
    override val id: String,
    val style: String? = null,
) : ContentBlock.Block.Placeholder2()
