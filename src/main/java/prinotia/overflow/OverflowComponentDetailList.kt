package prinotia.overflow

import app.cards2.ComponentData
import io.reactivex.Single

/**
 * The actions of a component's overflow menu (share, details, bookmark, download ...). A slot is
 * null where an action doesn't apply.
 */
interface OverflowComponentDetailList {
    fun observeDetails(componentData: ComponentData): Single<List<OverflowComponentDetail?>>
}
