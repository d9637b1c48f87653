package media

/**
 * One ad of a break, handed to the player's plugins when the playing ad or its info changes: its
 * ids, place in the break ([index], [sequence]), length in seconds and the URLs its tracking uses.
 */
interface Ad2 {
    fun adId(): String?
    fun assetName(): String?
    fun duration(): Int
    fun index(): Int
    fun adRollType(): String?
    fun clickUrl(): String?
    fun impressionUrl(): String?
    fun isPreRoll(): Boolean
    fun trackingUrl(): String?
    fun scheduleUrl(): String?
    fun trackingEvents(): List<String>?
    fun skipUrl(): String?
    fun creativeId(): String?
    fun advertiserId(): String?
    fun adSystem(): String?
    fun title(): String?
    fun sequence(): Int?
    fun companionAds(): List<String>?
}
