package app.cards

import android.net.Uri
import app.content.Photo2

/**
 * Gives the deep link that a tap on a photo card opens; null when the photo opens nothing.
 */
fun interface PhotoDeepLinkFactory {
    fun create(photo: Photo2): Uri?
}
