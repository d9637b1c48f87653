package app.feature.flags

import java.util.Locale

/**
 * Maximum characters kept after dashes are removed. IDs already this short or shorter are returned
 * whole.
 */
private const val LIMIT = 8

/**
 * Formats an ID as a short, upper-case representation without dashes.
 */
internal fun String.toShortId(): String = uppercase(Locale.ROOT)
    .replace("-", "")
    .take(LIMIT)
