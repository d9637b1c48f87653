/*
 * Builds one shared Json instance lazily on first use and routes message encoding, decoding and
 * object parsing through it, so every call sees the same settings.
 */
package simid.message

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject

private val lazyJson = lazy { createJson() }

internal fun getJson() = getJsonInstance()

internal fun String.parseJson(): JsonObject = getJsonInstance().decodeFromString(this)

internal fun Message.encodeMessage(): String = getJsonInstance().encodeToString(this)

private fun getJsonInstance(): Json = lazyJson.value

private fun createJson() = Json { configureJson(this) }

internal fun configureJson(builder: JsonBuilder) = builder.run {
    encodeDefaults = true
    // Null properties are omitted from encoded output.
    explicitNulls = false
}
