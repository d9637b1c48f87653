package app.content

/**
 * Every field may be null, the access type included.
 */
data class AvailabilityBadge2(
    val availabilityBadgeType: ContentAccessType?,
    val icon: String?,
    val title: String?
) {
    /** The icon's name, under which an image resource is looked up. */
    val url: String? get() = icon
}
