package app.cards2

/**
 * The media icon drawn on a card's thumbnail; NONE draws no icon.
 */
data class MediaBadge(val type: Type = Type.NONE) {

    enum class Type {
        NONE,
        IMAGE,
        PHOTO,
        PHOTO_GALLERY,
        VIDEO,
    }
}
