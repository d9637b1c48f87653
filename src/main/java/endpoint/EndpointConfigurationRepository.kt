package endpoint

import io.reactivex.Single

/**
 * The follow endpoints' URLs, as the configuration gives them.
 */
interface EndpointConfigurationRepository {
    fun getSaveUrl(): Single<String>

    fun getFollowingUrl(): Single<String>

    fun getUnfollowUrl(id: String): Single<String>
}
