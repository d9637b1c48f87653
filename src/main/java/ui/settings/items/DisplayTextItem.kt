/*
 * Binds a display-only text card: it shows or hides an extra spacing view, sets the title, maps
 * the alignment to gravity and may apply a text appearance. Unlike the other text cards it
 * registers no click listener, so the event stream passed to bindData is never used.
 */
package ui.settings.items

import android.view.Gravity
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBinding
import app.config3.TextAlignment
import app.config3.TextOnlyContent
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.DisplayTextBinding
import extensions.setSpacingVisible

class DisplayTextItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_display_text_item

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as TextOnlyContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = DisplayTextBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: TextOnlyContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        // Fails with IllegalArgumentException unless the binding is the DisplayTextBinding built
        // by createBinding.
        require(viewBinder is DisplayTextBinding)

        viewBinder.spacing.setSpacingVisible(data.showAdditionalSpacing)
        viewBinder.text.text = data.title
        // The when has no else branch, so it must stay exhaustive over TextAlignment; a new
        // alignment will not compile until it is mapped here.
        viewBinder.text.gravity = when (data.textPosition) {
            TextAlignment.LEFT -> Gravity.START
            TextAlignment.RIGHT -> Gravity.END
            TextAlignment.CENTER -> Gravity.CENTER
        }

        // When the override is null, no appearance call is made and the text view keeps its
        // current appearance.
        data.textThemeOverride?.let { themeOverride ->
            TextViewCompat.setTextAppearance(viewBinder.text, themeOverride)
        }
    }
}
