/*
 * Binds an interest toggle card. It reads the following state from the model, updates the button's
 * text, accessibility description, icon and selection, and returns a stream that turns each button
 * click into a ComponentAction. bind delegates to bindInterest with the holder's own binding. The
 * two toggleLabels strings are resolved once per holder, in the constructor.
 */
package feed.cards

import android.view.View
import android.view.accessibility.AccessibilityEvent
import app.accessibility.ToggleLabels
import app.accessibility.labelFor
import app.cards2.CardData
import app.cards2.CardState
import app.cards2.ComponentAction
import app.cards2.CardHolder as EndpointKey
import app.cards2.toggleOffUri
import app.cards2.toggleOnUri
import app.components.ComponentModel
import app.content.TitledContent
import app.databinding.InterestToggleBinding
import app.resources.R
import app.rx.clicks
import helpers.StringHelper
import app.views.setFormattedContentDescription
import app.views.showText
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable

class InterestToggleViewHolder(
    view: View,
    stringHelper: StringHelper,
) : EndpointKey {

    val binding: InterestToggleBinding = InterestToggleBinding.bind(view)
    val toggleLabels = ToggleLabels(
        stringHelper.getString(R.string.accessibility_interest_following_label),
        stringHelper.getString(R.string.accessibility_interest_not_following_label)
    )

    override fun bind(cardData: CardData): Observable<ComponentAction> = bindInterest(binding, cardData)

    fun bindInterest(viewBinding: InterestToggleBinding, cardData: CardData): Observable<ComponentAction> {
        // Both casts throw ClassCastException unless the model is a ComponentModel whose content
        // data is TitledContent.
        val model = cardData.model as ComponentModel
        // Following means the model's states include the SELECTED state value.
        val isFollowing = model.states.contains(CardState.SELECTED.state)
        showText(viewBinding.interestToggleButton, (model.content.data as TitledContent).title)
        setFormattedContentDescription(
            viewBinding.interestToggleButton,
            labelFor(toggleLabels, isFollowing),
            (model.content.data as TitledContent).title
        )
        // Announce the new state only when the selection actually changes.
        if (viewBinding.interestToggleButton.isSelected != isFollowing) {
            viewBinding.interestToggleButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
        updateToggleState(viewBinding.interestToggleButton, isFollowing)
        return clicks(viewBinding.interestToggleButton).map { _: Unit ->
            // The action's URI depends on the state at bind time.
            val uri = if (isFollowing) toggleOffUri() else toggleOnUri()
            ComponentAction(uri, cardData)
        }
    }

    fun updateToggleState(button: MaterialButton, isSelected: Boolean) {
        // Selected shows icon_check and unselected shows icon_plus.
        button.setIconResource(if (isSelected) R.drawable.icon_check else R.drawable.icon_plus)
        button.isSelected = isSelected
    }
}
