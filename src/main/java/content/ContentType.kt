package content

/** What the player is on in the ad heartbeats: a commercial or anything else. */
enum class ContentType {
    COMMERCIAL,
    OTHER,
}
