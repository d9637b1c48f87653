package images

/**
 * Maps an image name that the server sends (an icon or placeholder name) to a drawable bundled
 * with the app. [alternate] asks for the alternate variant of the drawable, where there is one.
 */
interface ImageResourceIdProvider {
    /** The drawable resource id, or null when the app has no drawable under that name. */
    fun getResourceId(imageName: String, alternate: Boolean = false): Int?
}
