package layout

/**
 * Where a child sits in its container. LEFT, CENTER, RIGHT and BOTTOM are the short forms that the
 * server's stack alignment gives; the others name a corner or an edge centre.
 */
enum class Alignment2 {
    LEFT,
    CENTER,
    RIGHT,
    TOP_START,
    TOP_CENTER,
    TOP_END,
    BOTTOM,
    BOTTOM_START,
    BOTTOM_END,
    BOTTOM_CENTER;

    /** True for the top corners and the top edge's centre. */
    val isTop: Boolean get() = this == TOP_START || this == TOP_CENTER || this == TOP_END
}
