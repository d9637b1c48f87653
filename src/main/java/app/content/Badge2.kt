package app.content

/**
 * A chip shown beside a text: its kind, label, icon and text colour.
 */
data class Badge2(
    val type: BadgeType,
    val text: String?,
    val iconUrl: String?,
    val textColor: Color2?,
)
