package app.cards2

/**
 * The state a card's badge announces (live, breaking, developing ...); NONE shows no badge.
 */
enum class StateBadgeType {
    NONE,
    LIVE,
    LIVE_ON_THUMBNAIL,
    LIVE_ON_INLINE_CARD,
    LIVE_UPDATES,
    BREAKING_NEWS,
    DEVELOPING_NEWS,
    EXCLUSIVE_NEWS,
}
