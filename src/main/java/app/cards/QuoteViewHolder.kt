/*
 * Binds a pull-quote block into a holder's quote and attribution text views. bind2 returns an
 * empty Observable, so the holder emits no events.
 */
package app.cards

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.CardHolder as EndpointKey
import app.ui.binding.ButtonLabel
import io.reactivex.Observable
import app.view.ext.setTextOrHide

class QuoteViewHolder(view: android.view.View) : EndpointKey {
  private val binding = ButtonLabel.bind(view)
  override fun bind2(cardData: ComponentData): Observable<Any> {
    // The cast throws if the card carries any other block type.
    val data = cardData.data as ContentBlock.Block.PullQuote2

    binding.quote.setTextOrHide(data.text)

    bindAttribution(data)
    return Observable.empty()
  }

  private fun bindAttribution(data: ContentBlock.Block.PullQuote2) {
    val attribution = data.attribution

    // A non-blank title is appended after a comma, so attribution "A" with title "B" shows "A, B".
    attribution.plus(
      takeIf { !data.title.isNullOrBlank() }?.let { ", ${data.title}" }.orEmpty()
    ).also { binding.quoteAttribution.setTextOrHide(it) }
  }
}
