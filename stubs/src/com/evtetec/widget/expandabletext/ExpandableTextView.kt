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

    // Whether a tap expands and collapses the text; when off the whole text shows.
    private var expandable = true

    // How a tap shows the change: the height grows and shrinks, or the text fades in.
    private var animateHeight = true

    var collapseMaxLines: Int = 3
        set(value) {
            field = value
            applyState()
        }

    init {
        setOnClickListener {
            if (!expandable) return@setOnClickListener
            val from = lineCount.coerceAtMost(maxLines)
            expanded = !expanded
            applyState()
            if (animateHeight) {
                android.animation.ObjectAnimator.ofInt(this, "maxLines", from, maxLines.coerceAtMost(lineCount.coerceAtLeast(1)))
                    .setDuration(200).start()
            } else {
                alpha = 0f
                animate().alpha(1f).setDuration(200).start()
            }
        }
    }

    /** Turns tapping to expand and collapse on or off (off: the whole text shows). */
    fun setEnableExpandableBehavior(enabled: Boolean) {
        expandable = enabled
        applyState()
    }

    /** A tap animates the text's height. */
    fun setupHeightAnimation() {
        animateHeight = true
    }

    /** A tap fades the text in. */
    fun setupOpacityAnimation() {
        animateHeight = false
    }

    /** Shows [text] collapsed. */
    fun setCollapsibleText(text: CharSequence) = setExpandableText(text)

    /**
     * Shows [text] collapsed with [styles]: each [com.evtetec.widget.styleabletext.StyleRange]
     * styles its range; entries of other kinds are not the widget's and are left out.
     */
    fun setTextWithStyles(text: String, styles: List<Any>) {
        val styled = android.text.SpannableString(text)
        styles.filterIsInstance<com.evtetec.widget.styleabletext.StyleRange>().forEach { range ->
            val start = range.start.coerceIn(0, text.length)
            val end = range.end.coerceIn(start, text.length)
            styled.setSpan(range.style.toSpan(), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        movementMethod = android.text.method.LinkMovementMethod.getInstance()
        setExpandableText(styled)
    }

    /** Shows [text] collapsed. */
    fun setExpandableText(text: CharSequence) {
        expanded = false
        this.text = text
        applyState()
    }

    private fun applyState() {
        maxLines = if (expanded || !expandable) Int.MAX_VALUE else collapseMaxLines
    }
}
