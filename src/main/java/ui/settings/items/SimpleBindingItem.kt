/*
 * A generic card item whose layout, binding factory and bind logic are all passed in, so callers
 * can define a settings row without a dedicated class. bindView casts the data to SettingsContent
 * and the stream to PublishSubject<UiAction>, then hands everything to the supplied bindItemView
 * lambda.
 */
package ui.settings.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.config3.SettingsContent
import app.core2.ViewBindingCardItem
import io.reactivex.subjects.PublishSubject
import actions.UiAction

internal class SimpleBindingItem(
    @param:LayoutRes private val layoutId: Int,
    private val viewBinding: (View) -> ViewBinding,
    private val bindItemView: (ViewBinding, SettingsContent, PublishSubject<UiAction>) -> Unit,
) : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = layoutId

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as SettingsContent, cardCardEvent as PublishSubject<UiAction>)

    /**
     * Each call runs the supplied factory on the inflated view; bindItemView must accept whatever
     * binding type the factory returns.
     */
    override fun createBinding(view: View): ViewBinding = viewBinding(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: SettingsContent,
        cardCardEvent: PublishSubject<UiAction>,
    ) = bindItemView(viewBinder, data, cardCardEvent)
}
