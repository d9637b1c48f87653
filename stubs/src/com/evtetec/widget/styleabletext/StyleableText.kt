// Stand-in for the maker's styleable-text widget library (com.evtetec.widget.styleabletext), which no registry serves.
package com.evtetec.widget.styleabletext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** How a range of a styled text is drawn. */
sealed class SpanStyle {

    /** The span as an Android text span. */
    abstract fun toSpan(): Any

    /** A range that runs [tapAction] when tapped, underlined when [underline]. */
    class Clickable(val underline: Boolean, val tapAction: () -> Unit) : SpanStyle() {
        override fun toSpan(): Any = object : ClickableSpan() {
            override fun onClick(widget: View) = tapAction()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }
    }
}

/** [style] applied to the characters from [start] (inclusive) to [end] (exclusive). */
data class StyleRange(val style: SpanStyle, val start: Int, val end: Int)

/** Gives the text appearances of a styled text (the widget's styling hook; the app sets none). */
interface TextAppearanceStylingProvider
