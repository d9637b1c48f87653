/*
 * Binds a license row: it shows the title, sets the chevron from the content's enabled flag and
 * emits the content as an action event when the row is tapped. bindView casts the untyped
 * arguments before delegating to bindData.
 */
package ui.settings.items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.config3.SettingsContent
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.LicenseBinding
import extensions.setChevronEnabled

class LicenseItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_software_license_item

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as SettingsContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = LicenseBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: SettingsContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        require(viewBinder is LicenseBinding)

        viewBinder.title.text = data.title
        // The click listener below is set whatever isEnabled holds, so only the chevron reflects
        // the flag.
        viewBinder.chevron.setChevronEnabled(data.isEnabled)
        // Each bind replaces the previous listener, so the lambda captures the latest data.
        viewBinder.root.setOnClickListener { view ->
            cardCardEvent.onNext(UiAction.ActionEvent(data))
        }
    }
}
