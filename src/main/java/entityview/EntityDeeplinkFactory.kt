package entityview

import android.net.Uri
import app.content.Content2.ContentReference2

/**
 * Builds the deep link that opens the entity page of a piece of content.
 */
interface EntityDeeplinkFactory {
    fun uriFor(reference: ContentReference2): Uri
}
