/*
 * Reads and writes Joda DateTime values as JSON strings through one formatter, passing parse
 * failures to a callback whose return value becomes the result of the read.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

internal class JodaTimeAdapter(
    private var formatter: DateTimeFormatter,
    private val exceptionHandler: (Exception) -> DateTime? = { null }
) {
    // The default formatter keeps the offset written in the text and can only parse, not print, so
    // serialize falls back to toString.
    constructor() : this(ISODateTimeFormat.dateTimeParser().withOffsetParsed())

    @FromJson
    fun deserialize(json: String): DateTime? = try {
        DateTime.parse(json, formatter)
    } catch (e: Exception) {
        exceptionHandler(e)
    }

    @ToJson
    fun serialize(src: DateTime): String =
        if (formatter.isPrinter) formatter.print(src)
        else src.toString()
}
