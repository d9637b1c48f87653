package entity.layout.view

/**
 * How the entity screen's app bar scrolls with the content ([ZalraTiaConfiguration.scrollFlag]).
 */
object ScrollFlags {
    /** The app bar stays in place. */
    const val NO_SCROLL = 0

    /** The app bar collapses as the content scrolls up. */
    const val COLLAPSING_SCROLL_ENABLE = 1
}
