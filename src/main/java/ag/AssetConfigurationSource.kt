package ag

import com.squareup.moshi.JsonReader
import io.reactivex.Observable
import java.io.InputStream
import okio.buffer
import okio.source

/**
 * Reads a feature configuration file: one JSON object of feature names and their values
 * (booleans, numbers, texts, or lists of texts, which become comma-separated text). The file is
 * opened through [fileSourceProvider] on each [read]; [environmentStream] tells when the
 * environment changes, after which the loader reads the file again.
 */
class AssetConfigurationSource(
    val environmentStream: Observable<*>,
    private val fileSourceProvider: () -> InputStream
) {
    fun read(): Map<String, String> =
        fileSourceProvider().use { stream ->
            val reader = JsonReader.of(stream.source().buffer())
            val values = LinkedHashMap<String, String>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                values[name] = text(reader.readJsonValue())
            }
            reader.endObject()
            values
        }

    private fun text(value: Any?): String = when (value) {
        is List<*> -> value.joinToString(",") { text(it) }
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value?.toString().orEmpty()
    }
}
