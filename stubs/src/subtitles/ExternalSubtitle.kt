// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package subtitles

/** A subtitle file that is not in the stream. */
class ExternalSubtitle(private val source: String, private val details: Details) {
    class Details(private val name: String?, private val language: String?, private val mimeType: String?, private val forced: Boolean) {
        fun name(): String? = name
        fun language(): String? = language
        fun mimeType(): String? = mimeType
        fun isForced(): Boolean = forced
    }

    fun source(): String = source
    fun details(): Details = details
}
