package components

/** How many grid columns a card takes: one column, or the whole row. */
data class ItemSizing(val span: Span = Span.FILL_GRID) {

    enum class Span { SINGLE_COLUMN, FILL_GRID }
}
