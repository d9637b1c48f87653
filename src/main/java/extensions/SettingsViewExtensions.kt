package extensions

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat

/** Shows the row's chevron only while the row can be opened. */
fun View.setChevronEnabled(enabled: Boolean) {
    visibility = if (enabled) View.VISIBLE else View.GONE
}

/** Lets accessibility services focus the row as one element, read by its content description. */
fun View.setAccessibleFocus() {
    isFocusable = true
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

/** Marks the view as a heading for accessibility services. */
fun View.setHeading() {
    ViewCompat.setAccessibilityHeading(this, true)
}

/** Shows [text], or hides the view when there is none. */
fun TextView.bindText(text: String?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The texts of the visible views that show one, joined as one description. */
val List<TextView>.joinedText: String
    get() = filter { it.visibility == View.VISIBLE && !it.text.isNullOrEmpty() }.joinToString(", ") { it.text }

/** Shows the extra space above a row only when the row asks for it. */
fun View.setSpacingVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Lets accessibility services read the row as one element, by [text]. */
fun View.setAccessibilityText(text: String) {
    contentDescription = text
    setAccessibleFocus()
}
