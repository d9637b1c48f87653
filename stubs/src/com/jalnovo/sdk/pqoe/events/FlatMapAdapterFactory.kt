// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.events

import com.jalnovo.sdk.events.messages.MessageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Writes a [MessageData] as one flat JSON object: its event name beside its fields. Strings, numbers,
 * booleans, maps and lists are written as JSON; enums by name; any other value by its text.
 */
class FlatMapAdapterFactory(private val moshi: Moshi) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == MessageData::class.java) FlatMapAdapter else null

    private object FlatMapAdapter : JsonAdapter<MessageData>() {
        override fun fromJson(reader: JsonReader): MessageData? {
            @Suppress("UNCHECKED_CAST")
            val map = reader.readJsonValue() as? Map<String, Any?> ?: return null
            return MessageData(map["event"] as? String ?: "", map - "event")
        }

        override fun toJson(writer: JsonWriter, value: MessageData?) {
            if (value == null) { writer.nullValue(); return }
            writer.beginObject()
            writer.name("event").value(value.event)
            value.fields.forEach { (name, field) -> writer.name(name); write(writer, field) }
            writer.endObject()
        }

        private fun write(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> writer.nullValue()
                is String -> writer.value(value)
                is Boolean -> writer.value(value)
                is Number -> writer.value(value)
                is Enum<*> -> writer.value(value.name)
                is Map<*, *> -> {
                    writer.beginObject()
                    value.forEach { (k, v) -> writer.name(k.toString()); write(writer, v) }
                    writer.endObject()
                }
                is Iterable<*> -> {
                    writer.beginArray()
                    value.forEach { write(writer, it) }
                    writer.endArray()
                }
                else -> writer.value(value.toString())
            }
        }
    }
}
