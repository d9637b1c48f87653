package viewextensions

import android.view.View
import android.widget.TextView
import android.view.accessibility.AccessibilityEvent

/** Moves accessibility focus to the view, so the card is read from its root. */
fun View.setAccessibilityFocus() {
    isFocusable = true
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

/** The texts of the views that show one, joined as one description. */
fun List<TextView>.joinContentDescriptions(): String =
    filter { it.visibility == View.VISIBLE && !it.text.isNullOrEmpty() }.joinToString(", ") { it.text }
