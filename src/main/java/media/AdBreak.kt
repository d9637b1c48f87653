package media

/**
 * An ad break of the stream, handed to the player's plugins with each ad event and track selection:
 * its roll type (pre-, mid- or post-roll), place, number of ads and length in seconds.
 */
interface AdBreak {
    fun adId(): String?
    fun adRollType(): String?
    fun index(): Int
    fun totalAds(): Int
    fun duration(): Int
    fun trackingUrl(): String?
}
