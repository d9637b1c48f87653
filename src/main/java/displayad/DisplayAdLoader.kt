package displayad

import ads.AdsCatalog as DisplayAdBinderSourceCatalog
import app.cards2.ContentBlock
import app.personalization.AdSlotFilterPredicate
import app.cards.AdRequestMapper.toAdRequest
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.Dispatchers

public class DisplayAdLoader(private val displayAdBinderSourceCatalog: DisplayAdBinderSourceCatalog) : AdSlotFilterPredicate {
    /**
     * Runs the catalog lookup in a coroutine on the main dispatcher and exposes the result
     * as an RxJava Single.
     */
    override fun loadAd(adSlot: ContentBlock.Block.AdSlot) = rxSingle(Dispatchers.Main) {
        val adRequest = adSlot.toAdRequest()
        displayAdBinderSourceCatalog.find(adRequest)
    }
}
