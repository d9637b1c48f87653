/*
 * Binds a byline card by casting the component's block to ContentBlock.Block.Byline2 and showing
 * its overrideText, or hiding the view when there is no text; it produces no actions.
 */
package app.cards

import android.view.View
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import databinding.BylineCardBinding
import io.reactivex.Observable
import app.view.ext.setTextOrHide

class BylineCardHolder(view: View) : CardHolder {
    private val binding = BylineCardBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<ComponentAction> {
        val block = cardData.block as ContentBlock.Block.Byline2
        binding.byline.setTextOrHide(block.overrideText)
        return Observable.empty()
    }
}
