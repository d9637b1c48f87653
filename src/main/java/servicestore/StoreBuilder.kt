package servicestore

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import featureconfig.NetworkBuilder
import io.reactivex.Single
import java.io.File
import kotlin.reflect.KClass
import remoteconfig.CachedConfigLoader

/**
 * The remote feature configuration: one JSON object of feature names and their values (booleans,
 * numbers, texts, or lists of texts, which become comma-separated text), read from the address
 * that [url] gives and kept in the app's files between runs (see [CachedConfigLoader]).
 */
class StoreBuilder(
    application: Application,
    url: Single<String>,
    createService: (KClass<*>) -> Any,
    moshi: Moshi
) : NetworkBuilder.DataSource.Layer.ConfigData {

    private val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    private val loader = CachedConfigLoader(
        application,
        url,
        { service -> createService(service.kotlin) as CachedConfigLoader.Api },
        ::parse,
        File(application.filesDir, "remote-feature-configuration.json"),
    )

    override fun load(): Map<String, String> = loader.load()

    private fun parse(json: String): Map<String, String> =
        adapter.fromJson(json).orEmpty().mapValues { (_, value) -> text(value) }

    private fun text(value: Any?): String = when (value) {
        is List<*> -> value.joinToString(",") { text(it) }
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value?.toString().orEmpty()
    }
}
