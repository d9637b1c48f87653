/*
 * Sets the session view's first text from a Dek2 block and returns an empty stream, which
 * completes at once with no actions.
 */
package app.cards

import android.view.View
import app.cards2.ComponentData
import app.cards2.CardHolder as ComponentPresenter
import app.cards2.ContentBlock
import databinding.SessionBinding
import io.reactivex.Observable

class TextCardPresenter(view: View) : ComponentPresenter {
    private val binding = SessionBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<*> {
        binding.firstText.text = (cardData.content as ContentBlock.Block.Dek2).text
        return Observable.empty<Unit>()
    }
}
