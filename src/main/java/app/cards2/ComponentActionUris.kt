package app.cards2

import android.net.Uri

/**
 * The uris of the actions that cards and blocks send in a [ComponentAction], in the app's own
 * scheme (the string application_uri_scheme): the host names the action. Handlers compare an
 * action's uri with these; the ones that name a screen (home, weather location) are also deep
 * links that the app's deep-link handlers open.
 */
object ComponentActionUris {

    private const val SCHEME = "newsapp"

    private fun action(host: String): Uri = Uri.Builder().scheme(SCHEME).authority(host).build()

    val overflowMenu: Uri = action("overflowMenu")

    /** The overflow button of a card; the same action as [overflowMenu]. */
    val overflowUri: Uri = overflowMenu

    val addPersonalization: Uri = action("addPersonalization")

    val componentOptions: Uri = action("componentOptions")

    val displayOptions: Uri = action("displayOptions")

    val passThrough: Uri = action("passThrough")

    val PLAY: Uri = action("play")

    val SHARE: Uri = action("share")

    val ADD: Uri = action("addBookmark")

    val REMOVE: Uri = action("removeBookmark")

    val DOWNLOAD: Uri = action("download")

    val CANCEL_DOWNLOAD: Uri = action("cancelDownload")

    val DELETE_DOWNLOAD: Uri = action("deleteDownload")

    val FOLLOW: Uri = action("follow")

    val UNFOLLOW: Uri = action("unfollow")

    val TRACK: Uri = action("track")

    val ROUTE: Uri = action("route")

    /** Event actions: their host is this one's, the event in the query (event_type). */
    fun baseUri(): Uri = action("event")

    /** The tap on a card that names no action of its own. */
    fun defaultUri(): Uri = action("default")

    /** The card became fully visible. */
    fun impression(): Uri = action("impression")

    /** The home screen. */
    fun homeUri(): Uri = action("home")

    /** Choose the weather location: the weather-location screen's deep link. */
    fun selectLocation(): Uri = action("weatherLocation")

    /** Change the weather location: the same screen as [selectLocation]. */
    fun changeLocation(): Uri = selectLocation()
}
