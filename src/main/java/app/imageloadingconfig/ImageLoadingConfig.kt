package app.imageloadingconfig

import android.content.Context
import app.imageresolver.ScaledImageUrlResolver

/**
 * What image loading is set up with: the application context and the resolver that turns an
 * image URL and a display width into the URL to load.
 */
class ImageLoadingConfig(
    val context: Context,
    val imageUrlResolver: ScaledImageUrlResolver,
)
