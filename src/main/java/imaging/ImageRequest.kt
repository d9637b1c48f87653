package imaging

import androidx.compose.ui.graphics.painter.Painter
import coil3.request.CachePolicy

/**
 * How an image is requested: [onError] runs when it can't be loaded, [fallback] is drawn when it
 * has no address, [headers] go with the request, [cachePolicy] rules the memory and disk caches.
 */
data class ImageRequest(
    val onError: (() -> Unit)? = null,
    val fallback: Painter? = null,
    val headers: Map<String, String> = emptyMap(),
    val cachePolicy: CachePolicy = CachePolicy.ENABLED,
)
