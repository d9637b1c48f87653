package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import model.EventTime

/**
 * The adapters of the raw API's values that the generated model adapters don't write.
 */
object RawAdapters {

    /** Reads and writes an [EventTime] as its RFC 3339 text. */
    @JvmStatic
    fun create(): JsonAdapter<EventTime> = EventTimeAdapter().nullSafe()

    private class EventTimeAdapter : JsonAdapter<EventTime>() {
        private val dates = Rfc3339DateJsonAdapter()

        override fun fromJson(reader: JsonReader): EventTime? = dates.fromJson(reader)?.let { EventTime(it) }

        override fun toJson(writer: JsonWriter, value: EventTime?) = dates.toJson(writer, value?.date)
    }
}
