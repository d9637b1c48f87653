package si

/**
 * The layout of a row of tab links: the spacing unit in dp between two links (each link takes half
 * of it on a side it shares with another) and the text of their labels ([subtitle]).
 */
data class Link(
    private val spacing: Int,
    val subtitle: Subtitle,
) {
    fun spacingUnit(): Int = spacing
}
