package video

import android.net.Uri

/**
 * Builds the app's own links to a video (the extended player's deep link), under the app's URI
 * scheme.
 */
interface UriFactory {
    fun videoUri(videoId: String): Uri
}
