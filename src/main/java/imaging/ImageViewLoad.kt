package imaging

import android.widget.ImageView
import coil3.load

/** Loads the image at [url] into this view through the app's image loader. */
fun ImageView.load(url: String?) {
    load(url as Any?)
}
