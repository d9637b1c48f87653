package endpoint

import io.reactivex.Single

/**
 * Endpoints whose key the app chooses itself: the home card feed (V2 or V3, by feature setting)
 * and the version check.
 */
interface EndpointOverrideRepository {
    fun fetchCardFeed(): Single<String>

    fun fetchVersionCheck2(): Single<String>
}
