package entity.layout.view

import android.net.Uri
import app.content.Content2.ContentReference

/**
 * Gives the app link of the content that a reference points at (Uri.EMPTY when it has none).
 */
fun interface UriResolver {
    fun resolve(reference: ContentReference): Uri
}
