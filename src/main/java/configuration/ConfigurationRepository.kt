package configuration

import android.content.res.AssetManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import endpoint.EndpointIdentifier
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the app's configuration for the environment that [environmentStream] names and looks up
 * its endpoints.
 *
 * The configuration is read once, on [networkCallScheduler], from the content server when the
 * setting [CONTENT_SERVER] (a system property, read at load time) gives the server's address
 * (`<address>/config/<environment>`), else from the bundled asset
 * `configuration/configuration-<environment>.json`. A loaded configuration is kept for the life
 * of the repository; a failed load is tried again on the next lookup.
 */
class ConfigurationRepository(
    private val environmentStream: Single<Environment>,
    private val assetManager: AssetManager,
    moshi: Moshi,
    private val networkCallScheduler: Scheduler
) {
    private val adapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    private val loaded = AtomicReference<Configuration?>(null)

    private val configuration: Single<Configuration> = Single.defer {
        loaded.get()?.let { Single.just(it) }
            ?: environmentStream
                .observeOn(networkCallScheduler)
                .map { environment -> load(environment) }
                .doOnSuccess { loaded.compareAndSet(null, it) }
    }

    /**
     * The endpoint that the configuration lists under [key]'s value. Empty when it lists none;
     * an error when the configuration can't be loaded.
     */
    fun findEndpoint(key: EndpointIdentifier): Maybe<Endpoint> =
        configuration.flatMapMaybe { configuration ->
            configuration.endpoints[key.value]
                ?.let { Maybe.just(it) }
                ?: Maybe.empty()
        }

    private fun load(environment: Environment): Configuration {
        val server = System.getProperty(CONTENT_SERVER)?.trim()?.trimEnd('/')
        val stream = if (server.isNullOrEmpty()) {
            assetManager.open(String.format(ASSET_PATH, environment.value))
        } else {
            download("$server/config/${environment.value}")
        }
        val json = stream.use { it.bufferedReader().readText() }
        val body = adapter.fromJson(json) ?: throw IllegalStateException("Empty configuration")
        return Configuration.from(body)
    }

    private fun download(address: String): InputStream {
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        val status = connection.responseCode
        if (status !in 200..299) {
            connection.disconnect()
            throw IllegalStateException("Configuration request $address failed: HTTP $status")
        }
        return connection.inputStream
    }

    companion object {
        /** The setting that points the app at a content server: its base address. */
        const val CONTENT_SERVER = "content.server"

        private const val ASSET_PATH = "configuration/configuration-%s.json"
        private const val TIMEOUT_MILLIS = 15_000
    }
}
