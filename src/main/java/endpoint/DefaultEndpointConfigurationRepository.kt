/*
 * Each getter finds one endpoint in the configuration, fills in its URL template, and turns the
 * Maybe into a Single.
 */
package endpoint

import app.api.ApiEndpoint
import configuration.ConfigurationRepository
import endpointresolution.resolve
import endpointresolution.resolveWith
import io.reactivex.Single

/**
 * Reads the follow endpoints from the configuration. A key that the configuration does not list
 * ends in a NoSuchElementException.
 */
class DefaultEndpointConfigurationRepository(
    private val configurationRepository: ConfigurationRepository
) : EndpointConfigurationRepository {
    /**
     * The save template gets no parameters, so any {name} placeholder in it comes back unchanged
     * in the URL.
     */
    override fun getSaveUrl(): Single<String> =
        configurationRepository
            .findEndpoint(ApiEndpoint.SAVE_FOLLOWS)
            .resolve()
            .toSingle()

    override fun getFollowingUrl(): Single<String> =
        configurationRepository
            .findEndpoint(ApiEndpoint.FETCH_ALL_FOLLOW)
            .resolve()
            .toSingle()

    /**
     * The id is URL-encoded before it replaces {id}; for example "a b" becomes "a+b" and "/"
     * becomes "%2F", so an id cannot add path segments.
     */
    override fun getUnfollowUrl(id: String): Single<String> =
        configurationRepository
            .findEndpoint(ApiEndpoint.DELETE_FOLLOW)
            .resolveWith("id" to id)
            .toSingle()
}
