/*
 * Builds a radio group from the content's options and reports the chosen option's value as an
 * options event. bindData detaches the group's listener, rebuilds every radio button through
 * renderOptions, then attaches a listener that maps the checked view id back to an option. Each
 * button's view id is its optionId parsed as an integer, and the listener reverses that by
 * comparing against the id's string form.
 */
package ui.settings.items

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import app.config3.OptionContent
import app.config3.ContentData2 as ContentData
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.RadioGroupBinding
import databinding.RadioOptionBinding

class RadioGroupItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_radio_group

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as OptionContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = RadioGroupBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: OptionContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        require(viewBinder is RadioGroupBinding)

        // Detached first so the checked button added during rendering does not emit a change
        // event.
        viewBinder.radioGroup.setOnCheckedChangeListener(null)
        renderOptions(data, viewBinder)

        // Example: checking the button with id 7 looks for optionId "7" and sends its value; with
        // no match, or when the group is cleared and reports -1, the value falls back to empty.
        viewBinder.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            cardCardEvent.onNext(
                UiAction.ActionEvent(
                    ContentData.OptionsData(
                        contentId = data.id,
                        value = data.settingsOptions?.firstOrNull { option ->
                            option.optionId == checkedId.toString()
                        }?.value.orEmpty(),
                    ),
                )
            )
        }
    }

    /**
     * Renders the options to the [radioGroup], clearing away any existing UI.
     */
    private fun renderOptions(data: OptionContent, radioGroupBinding: RadioGroupBinding) {
        // Clears the buttons from the previous bind; with null settingsOptions the group is left
        // empty.
        radioGroupBinding.radioGroup.removeAllViews()
        data.settingsOptions
            ?.forEach { option ->
                val radioGroup = radioGroupBinding.radioGroup
                val layoutInflater = LayoutInflater.from(radioGroup.context)
                // Inflated without a parent, so the layout params are set explicitly before the
                // button is added.
                val radioOptionBinding = RadioOptionBinding.inflate(layoutInflater)
                val radioButton = radioOptionBinding.radio
                radioButton.text = option.label
                // A non-numeric optionId throws NumberFormatException here; two options with the
                // same optionId get the same view id.
                radioButton.id = option.optionId.toInt()
                radioButton.layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
                )
                // If several options match defaultKey, RadioGroup keeps only the last one added
                // checked.
                radioButton.isChecked = data.defaultKey == option.value
                radioGroupBinding.radioGroup.addView(radioButton)
            }
    }
}
