package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.load
import coil3.request.error
import coil3.request.placeholder

/**
 * Loads [url] into this view through the app's image loader; [placeholder] shows while it loads,
 * and stays when the url is null or the load fails.
 */
fun ImageView.loadImageUrl(url: String?, @DrawableRes placeholder: Int) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeholder)
        return
    }
    load(url) {
        placeholder(placeholder)
        error(placeholder)
    }
}

/**
 * Loads [url] into this view; [placeholderDrawable] shows while it loads, [errorDrawable] when it
 * fails (each only when given).
 */
fun ImageView.loadImage(url: String?, placeholderDrawable: Int? = null, errorDrawable: Int? = null) {
    load(url) {
        placeholderDrawable?.let { placeholder(it) }
        errorDrawable?.let { error(it) }
    }
}
