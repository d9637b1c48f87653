package appbar

/**
 * How the expanded part of a [ZCollapsingAppBar] moves while the bar collapses: with the scroll
 * ([NORMAL]) or at half its speed ([PARALLAX]).
 */
enum class ScrollMode {
    NORMAL,
    PARALLAX,
}
