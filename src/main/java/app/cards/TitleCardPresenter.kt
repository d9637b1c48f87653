/*
 * Shows a skeleton on the text view, sets its text from a Summary block, and returns a stream that
 * never emits or completes; content of any other type throws ClassCastException.
 */
package app.cards

import android.view.View
import app.cards2.ComponentData
import app.cards2.CardHolder as ComponentPresenter
import app.cards2.ContentBlock
import app.ui.binding.TextPairBinding
import io.reactivex.Observable
import app.view.ext.showSkeleton

class TitleCardPresenter(view: View) : ComponentPresenter {
    private val binding = TextPairBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<*> {
        with(binding.textView) {
            showSkeleton()
        }
        binding.textView.text =
            ((cardData.content as ContentBlock.Block.Summary).text)

        return Observable.never<String>()
    }
}
