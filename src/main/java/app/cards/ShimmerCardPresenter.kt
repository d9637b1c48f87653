/*
 * Delegates all binding to the immersive card binding's bindCard extension and returns whatever
 * action stream that call produces.
 */
package app.cards

import android.view.View
import app.cards2.ComponentData
import app.cards2.CardHolder as ComponentPresenter
import app.ui.binding.ImmersiveCardBinding
import io.reactivex.Observable

class ShimmerCardPresenter(view: View) : ComponentPresenter {
    private val binding =
        ImmersiveCardBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<*> {
        return binding.bindCard(cardData)
    }
}
