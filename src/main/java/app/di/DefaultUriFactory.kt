package app.di

import android.net.Uri
import video.UriFactory

/** Links to a video as `<scheme>://video/<id>`, the form the app's deep-link handlers open. */
class DefaultUriFactory(private val scheme: String) : UriFactory {
    override fun videoUri(videoId: String): Uri =
        Uri.Builder().scheme(scheme).authority("video").appendPath(videoId).build()
}
