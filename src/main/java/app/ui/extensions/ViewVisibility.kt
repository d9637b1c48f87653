package app.ui.extensions

import android.view.View
import android.widget.TextView

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view (VISIBLE). */
fun View.show() {
    visibility = View.VISIBLE
}

/** Shows the view when [condition] holds, else takes it out of the layout. */
fun View.showIf(condition: Boolean) {
    if (condition) show() else hide()
}

/** Sets [text] and shows the view; a null or blank text hides it instead. */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
    showIf(!text.isNullOrBlank())
}
