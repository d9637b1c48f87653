package images

import android.graphics.Bitmap

/** An image for a widget: a [bitmap] already loaded, else the name of a bundled drawable ([resource]). */
data class ImageResult(val bitmap: Bitmap?, val resource: String?)
