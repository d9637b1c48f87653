package app.cards2

/**
 * The blocks of the stack layout that a feed carries beside its own [ContentBlock]s.
 */
object ComponentModel {
    object Node {
        /** A card of the stack layout, drawn from the components in its slots. */
        abstract class Card : ContentBlock.Block.Placeholder2()
    }
}
