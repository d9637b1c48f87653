package datetime

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

/**
 * Reads and writes a [java.util.Date] as RFC 3339 text (Moshi's adapter).
 */
typealias DateAdapter = Rfc3339DateJsonAdapter
