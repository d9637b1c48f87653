package app.view.ext

import android.view.View
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.view.clicks.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** The view extensions that the cards' view holders bind with. */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.hide() {
    visibility = View.GONE
}

/** Shown when [visible], else gone. */
fun View.setVisibleIf(visible: Boolean) = if (visible) show() else hide()

fun View.makeVisibleIfOrGone(visible: Boolean) = setVisibleIf(visible)

/** Shown and [block] run when [visible], else gone. */
inline fun View.setVisibleWith(visible: Boolean, block: View.() -> Unit) {
    setVisibleIf(visible)
    if (visible) block()
}

/** Shows [text], or hides the view when it is null or blank. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    setVisibleIf(!text.isNullOrBlank())
}

fun TextView.makeVisibleIfNotNullOrGone(text: CharSequence?) = setTextOrHide(text)

/** The view as its own loading skeleton: shown, and empty until its content is bound. */
fun View.showSkeleton() {
    show()
    if (this is TextView) text = null
}

/** Clicks, at most one in each [windowMillis] (a double tap opens a card once). */
fun View.throttledClicks(windowMillis: Long = 500): Observable<Unit> =
    clicks().throttleFirst(windowMillis, TimeUnit.MILLISECONDS)

/** Whether the view is shown. */
val View.isVisible: Boolean get() = visibility == View.VISIBLE

/** The overflow (more) button, shown only on cards that offer a menu. */
fun View.setOverflowMenu(hasMenu: Boolean) = setVisibleIf(hasMenu)

/** Announces the view as [role] (a link, an image) to accessibility services. */
fun View.setAccessibilityRole(role: CharSequence) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.roleDescription = role
        }
    })
}

/** Names what a click on the view does ([label]) to accessibility services. */
fun View.setAccessibilityAction(label: CharSequence) {
    ViewCompat.replaceAccessibilityAction(this, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, label, null)
}
