package layout

/**
 * How a stack scrolls: NONE lays every child out at once; INLINE scrolls the stack along its axis.
 */
enum class ScrollType {
    NONE,
    INLINE,
}
