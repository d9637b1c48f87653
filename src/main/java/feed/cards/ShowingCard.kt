/*
 * Shows a condensed card's primary text after a localized "showing" prefix.
 */
package feed.cards

import android.view.View
import app.cards2.CardHolder as CardPresenter
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CondensedCard
import databinding.ShowingCardBinding
import design.R
import io.reactivex.Observable
import helpers.StringHelper

class ShowingCard(
    private val view: View,
    private val stringHelper: StringHelper
) : CardPresenter {

    private val binding = ShowingCardBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<ComponentAction> {
        binding.showingText.apply {
            // The prefix and primary text are joined with no separator added.
            text = stringHelper.getString(R.string.showing) + (cardData.content as CondensedCard).primaryText
        }
        // This card emits no actions.
        return Observable.empty()
    }
}
