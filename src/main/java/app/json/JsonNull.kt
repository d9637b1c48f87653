/*
 * Singleton JSON null element, handled by JsonNullSerializer, whose content is the text null.
 */
package app.json

import kotlinx.serialization.Serializable

@Serializable(with = JsonNullSerializer::class)
object JsonNull : JsonElement() {
    override val content: String
        get() = "null"
}
