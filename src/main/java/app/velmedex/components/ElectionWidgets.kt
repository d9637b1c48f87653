package app.velmedex.components

import android.net.Uri

/** The election widgets' links. */
object ElectionWidgets {

    /** The projections link: the action's [url] with the [sectionId] of the section that offers it. */
    fun norveTroUri(url: String, sectionId: String): Uri =
        Uri.parse(url).buildUpon().appendQueryParameter("sectionId", sectionId).build()
}
