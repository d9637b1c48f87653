package entity.layout.view

import android.net.Uri
import app.content.Content2.ContentReference2

/**
 * Returns Uri.EMPTY for every reference and never null.
 */
class EmptyUriProvider : UriProvider {
    override fun uriFor(reference: ContentReference2): Uri {
        return Uri.EMPTY
    }
}
