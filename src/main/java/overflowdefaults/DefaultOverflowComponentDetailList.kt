/*
 * Supplies the overflow details of a component as an empty list, at once.
 */
package overflowdefaults

import app.cards2.ComponentData
import io.reactivex.Single
import prinotia.overflow.OverflowComponentDetail
import prinotia.overflow.OverflowComponentDetailList

/**
 * For feeds whose components have no overflow menu.
 */
class DefaultOverflowComponentDetailList : OverflowComponentDetailList {
    /**
     * Always emits one empty list and succeeds, so the component gets no menu rows.
     */
    override fun observeDetails(componentData: ComponentData): Single<List<OverflowComponentDetail?>> =
        Single.just(emptyList())
}
