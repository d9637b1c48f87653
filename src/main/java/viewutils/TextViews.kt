package viewutils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Shows [text] as it is (none: empty). */
fun TextView.applyText(text: CharSequence?) {
    this.text = text
}

/** The colour that the theme's attribute [attr] names. */
fun Context.getColorCompat(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
