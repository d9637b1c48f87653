package web

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import parsing.JsonParser

/**
 * Parses with the network's [Moshi], so content read here follows the same adapters as network
 * responses. Malformed JSON and JSON of another shape give null.
 */
class NetworkJsonParser(private val moshi: Moshi) : JsonParser {

    override fun <T> parse(json: String, type: Class<T>): T? =
        try {
            moshi.adapter(type).fromJson(json)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
}
