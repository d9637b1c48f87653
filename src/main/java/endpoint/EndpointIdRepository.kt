package endpoint

import io.reactivex.Single

/**
 * Gives the identifier of the layout that the app requests first (the home feed's endpoint), so
 * that it can be fetched ahead of the home screen.
 */
fun interface EndpointIdRepository {
    fun fetch(): Single<String>
}
