package app.metadata2

/** A media item that the player is asked to play: what it is, how it streams, its ad and authorization details. */
interface MediaItem2 {
    val adInfo: AdInfo?
    fun metadata(): Metadata
    fun authorization(): Authorization?
    fun streamType(): StreamType

    interface Metadata {
        fun type(): Type
    }

    /** The item's ad settings: the GAM ad unit, description url, channel and the extra parameters and targeting. */
    interface AdInfo {
        fun description(): String?
        fun adUnit(): String?
        fun channel(): String?
        fun customParams(): Map<String, Any?>
        fun customTargeting(): Map<String, Any?>
    }

    /** The authorization the item plays under (its network or channel id). */
    interface Authorization {
        fun id(): String?
    }
}

enum class StreamType { LIVE, VOD }

/** What kind of media an item is; NONE asks for no ad. */
enum class Type { NONE, VIDEO, AUDIO }
