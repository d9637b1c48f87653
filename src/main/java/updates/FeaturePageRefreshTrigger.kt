package updates

import io.reactivex.Observable

/**
 * The content updates of a feature page: each emission asks the page to refresh its layout.
 */
fun interface FeaturePageRefreshTrigger {
    operator fun invoke(): Observable<Unit>
}
