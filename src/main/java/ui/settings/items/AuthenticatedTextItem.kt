/*
 * Binds a single text card. It sets the title, aligns the text from the content's position value,
 * copies the text into the root's content description, and makes the whole card emit an action
 * event carrying the content when tapped. bindView is the entry point the card framework calls: it
 * casts the untyped data and event stream and hands them to bindData, which expects the binding
 * made by createBinding.
 */
package ui.settings.items

import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import app.config3.AuthenticationTextContent
import app.config3.TextAlignment
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.CardTextBinding
import extensions.setAccessibleFocus

class AuthenticatedTextItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_authenticated_text_item

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as AuthenticationTextContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = CardTextBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: AuthenticationTextContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        // Throws IllegalArgumentException for any other binding type, and smart-casts viewBinder
        // for the lines below.
        require(viewBinder is CardTextBinding)

        viewBinder.text.text = data.title
        // Compared by value, so RIGHT maps to END, CENTER to CENTER, and LEFT or any other value
        // to START.
        viewBinder.text.gravity = when {
            data.textPosition.value == TextAlignment.RIGHT.value ->
                Gravity.END

            data.textPosition.value == TextAlignment.CENTER.value ->
                Gravity.CENTER

            else -> Gravity.START
        }

        // Runs after the title is set, because the description is copied from the text view.
        viewBinder.updateContentDescription()

        viewBinder.root.setOnClickListener { view ->
            cardCardEvent.onNext(UiAction.ActionEvent(data))
        }
    }

    private fun CardTextBinding.updateContentDescription() {
        root.contentDescription = text.text
        root.setAccessibleFocus()
    }
}
