package views

import android.view.View
import android.widget.ImageView

/** Shows the view. */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hideView() {
    visibility = View.GONE
}

/** Shows the view if it isn't shown already. */
fun View.ensureVisible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

/** Shows the view when [visible], else removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view and runs [load] when there is an image [url]; hides the view when there is none. */
fun ImageView.loadImage(url: String?, load: ImageView.() -> Unit) {
    if (url.isNullOrBlank()) {
        hideView()
    } else {
        showView()
        load()
    }
}
