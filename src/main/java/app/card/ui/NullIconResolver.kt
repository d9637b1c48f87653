package app.card.ui

import app.image.ImageResourceIdProvider

/**
 * Returns null for every image name, so no name maps to a local resource.
 */
class NullIconResolver : ImageResourceIdProvider {
    override fun getImageResourceId(imageName: String, alternate: Boolean): Int? {
        return null
    }
}
