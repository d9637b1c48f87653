package visibility

/** The direction a list was last scrolled in. */
enum class ScrollDirection {
    UP,
    DOWN,
}
