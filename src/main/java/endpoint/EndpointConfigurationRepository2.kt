package endpoint

import io.reactivex.Single

/**
 * The follow endpoints' URLs for recommending, saving and deleting follows, as the configuration
 * gives them.
 */
interface EndpointConfigurationRepository2 {
    fun fetchRecommendedFollows(): Single<String>

    fun saveFollows(): Single<String>

    fun deleteFollow(id: String): Single<String>
}
