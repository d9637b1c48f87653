package app.card.ui

import app.ui.extensions.hide
import app.ui.extensions.show
import com.evtetec.widget.expandabletext.ExpandableTextView

fun ExpandableTextView.bindExpandableText(text: String?) {
    // Null or blank text hides the view instead of showing an empty block.
    if (text.isNullOrBlank()) {
        hide()
    } else {
        show()
        setExpandableText(text)
    }
}
