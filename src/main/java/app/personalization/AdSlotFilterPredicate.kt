package app.personalization

import app.cards2.ContentBlock
import io.reactivex.Single

/**
 * Loads the ad that fills one ad slot of a feed.
 */
interface AdSlotFilterPredicate {
    fun loadAd(adSlot: ContentBlock.Block.AdSlot): Single<out Any>

    /**
     * Used where the feed has no ad loader: every slot fails with [NoSuchElementException], so the
     * slot stays empty.
     */
    class Default : AdSlotFilterPredicate {
        override fun loadAd(adSlot: ContentBlock.Block.AdSlot): Single<out Any> =
            Single.error(NoSuchElementException("No ad loader for slot ${adSlot.slotName ?: adSlot.id}"))
    }
}
