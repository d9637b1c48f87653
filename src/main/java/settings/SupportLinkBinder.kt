/*
 * Binds a contact-support card: it wraps the view as SupportLinkBinding, fills five text views
 * from ContactSupportContent, underlines the support link, then sets one content description on
 * the root and moves accessibility focus there.
 */
package settings

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import databinding.SupportLinkBinding
import io.reactivex.subjects.PublishSubject
import app.config3.ContactSupportContent
import viewextensions.joinContentDescriptions
import viewextensions.setAccessibilityFocus

class SupportLinkBinder {
    fun createBinder(view: View): ViewBinding {
        return SupportLinkBinding.bind(view)
    }

    fun supportBinder(): Function3<ViewBinding, ContactSupportContent, PublishSubject<Any>, Unit> = ::bindSupportData

    private fun bindSupportData(viewBinder: ViewBinding, data: ContactSupportContent, subject: PublishSubject<Any>) {
        // require throws IllegalArgumentException if the binding was not made by this class's
        // createBinder.
        require(viewBinder is SupportLinkBinding)
        with(viewBinder) {
            title.text = data.phoneNumber
            phoneTitle.text = data.phoneTitle
            supportLink.setUnderlinedText(data.supportLink)
            supportTitle.text = data.supportTitle
            supportEmail.text = data.supportEmail
            applyAccessibility()
        }
    }

    private fun TextView.setUnderlinedText(value: String) {
        val spannable = SpannableString(value)
        // The span runs from index 0 to the string's length, so the whole link text is underlined,
        // not just part of it.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        text = spannable
    }

    private fun SupportLinkBinding.applyAccessibility() {
        // The root description is built by joinContentDescriptions from the five text views in
        // this order, so the card is described as a single item.
        root.contentDescription =
            listOf(
                title,
                phoneTitle,
                supportLink,
                supportTitle,
                supportEmail,
            ).joinContentDescriptions()
        // Focus moves only after the combined description is set, so the root already carries the
        // combined text when it takes focus.
        root.setAccessibilityFocus()
    }
}
