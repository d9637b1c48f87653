package ads

import eg.AdBinder
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlin.coroutines.cancellation.CancellationException

/** Loads the ad that a request asks for, or fails when it has none. */
fun interface AdSource {
    fun load(request: AdBinder.Request): Single<out Any>
}

/** The sources that fill the feeds' ad slots, asked in their order. */
class AdsCatalog(private val sources: List<AdSource>) {

    /** The ad of the first source that fills [request]; when none does, the last source's error. */
    suspend fun find(request: AdBinder.Request): Any {
        var error: Throwable = NoSuchElementException("No ad source for ${request.adSystem}")
        for (source in sources) {
            try {
                return source.load(request).await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = e
            }
        }
        throw error
    }
}
