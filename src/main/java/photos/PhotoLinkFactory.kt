package photos

import android.net.Uri
import app.cards.PhotoDeepLinkFactory
import app.content.Photo2

/** A photo opens its own page: its canonical address, or nothing when it has none. */
class PhotoLinkFactory : PhotoDeepLinkFactory {

    override fun create(photo: Photo2): Uri? =
        photo.metadata.canonicalUrl?.takeIf { it.isNotBlank() }?.let(Uri::parse)
}
