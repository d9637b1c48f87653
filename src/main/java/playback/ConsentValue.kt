package playback

/** Media events that carry the detail analytics reports with them. */
sealed class ConsentValue {

    /** A user's interaction with the player; [name]'s value goes out as the event detail. */
    class Interaction(private val name: Detail) : ConsentValue() {
        fun name(): Detail = name
    }

    /** The event detail text ("play", "pause" ...). */
    data class Detail(val value: String)
}
