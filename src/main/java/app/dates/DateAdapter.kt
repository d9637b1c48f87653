/*
 * Moshi adapter that reads a DateField object key by key against a prebuilt name table, turns the
 * two enum fields into constants by a case-insensitive name lookup, and builds the field only once
 * the whole object is read. Any missing field or unknown enum name throws JsonDataException, and
 * toJson writes the same three keys back.
 */
package app.dates

import app.content.DateField
import app.content.DateType
import app.content.LinkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes a [DateField] as `{"date": text, "value": "Publication"|"Modified"|"Iso",
 * "semantics": "Relative"|"Absolute"}`; the two kinds are matched without regard to case.
 */
class DateAdapter : JsonAdapter<DateField>() {

    override fun fromJson(reader: JsonReader): DateField? {
        // A JSON null reads as a null field rather than an error; nextNull consumes the token.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var date: String? = null
        var value: DateType? = null
        var semantics: LinkType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in NAMES, so branches 0, 1 and 2 must stay in the
            // order of that list; any other key gives -1.
            when (reader.selectName(NAMES)) {
                0 -> date = reader.nextString()
                1 -> value = enumValue<DateType>(reader.nextString(), reader)
                2 -> semantics = enumValue<LinkType>(reader.nextString(), reader)
                else -> {
                    // Unknown keys are skipped with their values, so extra server fields don't
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required, each missing one throwing with the reader's path.
        return DateField(
            date ?: throw JsonDataException("Required value 'date' missing at ${reader.path}"),
            value ?: throw JsonDataException("Required value 'value' missing at ${reader.path}"),
            semantics ?: throw JsonDataException("Required value 'semantics' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value: DateField?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("date").value(value.date)
        // Enums are written by their declared names, which read back because reading ignores case.
        writer.name("value").value(value.value.name)
        writer.name("semantics").value(value.semantics.name)
        writer.endObject()
    }

    /**
     * For example "iso" finds a constant named Iso; a name no constant has throws.
     */
    private inline fun <reified T : Enum<T>> enumValue(name: String, reader: JsonReader): T =
        enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: throw JsonDataException("Unknown ${T::class.java.simpleName} '$name' at ${reader.path}")

    private companion object {
        val NAMES: JsonReader.Options = JsonReader.Options.of("date", "value", "semantics")
    }
}
