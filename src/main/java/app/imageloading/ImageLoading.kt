package app.imageloading

import app.imageloadingconfig.ImageLoadingConfig

/**
 * Holds the image-loading set-up of the process. The Application initializes it once in onCreate;
 * reading config before that throws IllegalStateException.
 */
object ImageLoading {

    @Volatile
    private var current: ImageLoadingConfig? = null

    val config: ImageLoadingConfig
        get() = checkNotNull(current) { "ImageLoading.initialize has not run" }

    fun initialize(config: ImageLoadingConfig) {
        current = config
    }
}
