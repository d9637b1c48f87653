/*
 * Converts timestamps to and from JSON through dateAdapter: a JSON null, or a null date from
 * dateAdapter, reads as Timestamp.Unspecified, and any value that is not a date is written as
 * null.
 */
package json

import app.content.Timestamp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date

/**
 * Reads and writes a [Timestamp] as the date that [dateAdapter] reads; null (no date) is
 * [Timestamp.Unspecified].
 */
class TimestampAdapter(private val dateAdapter: JsonAdapter<Date>) : JsonAdapter<Timestamp>() {

    override fun fromJson(reader: JsonReader): Timestamp {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed before returning, or the reader would still stand on
            // it and the next read would fail.
            reader.nextNull<Unit>()
            return Timestamp.Unspecified
        }
        return dateAdapter.fromJson(reader)?.let { Timestamp.Date(it) } ?: Timestamp.Unspecified
    }

    override fun toJson(writer: JsonWriter, value: Timestamp?) {
        // Both Unspecified and a null value write JSON null, so either one reads back as
        // Unspecified.
        when (value) {
            is Timestamp.Date -> dateAdapter.toJson(writer, value.date)
            else -> writer.nullValue()
        }
    }
}
