package routing

import android.net.Uri
import app.cards2.ComponentActionUris
import kotlin.reflect.KClass

/**
 * The app's own link to a piece of content, as its deep-link handlers read it: the content type's
 * name as the host, the id as the path (an article 123 gives newsapp://article/123).
 */
class AppContentUriFactory : ContentUriFactory {
    override fun create(type: KClass<*>, id: String): Uri =
        ComponentActionUris.homeUri().buildUpon()
            .authority(type.java.simpleName.lowercase())
            .appendPath(id)
            .build()
}
