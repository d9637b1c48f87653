/*
 * Holds the parsed document, which carries one required integer group ID.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PqmDocument(
        val pqmGroupID: Int
)
