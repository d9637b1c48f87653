package podcast

import android.net.Uri
import app.content.Identifiable

/**
 * A podcast with its text, behaviors, links, styles and optional tap action.
 */
data class Podcast2(
    override val id: String,
    val title: String,
    val text: String,
    val behaviors: List<String>,
    val links: List<String>,
    val styles: List<String>,
    val tapAction: Uri?
) : Identifiable {
    /**
     * Prints under the name "Podcast"; a missing tapAction prints as "null", and lists print in
     * Kotlin list form.
     */
    override fun toString() = "Podcast(" +
        "id=$id, " +
        "title=$title, " +
        "text=$text, " +
        "behaviors=$behaviors, " +
        "links=$links, " +
        "styles=$styles, " +
        "tapAction=$tapAction" +
        ")"
}
