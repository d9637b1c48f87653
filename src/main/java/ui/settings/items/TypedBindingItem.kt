/*
 * Follows the same delegation pattern as SimpleBindingItem but for ContactSupportContent, with the
 * event stream typed PublishSubject<Any>, so the bind lambda may push events of any type. The
 * supplied factory creates the binding and the supplied lambda does all the binding work.
 */
package ui.settings.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.config3.ContactSupportContent
import app.core2.ViewBindingCardItem
import io.reactivex.subjects.PublishSubject
import actions.UiAction

internal class TypedBindingItem(
    @param:LayoutRes private val layoutId: Int,
    private val viewBinding: (View) -> ViewBinding,
    private val bindItemView: (ViewBinding, ContactSupportContent, PublishSubject<Any>) -> Unit,
) : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = layoutId

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as ContactSupportContent, cardCardEvent as PublishSubject<Any>)

    override fun createBinding(view: View): ViewBinding = viewBinding(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: ContactSupportContent,
        cardCardEvent: PublishSubject<Any>,
    ) = bindItemView(viewBinder, data, cardCardEvent)
}
