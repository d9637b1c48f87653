/*
 * Binds a tile card by passing the whole ComponentData to TileCardBinder's bindTile extension on
 * the tile binding, and returns whatever action stream that call produces.
 */
package app.cards

import android.view.View
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.ui.binding.TileCardBinding
import io.reactivex.Observable

class DelegatingCardHolder(view: View) : CardHolder {
    private val binding = TileCardBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<ComponentAction> =
        with(TileCardBinder) { binding.bindTile(cardData) }
}
