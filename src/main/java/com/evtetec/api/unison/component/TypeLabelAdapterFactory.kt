package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a JSON object as the subclass of [base] that its "type" names in [subtypes]; an object of a
 * type not in [subtypes] becomes what [unknown] makes of the name. Writes a value back with its
 * "type" name first.
 */
internal class TypeLabelAdapterFactory<T : Any>(
    private val base: Class<T>,
    private val subtypes: Map<String, Class<out T>>,
    private val unknown: (String?) -> T?,
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != base) return null
        val adapters = subtypes.mapValues { (_, subtype) -> moshi.adapter(subtype) }
        val labels = subtypes.entries.associate { (label, subtype) -> subtype to label }
        val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        )
        return object : JsonAdapter<T>() {
            override fun fromJson(reader: JsonReader): T? {
                if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
                val label = typeLabel(reader.peekJson())
                val adapter = adapters[label]
                if (adapter == null) {
                    reader.skipValue()
                    return unknown(label)
                }
                return adapter.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: T?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                val label = labels[value.javaClass]
                    ?: throw IllegalArgumentException("No type name for ${value.javaClass.name}")
                @Suppress("UNCHECKED_CAST")
                val fields = (adapters.getValue(label) as JsonAdapter<T>).toJsonValue(value) as Map<String, Any?>
                mapAdapter.toJson(writer, linkedMapOf<String, Any?>("type" to label) + fields)
            }
        }
    }

    /**
     * The value of the object's "type" name, or null when it has none. Reads a peeked copy, so
     * the reader itself does not move.
     */
    private fun typeLabel(peek: JsonReader): String? = peek.use {
        it.beginObject()
        while (it.hasNext()) {
            if (it.nextName() == "type" && it.peek() == JsonReader.Token.STRING) return it.nextString()
            it.skipValue()
        }
        null
    }
}

/**
 * Offers each of [factories] in turn.
 */
internal class FirstOfAdapterFactory(private vararg val factories: JsonAdapter.Factory) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        factories.firstNotNullOfOrNull { it.create(type, annotations, moshi) }
}
