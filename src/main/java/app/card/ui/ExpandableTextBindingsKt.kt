/*
 * Shows the expandable text view with the given text, or hides it when the text is null or blank.
 */
package app.card.ui

import app.view.ext.hide
import app.view.ext.show
import com.evtetec.widget.expandabletext.ExpandableTextView

fun ExpandableTextView.bindExpandableText(text: String?) {
    if (text.isNullOrBlank()) {
        hide()
    } else {
        show()
        setExpandableText(text)
    }
}
