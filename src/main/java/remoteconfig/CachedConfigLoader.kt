package remoteconfig

import android.app.Application
import featureconfig.NetworkBuilder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.ConnectivityHelper
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Configuration data from a remote JSON document, kept in [cacheFile] between runs. The values
 * come from the cached document at once; the first read also fetches the document from [url]
 * (when the device is online) in the background, stores it and serves its values from then on.
 * A document that can't be fetched or read leaves the values as they were.
 */
class CachedConfigLoader(
    application: Application,
    private val url: Single<String>,
    createService: (Class<Api>) -> Api,
    private val convertResponse: (String) -> Map<String, String>,
    private val cacheFile: File,
) : NetworkBuilder.DataSource.Layer.ConfigData {

    /** Reads a document from a full URL. */
    interface Api {
        @GET
        fun fetch(@Url url: String): Single<ResponseBody>
    }

    private val api: Api = createService(Api::class.java)

    private val connectivity = ConnectivityHelper(application)

    private val fetchStarted = AtomicBoolean(false)

    @Volatile
    private var values: Map<String, String>? = null

    override fun load(): Map<String, String> {
        if (fetchStarted.compareAndSet(false, true)) {
            refresh()
        }
        return values ?: readCache().also { values = it }
    }

    private fun readCache(): Map<String, String> =
        try {
            if (cacheFile.exists()) convertResponse(cacheFile.readText()) else emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }

    private fun refresh() {
        if (!connectivity.isNetworkConnected()) return
        url.flatMap { api.fetch(it) }
            .map { body -> body.use { it.string() } }
            .subscribeOn(Schedulers.io())
            .subscribe({ json ->
                // Only a document that converts is kept.
                val converted = try { convertResponse(json) } catch (e: Exception) { return@subscribe }
                cacheFile.writeText(json)
                values = converted
            }, { })
    }
}
