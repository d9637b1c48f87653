/*
 * Shows the header text of a card-group error block, which the cast requires, and emits no
 * actions.
 */
package app.cards

import android.view.View
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.binding.CardErrorBinding
import app.view.ext.setTextOrHide
import io.reactivex.Observable

class TitleCardHolder(
  view: View,
) : CardHolder {

  private val binding = CardErrorBinding.bind(view)

  override fun bindCard(cardData: ComponentData): Observable<ComponentAction> {
    val header =
        (cardData.block as ContentBlock.Card2.CardGroupPlaceholder.CardGroupError).header
    binding.cardTitle.setTextOrHide(header?.primaryText)
    // never() emits nothing and never completes, so this card produces no click actions.
    return Observable.never()
  }
}
