package routing

import android.net.Uri
import kotlin.reflect.KClass

/**
 * Builds the app's own uri for a piece of content, from the content's type and id.
 */
interface ContentUriFactory {
    fun create(type: KClass<*>, id: String): Uri
}
