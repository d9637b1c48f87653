/*
 * Binds a switch row: it sets the title, restores the checked state from the content and reports
 * each user change as a toggle event with the content's item id. The order inside bindData
 * matters: the listener is cleared, the state is set, then a new listener is attached.
 */
package ui.settings.items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.config3.ContentData2
import app.config3.ToggleContent
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.ToggleBinding

class ToggleItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_toggle_item

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as ToggleContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = ToggleBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: ToggleContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        require(viewBinder is ToggleBinding)

        viewBinder.title.text = data.title
        // Marks the title as the toggle's label so accessibility services announce them together.
        viewBinder.title.labelFor = viewBinder.toggle.id
        // Detach the listener so restoring the state emits no event.
        viewBinder.toggle.setOnCheckedChangeListener(null)
        // Example: if isDefault() returns true, the switch shows as checked without emitting.
        viewBinder.toggle.isChecked = data.isDefault()
        // A user flip to off sends ToggleData(contentId = itemId, state = false).
        viewBinder.toggle.setOnCheckedChangeListener { button, isChecked ->
            cardCardEvent.onNext(
                UiAction.ActionEvent(
                    ContentData2.ToggleData(
                        contentId = data.itemId,
                        state = isChecked,
                    )
                )
            )
        }
    }
}
