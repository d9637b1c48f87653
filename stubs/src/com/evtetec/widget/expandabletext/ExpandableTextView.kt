// Stand-in for the maker's expandable-text widget (com.evtetec.widget.expandabletext), which no registry serves.
package com.evtetec.widget.expandabletext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first [collapseMaxLines] lines until tapped, then all of it; a second tap
 * collapses it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var expanded = false

    var collapseMaxLines: Int = 3
        set(value) {
            field = value
            applyState()
        }

    init {
        setOnClickListener {
            expanded = !expanded
            applyState()
        }
    }

    /** Shows [text] collapsed. */
    fun setExpandableText(text: CharSequence) {
        expanded = false
        this.text = text
        applyState()
    }

    private fun applyState() {
        maxLines = if (expanded) Int.MAX_VALUE else collapseMaxLines
    }
}
