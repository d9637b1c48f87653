/*
 * Binds a section header card: it sets the title through bindText and marks the root view as an
 * accessibility heading. bindData ignores the event stream, so the header emits nothing.
 */
package ui.settings.items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.config3.EnhancedHeaderItem
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.HeaderBinding
import extensions.bindText
import extensions.setHeading

class HeaderItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_header

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as EnhancedHeaderItem, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = HeaderBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: EnhancedHeaderItem,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        // Throws unless given the HeaderBinding produced by createBinding; the smart cast lets run
        // reach its views.
        require(viewBinder is HeaderBinding)

        viewBinder.run {
            title.bindText(data.title)
            root.setHeading()
        }
    }
}
