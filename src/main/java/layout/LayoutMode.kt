package layout

/** How an inline video card is laid out: the feature card at the top of a feed, or inline below it. */
enum class LayoutMode {
    FEATURE,
    INLINE,
}
