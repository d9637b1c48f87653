package endpoint

import io.reactivex.Single

/**
 * The URLs of the entities the app keeps in its stores (show details and entity, blog layout,
 * video media entity), each for one id.
 */
interface EndpointCacheRepository {
    fun fetchShowDetails(id: String): Single<String>

    fun fetchShowEntity(id: String): Single<String>

    fun fetchBlogLayout(id: String): Single<String>

    fun fetchVideoMediaEntity(id: String): Single<String>
}
