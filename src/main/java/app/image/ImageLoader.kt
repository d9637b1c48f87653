package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.compose.SubcomposeAsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.crossfade
import imaging.ImageOptions
import imaging.ImageRequest

/**
 * Loads an image from its address through the app's Coil image loader and draws it.
 */
object ImageLoader {

    /**
     * Draws the image at [url] with [options]; [request]'s headers and cache policy go with the
     * request, its error callback runs when the image can't be loaded, and its fallback is drawn
     * when there is no address.
     */
    @Composable
    fun load(
        url: String?,
        modifier: Modifier = Modifier,
        request: ImageRequest = ImageRequest(),
        options: ImageOptions = ImageOptions(),
    ) {
        val context = LocalPlatformContext.current
        val model = remember(url, request, options.crossfade) {
            coil3.request.ImageRequest.Builder(context)
                .data(url)
                .httpHeaders(NetworkHeaders.Builder().apply { request.headers.forEach { (name, value) -> set(name, value) } }.build())
                .memoryCachePolicy(request.cachePolicy)
                .diskCachePolicy(request.cachePolicy)
                .crossfade(options.crossfade)
                .listener(onError = { _, _ -> request.onError?.invoke() })
                .build()
        }
        val slot = options.slot
        if (slot != null) {
            SubcomposeAsyncImage(
                model = model,
                contentDescription = options.contentDescription,
                modifier = modifier,
                loading = { slot.content() },
                error = { slot.content() },
                alignment = options.alignment,
                contentScale = options.contentScale,
                colorFilter = options.resolvedColorFilter,
            )
            return
        }
        AsyncImage(
            model = model,
            contentDescription = options.contentDescription,
            modifier = modifier,
            placeholder = options.placeholder,
            error = options.error,
            fallback = request.fallback,
            alignment = options.alignment,
            contentScale = options.contentScale,
            colorFilter = options.resolvedColorFilter,
        )
    }
}
