/*
 * An image resource provider that resolves no image name and always returns null.
 */
package app.card.ui

import images.ImageResourceIdProvider

class NullIconResolver : ImageResourceIdProvider {
    override fun getResourceId(imageName: String, alternate: Boolean): Int? {
        return null
    }
}
